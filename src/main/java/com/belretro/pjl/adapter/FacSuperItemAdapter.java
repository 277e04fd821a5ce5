/*
 * Binds product rows with the first picture or a placeholder, the product title, up to two
 * part-number labels, an optional vehicle-model note, and a price area that is always hidden.
 * Which number labels may appear is fixed per adapter by the showBrand and showOe constructor
 * flags.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.SuperItem;

import java.util.List;

public class FacSuperItemAdapter extends BaseQuickAdapter<SuperItem, BaseViewHolder> {

    /**
     * Gates the "main"-type number label; when false, that label stays hidden whatever the data
     * holds.
     */
    private boolean showOe;
    /**
     * Gates the "zb"-type number label in the same way.
     */
    private boolean showBrand;

    @Override
    protected void convert(BaseViewHolder holder, SuperItem item) {
        //图
        if (item.getPic() != null && item.getPic().size() > 0 && !TextUtils.isEmpty(item.getPic().get(0))) {
            ImageView imgView = holder.getView(R.id.img_pro);
            Glide.with(mContext)
                    .load(item.getPic().get(0))
                    .into(imgView);
        } else {
            // Clearing the Glide request before setting the placeholder stops an earlier load for
            // a recycled row from landing in this view afterwards.
            Glide.with(mContext).clear((ImageView) holder.getView(R.id.img_pro));
            holder.setImageResource(R.id.img_pro, R.drawable.default_noimg);
        }

        holder.addOnClickListener(R.id.shop_content);

        //标题
        holder.setText(R.id.shop_pro_title, item.getPro_name());

        //品牌和oe
        //初始化隐藏
        holder.setGone(R.id.shop_brand, false);
        // Both labels are hidden first because rows are recycled. Each one reappears only when a
        // matching entry exists and its flag allows it.
        holder.setGone(R.id.shop_oe, false);

        // Only the first two number entries are read. The first needs a non-empty factory and
        // display; the second is not checked for that. If both have the same type, the second
        // overwrites the first: entries [zb A:X, zb B:Y] with showBrand show "B:  Y".
        if (item.getNum() != null && item.getNum().size() > 0) {
            if (item.getNum().size() > 0 && !TextUtils.isEmpty(item.getNum().get(0).getFactory())
                    && !TextUtils.isEmpty(item.getNum().get(0).getDisplay())) {
                if (item.getNum().get(0).getType().equals("zb")) {
                    if(showBrand){
                        holder.setGone(R.id.shop_brand, true);
                        holder.setText(R.id.shop_brand, item.getNum().get(0).getFactory() + ":  " + item.getNum().get(0).getDisplay());
                    }
                } else if (item.getNum().get(0).getType().equals("main")) {
                    if(showOe) {
                        holder.setGone(R.id.shop_oe, true);
                        holder.setText(R.id.shop_oe, item.getNum().get(0).getFactory() + ":  " + item.getNum().get(0).getDisplay());
                    }
                }
            }

            if (item.getNum().size() > 1) {
                if (item.getNum().get(1).getType().equals("zb")) {
                    if(showBrand) {
                        holder.setGone(R.id.shop_brand, true);
                        holder.setText(R.id.shop_brand, item.getNum().get(1).getFactory() + ":  " + item.getNum().get(1).getDisplay());
                    }
                } else if (item.getNum().get(1).getType().equals("main")) {
                    if(showOe) {
                        holder.setGone(R.id.shop_oe, true);
                        holder.setText(R.id.shop_oe, item.getNum().get(1).getFactory() + ":  " + item.getNum().get(1).getDisplay());
                    }
                }
            }

        }

        // The note row collapses entirely when the model note is empty.
        if (!TextUtils.isEmpty(item.getMod3_para())) {
            holder.setGone(R.id.mod3_para, true);
            holder.setText(R.id.mod3_para, "车型备注：" + item.getMod3_para());
        } else {
            holder.setGone(R.id.mod3_para, false);
        }

        //不显示价格
        holder.setGone(R.id.price_content, false);
    }

    public FacSuperItemAdapter(@Nullable List<SuperItem> data, boolean showBrand, boolean showOe) {
        super(R.layout.item_fac_shop_item, data);
        this.showBrand = showBrand;
        this.showOe = showOe;
    }


}
