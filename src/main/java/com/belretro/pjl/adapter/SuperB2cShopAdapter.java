/*
 * Binds SuperList entries as shop tiles with a logo; taps and long presses on fac_drag_content
 * reach the adapter's child-click and long-click listeners. Logos of entries with items load
 * normally with the failure options, those without items load as a faded grayscale bitmap, and an
 * empty logo URL shows default_noimg. After that branch, the alpha of the drawable the view
 * currently holds is set from hasitem.
 */
package com.belretro.pjl.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

public class SuperB2cShopAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindShop(helper,(SuperList) item);
    }

    protected void bindShop(BaseViewHolder helper, SuperList item) {
        ImageView imageView = (ImageView) helper.getView(R.id.fac_img);
        helper.addOnClickListener(R.id.fac_drag_content);
        helper.addOnLongClickListener(R.id.fac_drag_content);
        if (!TextUtils.isEmpty(item.getSsu_logo())) {
            if (item.getHasitem() == 1) {
                Glide.with(mContext).load(item.getSsu_logo()).apply(ImageLoader2.getFailOptions()).into(imageView);
            } else {
                // A BitmapImageViewTarget subclass receives the decoded bitmap, so it can be
                // turned grayscale before it is set on the view.
                Glide.with(imageView)
                        .asBitmap()
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.shape_gray_3))
                        .load(item.getSsu_logo())
                        .into(new BitmapImageViewTarget(imageView) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                showBitmap(resource,transition);
                            }

                            public void showBitmap(@NonNull Bitmap resource , @Nullable Transition<? super Bitmap> transition){
                                imageView.setImageBitmap(BitmapUtils4.toGrayscaleNoNullCheck(resource));
                                // An alpha of 100 out of 255 fades the grayscale logo.
                                imageView.getDrawable().setAlpha(100);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // fail_img is shown after the base class handles the failure.
                                super.onLoadFailed(errorDrawable);
                                imageView.setImageResource(R.drawable.fail_img);
                            }
                        });
            }

        } else {
            // Clearing cancels a pending load for this recycled view, so it cannot later replace
            // default_noimg.
            Glide.with(mContext).clear(imageView);
            imageView.setImageResource(R.drawable.default_noimg);
        }
        // This runs during the bind, so it affects only the drawable present now: the previous,
        // placeholder or default image. The grayscale load sets its own alpha when it arrives. For
        // example, hasitem 0 with an empty logo leaves default_noimg at alpha 100.
        if (imageView.getDrawable() != null) {
            if (item.getHasitem() == 1) {
                imageView.getDrawable().setAlpha(255);
            } else {
                imageView.getDrawable().setAlpha(100);
            }
        }
    }

    protected SuperB2cShopAdapter() {
        super(0);
    }

}
