/*
 * Binds shop search results into cards: name and scope with keyword highlighting, entry year,
 * location, distance, a style badge colored by shop type, phone, and a nested flexbox list of main
 * parts. The nested list reuses ShopMainPartAdapter; each part's item type is forced to 2, and the
 * shop is passed in so the tags can show its style and year. The keyword is read on every bind, so
 * a new keyword shows only after rows rebind. Four child views are registered for clicks handled
 * by the host.
 */
package com.belretro.pjl.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.internal.LinkedTreeMap;
import com.belretro.binding.R;
import com.belretro.pjl.bean.MainPart;
import com.belretro.pjl.bean.ShopSearchList;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.TextHighlighter;

import java.text.DecimalFormat;
import java.util.List;

public class ShopSearchListAdapter extends BaseQuickAdapter<ShopSearchList, BaseViewHolder> {
    private Listener listener;
    /**
     * Public field, also set by setKeyword; when it is empty or null, highlighting is off.
     */
    public String keyword;

    public ShopSearchListAdapter(@Nullable List<ShopSearchList> data) {
        super(R.layout.item_shop_search_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopSearchList item) {
        bindShopSearch(helper, item);
    }

    protected void bindShopSearch(final BaseViewHolder helper, ShopSearchList item) {

        // The name is set plainly first; the branches below overwrite it with highlighted text
        // when it matches.
        helper.setText(R.id.tv_shop_name, item.getShop_name());
        // Highlighting applies only when the text contains the keyword as given; the highlighter
        // receives the trimmed keyword. For example, keyword "AB" highlights the name "ABshop",
        // while the name "Cshop" is set plainly.
        if (!TextUtils.isEmpty(keyword)) {
            if (!TextUtils.isEmpty(item.getShop_name()) && item.getShop_name().contains(keyword)) {
                TextHighlighter.setHighlightedText((TextView) helper.getView(R.id.tv_shop_name), item.getShop_name(), keyword.trim(), Color.parseColor("#4896fb"), true, true);
            } else {
                helper.setText(R.id.tv_shop_name, item.getShop_name());
            }
            if (!TextUtils.isEmpty(item.getShop_scope()) && item.getShop_scope().contains(keyword)) {
                TextHighlighter.setHighlightedText((TextView) helper.getView(R.id.tv_introduce), item.getShop_scope(), keyword.trim(), Color.parseColor("#4896fb"), true, true);
            } else {
                helper.setText(R.id.tv_introduce, item.getShop_scope());
            }
        } else {
            helper.setText(R.id.tv_shop_name, item.getShop_name());
            helper.setText(R.id.tv_introduce, item.getShop_scope());
        }

        StringBuilder builder = new StringBuilder();
        if (TextUtils.equals(item.getPu_all_brands(), "1")) {//全部
            builder.append("全部车型");
        } else {
            List brands = item.getPu_brands();
            if (null != brands && brands.size() > 0) {
                for (int i = 0;i< brands.size(); i++) {
                    if (brands.get(i) instanceof LinkedTreeMap) {
                        LinkedTreeMap jsonArray = (LinkedTreeMap) brands.get(i);
                        builder.append(jsonArray.get("brand_name") + "  ");
                    }
                }
            }
        }

        // The scope view is hidden when the scope is empty; this runs after the highlight branches
        // have set its text.
        if (TextUtils.isEmpty(item.getShop_scope())) {
            helper.setGone(R.id.tv_introduce, false);
        } else {
            helper.setGone(R.id.tv_introduce, true);
        }

        helper.setText(R.id.tv_enter_year, item.getShop_enter_year());
        // The location joins the pct list entries and the address with no separator, so ["A","B"]
        // plus "C" gives "ABC". It is hidden when that join is empty or when pct is not a list.
        if (null != item.getShop_pct() && (item.getShop_pct() instanceof List)) {
            StringBuilder sb = new StringBuilder();
            List<String> list = item.getShop_pct();
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i));
            }
            if (item.getSha_addr() != null) {
                sb.append(item.getSha_addr());
            }
            if (!TextUtils.isEmpty(sb.toString())) {
                helper.setText(R.id.tv_location, sb.toString());
                helper.setGone(R.id.tv_location, true);
            } else {
                helper.setGone(R.id.tv_location, false);
            }
        } else {
            helper.setGone(R.id.tv_location, false);
        }


        // The distance is shown only when it parses above zero, formatted to one decimal place;
        // for example "3.46" becomes 3.5km. Zero, negative or empty values hide it.
        if (!TextUtils.isEmpty(item.getDistance()) && CommonUtils.parseDouble(item.getDistance()) > 0) {
            helper.setGone(R.id.tv_distance, true);
            try {
                DecimalFormat format = new DecimalFormat("0.0");
                helper.setText(R.id.tv_distance, format.format(CommonUtils.parseDouble(item.getDistance())) + "km");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            helper.setGone(R.id.tv_distance, false);
        }
        // A new layout manager and ShopMainPartAdapter are created on every bind, so a recycled
        // card always shows this item's parts.
        RecyclerView recyclerView = helper.getView(R.id.part_recycleview);
        List<MainPart> mainParts = item.getMain_part();
        if (mainParts != null && mainParts.size() > 0) {
            for (MainPart mainPart : mainParts) {
                // Setting type 2 makes every tag bind as the MainPart type whose constant equals
                // 2.
                mainPart.setItemType(2);
            }
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            recyclerView.setLayoutManager(flexboxLayoutManager);
            final ShopMainPartAdapter mainPartAdapter = new ShopMainPartAdapter(item.getMain_part());
            recyclerView.setAdapter(mainPartAdapter);
            // The shop is set on the nested adapter so its rows can read the style and entry year.
            mainPartAdapter.setShopSearch(item);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getShop_style())) {
            helper.setText(R.id.tv_shop_style, item.getShop_style());
            helper.setGone(R.id.tv_shop_style, true);
        } else {
            helper.setGone(R.id.tv_shop_style, false);
        }

        // Each known style gets its own badge shape, and 其他 and 经销商 share one; any other value
        // sets no background here.
        if (TextUtils.equals(item.getShop_style(), "工厂")) {
            helper.setBackgroundRes(R.id.tv_shop_style, R.drawable.shape_yellow_e1_3);
        } else if (TextUtils.equals(item.getShop_style(), "贸易")) {
            helper.setBackgroundRes(R.id.tv_shop_style, R.drawable.shape_green_97_3);
        } else if (TextUtils.equals(item.getShop_style(), "门店")) {
            helper.setBackgroundRes(R.id.tv_shop_style, R.drawable.shape_green_df_3);
        } else if (TextUtils.equals(item.getShop_style(), "维修厂")) {
            helper.setBackgroundRes(R.id.tv_shop_style, R.drawable.shape_blue_60_3);
        } else if (TextUtils.equals(item.getShop_style(), "媒体")) {
            helper.setBackgroundRes(R.id.tv_shop_style, R.drawable.shape_blue_df_3);
        } else if (TextUtils.equals(item.getShop_style(), "个人车主")) {
            helper.setBackgroundRes(R.id.tv_shop_style, R.drawable.shape_red_df_3);
        } else if (TextUtils.equals(item.getShop_style(), "其他")) {
            helper.setBackgroundRes(R.id.tv_shop_style, R.drawable.shape_yellow_df_3);
        } else if (TextUtils.equals(item.getShop_style(), "经销商")) {
            helper.setBackgroundRes(R.id.tv_shop_style, R.drawable.shape_yellow_df_3);
        }

        // The phone row is hidden when there is no number.
        if (TextUtils.isEmpty(item.getSha_tel())) {
            helper.setGone(R.id.ll_phone, false);
        } else {
            helper.setText(R.id.tv_phone, item.getSha_tel());
            helper.setGone(R.id.ll_phone, true);
        }
        helper.addOnClickListener(R.id.img_im);
        helper.addOnClickListener(R.id.img_phone);
        helper.addOnClickListener(R.id.msg_contain);
        helper.addOnClickListener(R.id.ll_phone);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Read on the next bind, so rows already shown keep their old highlighting until they are
     * rebound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public interface Listener {
    }
}
