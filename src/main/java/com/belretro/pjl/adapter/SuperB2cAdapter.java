/*
 * Binds SuperList entries into draggable rows that show a name, info text, a pin toggle and a
 * logo. The pin state (iscoll) chooses the toggle's text, colors, icon and background, and whether
 * the small pin badge shows. hasitem chooses between a normal logo load and a faded grayscale one,
 * and it also sets the text colors. Taps on the toggle and on fac_contain reach the
 * item-child-click listener.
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
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.SuperList;
import com.belretro.pjl.utils.BitmapUtils4;
import com.belretro.pjl.utils.ImageLoader2;

public class SuperB2cAdapter extends BaseItemDraggableAdapter {
    public SuperB2cAdapter() {
        super(0, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindSuperItem(helper,(SuperList) item);
    }

    protected void bindSuperItem(BaseViewHolder helper, SuperList item) {
        helper.setText(R.id.title, item.getSsu_name());
        helper.setText(R.id.info, item.getSsu_info());
        TextView textView = (TextView) helper.getView(R.id.collection);
        if (item.getIscoll() == 0) {
            Drawable setTop = mContext.getResources().getDrawable(R.drawable.set_top);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size here; without them the icon would draw at zero size.
            setTop.setBounds(0, 0, setTop.getMinimumWidth(), setTop.getMinimumHeight());
            // The icon goes on the left side. The other branch removes it, so a recycled row does
            // not keep it.
            textView.setCompoundDrawables(setTop, null, null, null);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            helper.setBackgroundRes(R.id.collection_bg, R.drawable.shape_red_empty_3_white);
            textView.setText("置顶");
        } else {
            textView.setCompoundDrawables(null, null, null, null);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.gray_84));
            helper.setBackgroundRes(R.id.collection_bg, R.drawable.shape_gray_empty_3_0);
            textView.setText("取消置顶");
        }

        ImageView imageView = (ImageView) helper.getView(R.id.image);
        // This is reset on every bind because a recycled view may still carry the alpha 0 set
        // below for a row without items.
        imageView.setImageAlpha(255);
        if (!TextUtils.isEmpty(item.getSsu_logo())) {
            if (item.getHasitem() == 1) {
                Glide.with(mContext).load(item.getSsu_logo()).apply(ImageLoader2.getFailOptions()).into(imageView);
            } else {
                // Image alpha 0 keeps the view's image invisible while the bitmap loads, until a
                // callback sets a drawable; onLoadFailed restores 255.
                imageView.setImageAlpha(0);
                // A custom ViewTarget receives the decoded bitmap, so it can be converted to
                // grayscale before it is shown instead of being set directly.
                Glide.with(imageView)
                        .asBitmap()
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.shape_gray_3))
                        .load(item.getSsu_logo())
                        .into(new ViewTarget<ImageView, Bitmap>(imageView) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                showBitmap(resource,transition);
                            }

                            public void showBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition){
                                imageView.setImageBitmap(BitmapUtils4.toGrayscale(resource));
                                if (imageView.getDrawable() != null) {
                                    // An alpha of 100 out of 255 fades the grayscale logo for rows
                                    // without items.
                                    imageView.getDrawable().setAlpha(100);
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // Restores full image alpha, so the fail_img drawable is visible
                                // despite the alpha 0 set before loading.
                                imageView.setImageAlpha(255);
                                imageView.setImageResource(R.drawable.fail_img);
                                super.onLoadFailed(errorDrawable);
                            }
                        });
            }
        } else {
            // Clears any pending load for this recycled view, so it cannot overwrite the default
            // image later.
            Glide.with(mContext).clear(imageView);
            imageView.setImageResource(R.drawable.default_noimg);
        }

        helper.addOnClickListener(R.id.collection_contain);
        helper.addOnClickListener(R.id.fac_contain);
        // iscoll 0 hides the small pin icon, and any other value shows it.
        if (item.getIscoll() == 0) {
            helper.setGone(R.id.top_small_icon, false);
        } else {
            helper.setGone(R.id.top_small_icon, true);
        }
        // entries without items are shown greyed out and faded
        if (item.getHasitem() == 1) {
            helper.setTextColor(R.id.title, ContextCompat.getColor(mContext, R.color.gray_2d));
            helper.setTextColor(R.id.info, ContextCompat.getColor(mContext, R.color.gray_2d));
            // This alpha reaches only the drawable in the view at bind time; the asynchronous
            // grayscale load above applies its own alpha when it finishes.
            if (imageView.getDrawable() != null) {
                imageView.getDrawable().setAlpha(255);
            }
        } else {
            helper.setTextColor(R.id.title, ContextCompat.getColor(mContext, R.color.gray_a2));
            helper.setTextColor(R.id.info, ContextCompat.getColor(mContext, R.color.gray_a2));
            if (imageView.getDrawable() != null) {
                imageView.getDrawable().setAlpha(100);
            }
        }
    }

}
