/*
 * Binds supplier entries into rows with a name, a description, a pin toggle and a logo, and dims
 * rows whose hasitem flag is not 1. The pin button's text, icon, background and color follow
 * iscoll. The logo either loads normally, loads as a translucent grayscale bitmap, or falls back
 * to a default image when no logo is set. Taps on the add control and on the whole row go to the
 * adapter's child click listener.
 */
package com.belretro.pjl.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.SuperList;
import com.belretro.pjl.utils.BitmapUtils4;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class InnerSuperImgAdapter extends BaseQuickAdapter<SuperList, BaseViewHolder> {
    public InnerSuperImgAdapter(@Nullable List<SuperList> data) {
        super(R.layout.item_b2c_super_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperList item) {
        bindSuper(helper, item);
    }

    protected void bindSuper(BaseViewHolder helper, SuperList item) {
        helper.setText(R.id.super_name, item.getSsu_name());
        helper.setText(R.id.super_info, item.getSsu_info());
        TextView view = helper.getView(R.id.collection);
        // An iscoll value of 1 means the entry is already pinned, so the icon is removed and the
        // button offers to unpin. Any other value shows the pin icon and offers to pin.
        if (item.getIscoll() == 1) {
            view.setCompoundDrawables(null, null, null, null);
            helper.setBackgroundRes(R.id.collection_bg, R.drawable.shape_gray_empty_3_0);
            view.setTextColor(ContextCompat.getColor(mContext, R.color.gray_84));
            helper.setText(R.id.collection, "取消置顶");
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.set_top);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to the drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(drawable, null, null, null);
            helper.setBackgroundRes(R.id.collection_bg, R.drawable.shape_red_empty_3_white);
            view.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            helper.setText(R.id.collection, "置顶");
        }
        ImageView image = helper.getView(R.id.super_img);
        if (!TextUtils.isEmpty(item.getSsu_logo())) {
            if (item.getHasitem() == 1) {
                Glide.with(mContext).load(item.getSsu_logo()).apply(ImageLoader2.getFailOptions()).into(image);
            } else {
                // For rows without items, the logo is loaded as a bitmap so it can be converted to
                // grayscale before display.
                Glide.with(image)
                        .asBitmap()
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.shape_gray_3))
                        .load(item.getSsu_logo())
                        .into(new BitmapImageViewTarget(image) {
                            @Override
                            protected void setResource(Bitmap bitmap) {
                                if (bitmap == null) {
                                    return;
                                }
                                // An alpha of 100 out of 255 leaves the grayscale logo at about
                                // 39% opacity; it is applied to the new drawable right after it is
                                // set.
                                image.setImageBitmap(BitmapUtils4.toGrayscale(bitmap));
                                if (image.getDrawable() != null) {
                                    image.getDrawable().setAlpha(100);
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // Replaces Glide's error drawable with the local fail image.
                                image.setImageResource(R.drawable.fail_img);
                            }
                        });
            }
        } else {
            // Clearing cancels any pending load for this view, so an earlier request from a
            // recycled row cannot overwrite the default image set next.
            Glide.with(image).clear(image);
            image.setImageResource(R.drawable.default_noimg);
        }
        helper.addOnClickListener(R.id.add);
        helper.addOnClickListener(R.id.item_super_brand);
        // This alpha pass applies to whatever drawable the view holds when binding ends. For async
        // loads that may still be the placeholder or the previous image; the grayscale target
        // applies alpha 100 again itself once its bitmap arrives.
        if (item.getHasitem() == 1) {
            helper.setTextColor(R.id.super_name, ContextCompat.getColor(mContext, R.color.gray_2d));
            helper.setTextColor(R.id.super_info, ContextCompat.getColor(mContext, R.color.gray_2d));
            if (image.getDrawable() != null) {
                image.getDrawable().setAlpha(255);
            }
        } else {
            helper.setTextColor(R.id.super_name, ContextCompat.getColor(mContext, R.color.gray_a2));
            helper.setTextColor(R.id.super_info, ContextCompat.getColor(mContext, R.color.gray_a2));
            if (image.getDrawable() != null) {
                image.getDrawable().setAlpha(100);
            }
        }
    }
}
