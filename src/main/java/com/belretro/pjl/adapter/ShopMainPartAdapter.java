/*
 * Binds main-part tags into one of four layouts, chosen by each MainPart's item type and
 * registered in the constructor. Shop-level details come from the fields set through setShopSearch
 * or setOePart, and every row reads them while it binds. Set them before the list binds, because
 * changing them later does not rebind rows already shown. Each branch ends by setting the tag
 * label from the item's map name.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.MainPart;
import com.belretro.pjl.bean.OePart;
import com.belretro.pjl.bean.ShopSearchList;
import com.belretro.pjl.utils.CommonUtils;

import java.util.List;

public class ShopMainPartAdapter extends BaseMultiItemQuickAdapter<MainPart, BaseViewHolder> {
    /**
     * Shop whose style and entry year decorate the main-shop and find-shop layouts; when null,
     * those views are left as they are.
     */
    private ShopSearchList shopSearch;
    /**
     * Part whose shop style fills the repair view in the OE-search and detail layouts; when null,
     * that view's text is not set.
     */
    private OePart.ListsBean oePart;

    public ShopMainPartAdapter(@Nullable List<MainPart> data) {
        super(data);
        // bindMainPart handles exactly these four types, and an item with any other type falls
        // through its switch without being bound.
        addItemType(MainPart.MAIN_SHOP_PART, R.layout.item_shop_main_part);
        addItemType(MainPart.FIND_SHOP_PART, R.layout.item_find_main_part);
        addItemType(MainPart.OE_SEARCH_SHOP_PART, R.layout.item_oe_main_part);
        addItemType(MainPart.DETAIL_SHOP_PART, R.layout.item_detail_main_part);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MainPart item) {
        bindMainPart(helper, item);
    }

    protected void bindMainPart(final BaseViewHolder helper, MainPart item) {
        switch (item.getItemType()) {
            case MainPart.MAIN_SHOP_PART:
                if (helper.getAdapterPosition() == 0) {
                    helper.setGone(R.id.style_main_contain, false);
                } else {
                    helper.setGone(R.id.style_main_contain, false);
                }
                if (shopSearch != null) {
                    String shopStyle = shopSearch.getShop_style();
                    // The style badge is shown only for a non-empty style, so an empty badge is
                    // never drawn.
                    if (!TextUtils.isEmpty(shopStyle)) {
                        helper.setText(R.id.shop_style, shopStyle);
                        helper.setGone(R.id.shop_style, true);
                    } else {
                        helper.setGone(R.id.shop_style, false);
                    }
                    // The entry year is hidden when it is empty or parses to zero; for example "0"
                    // hides it, while "3" shows 入驻第3年.
                    if (TextUtils.isEmpty(shopSearch.getShop_enter_year()) || CommonUtils.parseInt(shopSearch.getShop_enter_year()) == 0) {
                        helper.setGone(R.id.shop_enter_year, false);
                    } else {
                        helper.setGone(R.id.shop_enter_year, true);
                        helper.setText(R.id.shop_enter_year, "入驻第" + shopSearch.getShop_enter_year() + "年");
                    }
                }
                helper.setText(R.id.tv_pro_style, item.getMap_name());
                break;
            case MainPart.FIND_SHOP_PART:
                if (helper.getAdapterPosition() == 0) {
                    helper.setVisible(R.id.empty, false);
                } else {
                    helper.setGone(R.id.empty, false);
                }
                // Unlike the main-shop layout, this one writes style and year as they are, even
                // when they are empty.
                if (shopSearch != null) {
                    helper.setText(R.id.tv_shop_style, shopSearch.getShop_style());
                    helper.setText(R.id.tv_enter_year, shopSearch.getShop_enter_year());
                }
                helper.setText(R.id.tv_pro_style, item.getMap_name());
                break;
            // The OE-search and detail layouts bind the same way, and both read oePart rather than
            // shopSearch.
            case MainPart.OE_SEARCH_SHOP_PART:
                if (helper.getAdapterPosition() == 0) {
                    helper.setVisible(R.id.repair, false);
                } else {
                    helper.setGone(R.id.repair, false);
                }
                if (oePart != null) {
                    helper.setText(R.id.repair, oePart.getShop_style());
                }
                helper.setText(R.id.tv_pro_style, item.getMap_name());
                break;
            case MainPart.DETAIL_SHOP_PART:
                if (helper.getAdapterPosition() == 0) {
                    helper.setVisible(R.id.repair, false);
                } else {
                    helper.setGone(R.id.repair, false);
                }
                if (oePart != null) {
                    helper.setText(R.id.repair, oePart.getShop_style());
                }
                helper.setText(R.id.tv_pro_style, item.getMap_name());
                break;
        }
    }

    /**
     * Only stores the shop; rows already bound keep showing the old values until they are rebound.
     */
    public void setShopSearch(ShopSearchList shopSearch) {
        this.shopSearch = shopSearch;
    }

    /**
     * Only stores the part; visible rows pick it up on their next bind.
     */
    public void setOePart(OePart.ListsBean part) {
        this.oePart = part;
    }
}
