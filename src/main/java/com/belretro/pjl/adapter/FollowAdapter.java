/*
 * Brand rows with logo, name, info, a product style tag, a follow button and an optional pin
 * button; the row, the pin button and the follow button are each registered for child clicks. Two
 * flags, set through the setters, control whether the follow and pin buttons show. Changing a flag
 * affects only rows bound afterwards unless the list is refreshed.
 */
package com.belretro.pjl.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.BrandSuper;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class FollowAdapter extends BaseQuickAdapter {

    /**
     * Off by default. When on, row 0 is shown as already pinned and every other row offers a pin
     * action.
     */
    private boolean showTop = false;
    /**
     * On by default; it is passed straight to setGone, so true shows the follow button.
     */
    private boolean showAttention = true;

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindBrand(holder, (BrandSuper) o);
    }

    public FollowAdapter(@Nullable List data) {
        super(R.layout.item_fac_brand, data);
    }

    protected void bindBrand(BaseViewHolder holder, BrandSuper brand) {
        holder.setGone(R.id.red_view, false);
        holder.setText(R.id.brand_name, brand.getSsu_name());
        holder.setText(R.id.brand_info, brand.getSsu_info());

        Glide.with(mContext)
                .load(brand.getSsu_logo())
                .apply(ImageLoader2.getDefaultOptions())
                .into((ImageView) holder.getView(R.id.brand_img));

        holder.setGone(R.id.attention, showAttention);
        // Any nonzero follow value counts as followed.
        if (brand.getIsfollow() != 0) {
            //已关注
            holder.setText(R.id.attention, "已关注");
            holder.setBackgroundRes(R.id.attention, R.drawable.shape_stroke_cc_3);
            holder.setTextColor(R.id.attention, ContextCompat.getColor(mContext, R.color.gray_b3));
        } else {
            //未关注
            holder.setText(R.id.attention, "+ 关注");
            holder.setBackgroundRes(R.id.attention, R.drawable.shape_red_3__);
            holder.setTextColor(R.id.attention, ContextCompat.getColor(mContext, R.color.white));
        }

        holder.setGone(R.id.empty_start, false);
        holder.setGone(R.id.empty_end, false);

        //底部线
        if (getData() != null && holder.getAdapterPosition() == getData().size() - 1) {
            holder.setGone(R.id.line, false);
        } else {
            holder.setGone(R.id.line, true);
        }

        holder.setGone(R.id.tv_set_top, showTop);
        //是否显示置顶
        if (showTop) {
            TextView tvSetTop = holder.getView(R.id.tv_set_top);

            if (holder.getAdapterPosition() == 0) {
                //置顶
                tvSetTop.setText("已置顶");
                // Removes the icon that a recycled unpinned row may have set.
                tvSetTop.setCompoundDrawables(null, null, null, null);
                tvSetTop.setTextColor(ContextCompat.getColor(mContext, R.color.gray_99));
                tvSetTop.setBackgroundResource(R.drawable.shape_d9_3);
            } else {
                //没有置顶
                tvSetTop.setText("置顶");
                Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.icon_set_top);
                // setCompoundDrawables draws nothing without bounds, so the bounds are first set
                // to the drawable's own minimum size.
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                tvSetTop.setCompoundDrawables(drawableLeft, null, null, null);
                tvSetTop.setTextColor(Color.parseColor("#E51A20"));
                tvSetTop.setBackgroundResource(R.drawable.shape_red_e5_3);

            }

        }
        if (!TextUtils.isEmpty(brand.getSsu_prostyle())) {
            holder.setGone(R.id.tv_ssu_prostyle, true);
            holder.setText(R.id.tv_ssu_prostyle, brand.getSsu_prostyle());
        } else {
            holder.setGone(R.id.tv_ssu_prostyle, false);
        }

        holder.addOnClickListener(R.id.fac_brand_contain);
        holder.addOnClickListener(R.id.tv_set_top);
        holder.addOnClickListener(R.id.attention);
    }

    public void setShowAttention(boolean showAttention) {
        this.showAttention = showAttention;
    }

    public void setShowTop(boolean showTop) {
        this.showTop = showTop;
    }
}
