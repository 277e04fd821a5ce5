/*
 * Binds news rows with a title, a thumbnail loaded by Glide, and a title colour that marks items
 * already clicked. When a touch ends on a row, it is reported to a NewsClickListener with the
 * holder, the news item and the current adapter position.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.News;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class AboutNewsAdapter extends BaseQuickAdapter<News, BaseViewHolder> {

    /**
     * Public, and also settable through setClickListener. It is read on each touch, so touches are
     * dropped while it is null.
     */
    public NewsClickListener clickListener;

    public AboutNewsAdapter(@Nullable List data) {
        super(R.layout.item_about_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, News item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder holder, final News news) {

        holder.setText(R.id.one_pic_title, news.getArt_title());
        final ImageView imageView = holder.getView(R.id.one_pic);
        // Only the first image is shown. A null or empty list, or an empty first URL, falls back
        // to the bundled no-image drawable with the same options.
        if (news.getArt_imgs() != null && news.getArt_imgs().size() >= 1 && !TextUtils.isEmpty(news.getArt_imgs().get(0))) {
            Glide.with(mContext).load(news.getArt_imgs().get(0))
                    .apply(ImageLoader2.getNoTransformOptions())
                    .into(imageView);
        } else {
            Glide.with(mContext)
                    .load(R.drawable.default_noimg)
                    .apply(ImageLoader2.getNoTransformOptions())
                    .into(imageView);
        }
        // Both branches set the colour because holders are reused. An already-clicked title is
        // drawn in gray_a2 and others in gray_2d.
        if (news.isClick()) {
            holder.setTextColor(R.id.one_pic_title, mContext.getResources().getColor(R.color.gray_a2));
        }else{
            holder.setTextColor(R.id.one_pic_title, mContext.getResources().getColor(R.color.gray_2d));
        }
        holder.getView(R.id.one_pic_contain).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only ACTION_UP triggers the callback, so a single tap reports once rather than
                // once per touch event.
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (clickListener != null) {
                        clickListener.onItemTouch(v, holder, news, holder.getAdapterPosition());
                    }

                }
                // Returning false leaves the event unconsumed, so other touch and click handling
                // on the container still receives it.
                return false;
            }
        });
    }

    public interface NewsClickListener {
        void onItemTouch(View content, BaseViewHolder baseViewHolder, News news, int position);
    }

    public void setClickListener(NewsClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
