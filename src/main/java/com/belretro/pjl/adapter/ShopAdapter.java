/*
 * Binds one shop product per row: a cover image, a title that can highlight the current search
 * keyword, up to two part numbers, a price whose decimal part is drawn smaller, and up to two area
 * names. The keyword is held by the adapter and read at each bind, so setKeyword affects only rows
 * bound afterwards. The row body and the buy icon report taps to the adapter's item-child click
 * listener.
 */
package com.belretro.pjl.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.PjlShop;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.TextHighlighter;

import java.util.List;

public class ShopAdapter extends BaseQuickAdapter {

    public String keyword;

    public ShopAdapter(List data) {
        super(R.layout.item_shop_pro, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object entity) {
        bindShopItem(helper, (PjlShop.ItemArrBean) entity);
    }

    protected void bindShopItem(BaseViewHolder helper, PjlShop.ItemArrBean itemArrBean) {
        // Only the first picture is used. When there is none, the Glide request for the view is
        // cleared before the placeholder is set, so a load still pending from a recycled row
        // cannot replace it.
        if (itemArrBean.getPic() != null && itemArrBean.getPic().size() > 0 && !TextUtils.isEmpty(itemArrBean.getPic().get(0))) {
            ImageView imgPro = helper.getView(R.id.img_pro);
            Glide.with(mContext).load(itemArrBean.getPic().get(0)).into(imgPro);
        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.img_pro));
            helper.setImageResource(R.id.img_pro, R.drawable.default_noimg);
        }
        if (itemArrBean.isClick()) {
            helper.setTextColor(R.id.shop_pro_title, mContext.getResources().getColor(R.color.gray_a2));
        } else {
            helper.setTextColor(R.id.shop_pro_title, mContext.getResources().getColor(R.color.gray_2d));
        }
        helper.setText(R.id.shop_pro_title, itemArrBean.getPro_name());
        // Both number lines are hidden first and shown again only when data exists. The first
        // entry needs both factory and display to be non-empty. The second entry is shown whenever
        // the list has two or more entries, with no emptiness check.
        helper.setGone(R.id.shop_brand, false);
        helper.setGone(R.id.shop_oe, false);
        if (itemArrBean.getNum() != null && itemArrBean.getNum().size() > 0) {
            if (itemArrBean.getNum().size() > 0 && !TextUtils.isEmpty(itemArrBean.getNum().get(0).getFactory()) && !TextUtils.isEmpty(itemArrBean.getNum().get(0).getDisplay())) {
                helper.setGone(R.id.shop_brand, true);
                helper.setText(R.id.shop_brand, itemArrBean.getNum().get(0).getFactory() + ":  " + itemArrBean.getNum().get(0).getDisplay());
            }
            if (itemArrBean.getNum().size() > 1) {
                helper.setGone(R.id.shop_oe, true);
                helper.setText(R.id.shop_oe, itemArrBean.getNum().get(1).getFactory() + ":  " + itemArrBean.getNum().get(1).getDisplay());
            }
        }
        // A price that parses to zero removes the price and unit. It also makes the buy icon
        // invisible while keeping its space, since setVisible hides with INVISIBLE rather than
        // GONE.
        if (CommonUtils.parseFloat(itemArrBean.getPrice()) == 0) {
            helper.setGone(R.id.price, false);
            helper.setGone(R.id.unit, false);
            helper.setVisible(R.id.img_buy_product, false);
        } else {
            helper.setGone(R.id.unit, true);
            helper.setGone(R.id.price, true);
            helper.setVisible(R.id.img_buy_product, true);
        }
        if (!TextUtils.isEmpty(itemArrBean.getMod3_para())) {
            helper.setVisible(R.id.mod3_para, true);
            helper.setText(R.id.mod3_para, itemArrBean.getMod3_para());
        } else {
            helper.setVisible(R.id.mod3_para, false);
        }
        String price = itemArrBean.getPrice();
        // For "12.50" the dot is at index 2. Scale 1.0 covers [1,2), which is "2", and 0.72 covers
        // [2,5), which is ".50", so the decimal part prints at 72% size; the first character has
        // no span. Prices without a dot are set as plain text.
        if (!TextUtils.isEmpty(price) && price.indexOf(".") != -1) {
            SpannableString spannableString = new SpannableString(price);
            RelativeSizeSpan span = new RelativeSizeSpan(1.0f);
            RelativeSizeSpan span2 = new RelativeSizeSpan(0.72f);
            spannableString.setSpan(span, 1, price.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(span2, price.indexOf("."), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.price, spannableString);
        } else {
            helper.setText(R.id.price, price);
        }
        // Area names are joined with two spaces, so ["X","Y"] gives "X  Y". Entries after the
        // second are ignored, and an absent list hides the view with INVISIBLE.
        StringBuilder mStringBuilder = new StringBuilder();
        if (itemArrBean.getShop_area() != null && itemArrBean.getShop_area().size() > 0) {
            if (itemArrBean.getShop_area().size() > 0) {
                mStringBuilder.append(itemArrBean.getShop_area().get(0) + "  ");
            }
            if (itemArrBean.getShop_area().size() > 1) {
                mStringBuilder.append(itemArrBean.getShop_area().get(1));
            }
            helper.setText(R.id.location, mStringBuilder.toString());
            helper.setVisible(R.id.location, true);
        } else {
            helper.setVisible(R.id.location, false);
        }
        // This runs after the plain title was set. So when the keyword is non-empty, what the row
        // shows is the highlighted text, marked in red with the trimmed keyword.
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(itemArrBean.getPro_name())) {
            TextHighlighter.setHighlightedText((TextView) helper.getView(R.id.shop_pro_title), itemArrBean.getPro_name(),
                    keyword.trim(), Color.parseColor("#e7181e"), true, true);
        } else {
            helper.setText(R.id.shop_pro_title, itemArrBean.getPro_name());
        }
        helper.addOnClickListener(R.id.shop_content);
        helper.addOnClickListener(R.id.img_buy_product);
    }

    /**
     * Rows already on screen keep their old highlighting until they are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
