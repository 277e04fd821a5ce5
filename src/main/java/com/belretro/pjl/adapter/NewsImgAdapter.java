/*
 * Shows one picture per cell for a list of URL strings, and serves as the three-picture grid
 * inside a news row. Each bind resets the spinner and the failure icon, cancels the cell's
 * previous request stored as a view tag, and then loads the URL through Glide into a target that
 * either sets the picture or shows the failure icon.
 */
package com.belretro.pjl.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.belretro.binding.R;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class NewsImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NewsImgAdapter(@Nullable List<String> data) {
        super(R.layout.item_news_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindImage(helper, item);
    }

    protected void bindImage(BaseViewHolder helper, String url) {
        ImageView imageView = helper.getView(R.id.image);
        final QMUILoadingView loadingView = helper.getView(R.id.loading_progress);
        final ImageView failView = helper.getView(R.id.img_loading_fail);
        // The failure icon and spinner are reset first, so a recycled cell does not keep the
        // previous URL's state.
        failView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        final ImageView image = imageView;
        Object previous = imageView.getTag(R.id.image);
        // Cancelling the earlier target keeps a slow load for a previous URL from landing in this
        // recycled cell.
        if (previous instanceof SimpleTarget) {
            Glide.with(mContext).clear((SimpleTarget) previous);
        }
        if (!TextUtils.isEmpty(url)) {
            // thumbnail(0.5f) first shows the same picture at half size while the full one loads;
            // the returned target is kept as the tag for the next bind.
            imageView.setTag(R.id.image, Glide.with(mContext).load(url).thumbnail(0.5f).apply(ImageLoader2.getNoTransformOptions()).into(new SimpleTarget() {
                @Override
                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                    showDrawable((Drawable) resource, transition);
                }

                private void showDrawable(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    loadingView.setVisibility(View.GONE);
                    // Here the picture becomes the image content, not the background.
                    image.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    loadingView.setVisibility(View.GONE);
                    failView.setVisibility(View.VISIBLE);
                    // The gray background sits behind the failure icon; any exception from setting
                    // it is swallowed.
                    try {
                        image.setBackgroundResource(R.drawable.shape_gray_ee);
                    } catch (Exception e){}
                }
            }));
        } else {
            // A null or empty URL skips the request and shows the default image, with no tag
            // stored.
            loadingView.setVisibility(View.GONE);
            Glide.with(mContext).load(R.drawable.default_noimg).apply(ImageLoader2.getNoTransformOptions())
                    .into(imageView);
        }
    }

}
