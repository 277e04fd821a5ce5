/*
 * Binds SuperList search results: the name highlighted by the current keyword, a pin-toggle label
 * and a logo. Whether an entry has items (hasitem equal to 1) decides the text colours and how the
 * logo is drawn. With items it loads normally with a failure image; without items it is drawn
 * greyscale and dimmed through a custom Glide bitmap target. The row container and the add view
 * are forwarded as child clicks to the host. The no-argument constructor passes a zero layout id
 * to the base adapter.
 */
package com.belretro.pjl.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.belretro.pjl.utils.TextHighlighter;

public class SearchB2cAdapter extends BaseQuickAdapter<SuperList, BaseViewHolder> {

    /**
     * Search term used for highlighting; when it is null or empty, the plain name is shown.
     */
    private String keyword;

    protected SearchB2cAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperList item) {
        bindSuper(helper, item);
    }

    protected void bindSuper(BaseViewHolder holder, SuperList item) {
        holder.setText(R.id.super_info, item.getSsu_info());
        holder.addOnClickListener(R.id.item_search_contain);
        // Entries with items use the darker grey for name and info, and all others use the lighter
        // grey.
        if (item.getHasitem() == 1) {
            holder.setTextColor(R.id.super_name, ContextCompat.getColor(mContext, R.color.gray_2d));
            holder.setTextColor(R.id.super_info, ContextCompat.getColor(mContext, R.color.gray_2d));
        } else {
            holder.setTextColor(R.id.super_name, ContextCompat.getColor(mContext, R.color.gray_a2));
            holder.setTextColor(R.id.super_info, ContextCompat.getColor(mContext, R.color.gray_a2));
        }
        if (!TextUtils.isEmpty(keyword)) {
            // The trimmed keyword is highlighted in the name with a fixed colour, and the two
            // trailing flags are passed to TextHighlighter as given.
            TextHighlighter.setHighlightedText((TextView) holder.getView(R.id.super_name),item.getSsu_name(),keyword.trim(),  Color.parseColor("#4896fb"), true, true);
        }else {
            holder.setText(R.id.super_name,item.getSsu_name());
        }
        TextView textView = holder.getView(R.id.collection);
        // A collected entry (iscoll equal to 1) shows a grey outlined label with no icon. Any
        // other value shows the red outlined label with the set_top icon at its start.
        if (item.getIscoll()==1) {
            Drawable top = mContext.getResources().getDrawable(R.drawable.layer_white_empty_collection);
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its minimum size first.
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            textView.setCompoundDrawables(null, null, null, null);
            holder.setBackgroundRes(R.id.collection_bg, R.drawable.shape_gray_empty_3_0);
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.gray_84));
            holder.setText(R.id.collection, "取消置顶");
        }else {
            Drawable top = mContext.getResources().getDrawable(R.drawable.set_top);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            textView.setCompoundDrawables(top, null, null, null);
            holder.setBackgroundRes(R.id.collection_bg, R.drawable.shape_red_empty_3_white);
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.red));
            holder.setText(R.id.collection, "置顶");
        }
        ImageView imageView = holder.getView(R.id.super_img);
        if (!TextUtils.isEmpty(item.getSsu_logo())) {
            if (item.getHasitem() == 1) {
                Glide.with(mContext).load(item.getSsu_logo()).apply(ImageLoader2.getFailOptions()).into(imageView);
            } else {
                // Without items the logo is shown converted and dimmed
                Glide.with(imageView).asBitmap().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.shape_gray_3)).load(item.getSsu_logo()).into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The loaded bitmap is converted to greyscale and its drawable's alpha is
                        // set to 100 of 255, so the logo appears faded.
                        Bitmap bitmaps = BitmapUtils4.toGrayscale(resource);
                        imageView.setImageBitmap(bitmaps);
                        if (imageView.getDrawable() != null) {
                            imageView.getDrawable().setAlpha(100);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // On failure, the fail_img resource replaces whatever the placeholder
                        // showed.
                        imageView.setImageResource(R.drawable.fail_img);
                    }
                });
            }
        } else {
            // Clearing cancels any pending request on this recycled view, so an earlier row's logo
            // cannot arrive after the default image is set.
            Glide.with(imageView).clear(imageView);
            imageView.setImageResource(R.drawable.default_noimg);
        }
        holder.addOnClickListener(R.id.add);
        // Alpha applies to whatever drawable the view holds at this moment, such as a placeholder
        // or the default image. The greyscale target sets alpha again when its bitmap arrives.
        if (item.getHasitem() == 1) {
            if (imageView.getDrawable()!=null) {
                imageView.getDrawable().setAlpha(255);
            }
        } else {
            if (imageView.getDrawable()!=null) {
                imageView.getDrawable().setAlpha(100);
            }
        }
    }


}
