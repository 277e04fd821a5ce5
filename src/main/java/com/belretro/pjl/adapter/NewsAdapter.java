/*
 * Renders a mixed news feed in which each News picks one of four row layouts by its item type:
 * text-only top item, one image, an image grid, or one large image. bindNews sets title, source,
 * read count and, for image types, praise count. It greys titles already marked as clicked and
 * gives items flagged show_top the touch_bg1 background. Images load through Glide, and the
 * request callbacks switch the progress and failure views. Touch handling is left to the caller:
 * each bound container and tag view forwards ACTION_UP to the one OnNewsTouchListener with the
 * holder, the item and its current adapter position.
 */
package com.belretro.pjl.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.belretro.binding.R;
import com.belretro.pjl.bean.News;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class NewsAdapter extends BaseMultiItemQuickAdapter<News, BaseViewHolder> {
    public NewsAdapter(List<News> data) {
        // Each addItemType pairs a News item type with its layout; bindNews has cases only for
        // these four types, so any other type gets nothing bound.
        super(data);
        addItemType(1, R.layout.item_top_news);
        addItemType(2, R.layout.item_one_pic_news);
        addItemType(3, R.layout.item_three_pic_news);
        addItemType(4, R.layout.item_big_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, News news) {
        bindNews(helper,news);
    }

    /**
     * Each case resets every visibility, background, text colour and touch listener it uses, since
     * holders are reused across items of the same type and would otherwise keep the previous
     * item's state.
     */
    protected void bindNews(BaseViewHolder holder,News news){
        switch (news.getItemType()){
            case 1:
                holder.setText(R.id.top_news_title,news.getArt_title());
                // In BaseViewHolder, setGone(id, true) makes the view VISIBLE and false makes it
                // GONE, so the source line takes no space when the short name is empty.
                if (!TextUtils.isEmpty(news.getZa_short_name())){
                    holder.setGone(R.id.top_news_source, true);
                } else {
                    holder.setGone(R.id.top_news_source, false);
                }
                // Items flagged show_top get the tip view and the touch_bg1 background; the else
                // branch restores touch_bg so a reused row does not stay highlighted.
                if (news.isShow_top()){
                    holder.setGone(R.id.top_tip, true);
                    holder.setBackgroundRes(R.id.top_news_contain,R.drawable.touch_bg1);
                }else {
                    holder.setGone(R.id.top_tip, false);
                    holder.setBackgroundRes(R.id.top_news_contain,R.drawable.touch_bg);
                }
                TextView tag = holder.getView(R.id.news_top_tag);
                holder.setText(R.id.top_news_source, news.getZa_short_name());
                holder.setText(R.id.top_news_read, news.getArt_read());
                // The container gets both a child click and the touch listener below. That
                // listener returns false, so the view still handles the touch and the child click
                // still fires.
                holder.addOnClickListener(R.id.top_news_contain);
                // Clicked items show their title in gray_88 and the rest in gray_2d.
                if (news.isClick()==true){
                    holder.setTextColor(R.id.top_news_title,mContext.getResources().getColor(R.color.gray_88));
                }else{
                    holder.setTextColor(R.id.top_news_title,mContext.getResources().getColor(R.color.gray_2d));
                }
                // Only ACTION_UP is forwarded. The position is read when the touch ends, not at
                // bind time, so it follows later inserts or removals and can be
                // RecyclerView.NO_POSITION if the item is gone.
                holder.getView(R.id.top_news_contain).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction() == event.ACTION_UP){
                            if(listener!=null){
                                listener.onNewsTouch(v,holder,news,holder.getAdapterPosition());
                            }
                        }
                        return false;
                    }
                });
                // Returning true consumes the tag's touch, so the tag view's own touch and click
                // handling does not run; the event only reaches the listener.
                tag.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction() == event.ACTION_UP) {
                            if (listener != null) {
                                listener.onNewsTouch(v, holder, news, holder.getAdapterPosition());
                            }
                        }
                        return true;
                    }
                });
                break;
            case 2:
                // Cases 2 to 4 repeat case 1's top-flag, source and title steps with their own
                // view ids and also show a praise count.
                if (news.isShow_top()){
                    holder.setGone(R.id.top_news_tip, true);
                    holder.setBackgroundRes(R.id.one_pic_contain,R.drawable.touch_bg1);
                }else {
                    holder.setGone(R.id.top_news_tip, false);
                    holder.setBackgroundRes(R.id.one_pic_contain,R.drawable.touch_bg);
                }

                if (!TextUtils.isEmpty(news.getZa_short_name())){
                    holder.setGone(R.id.one_pic_source, true);
                } else {
                    holder.setGone(R.id.one_pic_source, false);
                }
                holder.setText(R.id.one_pic_title,news.getArt_title());
                holder.setText(R.id.one_pic_source, news.getZa_short_name());
                holder.setText(R.id.one_pic_read, news.getArt_read());
                holder.setText(R.id.good_count, news.getArt_praise());
                ImageView onePic = (ImageView) holder.getView(R.id.one_pic);
                QMUILoadingView loading_progress = (QMUILoadingView) holder.getView(R.id.loading_progress);
                ImageView one_loading_fail = (ImageView) holder.getView(R.id.one_loading_fail);
                // The failure icon is hidden and the spinner shown before each load, so a reused
                // row does not keep the previous item's result.
                one_loading_fail.setVisibility(View.GONE);
                loading_progress.setVisibility(View.VISIBLE);
                // Only the first image URL is used, and only when it is non-empty. Otherwise
                // default_noimg is loaded and the spinner is hidden at once, with no callbacks
                // involved.
                if (news.getArt_imgs()!=null && news.getArt_imgs().size()>=1 && !TextUtils.isEmpty(news.getArt_imgs().get(0))){
                    Glide.with(mContext).load(news.getArt_imgs().get(0))
                            .apply(ImageLoader2.getNoTransformOptions()).listener(new RequestListener<Drawable>() {
                        // Returning false leaves Glide's own failure handling in place; this
                        // callback only swaps the spinner for the failure icon.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            loading_progress.setVisibility(View.GONE);
                            one_loading_fail.setVisibility(View.VISIBLE);
                            return false;
                        }

                        // Returning false lets Glide put the drawable into onePic as usual.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            loading_progress.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(onePic);
                }else {
                    Glide.with(mContext).load(R.drawable.default_noimg)
                            .apply(ImageLoader2.getNoTransformOptions()).into(onePic);
                    loading_progress.setVisibility(View.GONE);
                }
                if (news.isClick()==true){
                    holder.setTextColor(R.id.one_pic_title,mContext.getResources().getColor(R.color.gray_88));
                }else{
                    holder.setTextColor(R.id.one_pic_title,mContext.getResources().getColor(R.color.gray_2d));
                }
                holder.getView(R.id.one_pic_contain).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction() == event.ACTION_UP){
                            if(listener!=null){
                                listener.onNewsTouch(v,holder,news,holder.getAdapterPosition());
                            }
                        }
                        return false;
                    }
                });
                TextView tag1 = holder.getView(R.id.news_pic_tag);
                tag1.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction() == event.ACTION_UP) {
                            if (listener != null) {
                                listener.onNewsTouch(v, holder, news, holder.getAdapterPosition());
                            }
                        }
                        return true;
                    }
                });
                break;
            case 3:
                if (news.isShow_top()){
                    holder.setGone(R.id.three_news_tip, true);
                    holder.setBackgroundRes(R.id.three_pic_contain,R.drawable.touch_bg1);
                }else {
                    holder.setGone(R.id.three_news_tip, false);
                    holder.setBackgroundRes(R.id.three_pic_contain,R.drawable.touch_bg);
                }

                if (!TextUtils.isEmpty(news.getZa_short_name())){
                    holder.setGone(R.id.three_pic_source, true);
                } else {
                    holder.setGone(R.id.three_pic_source, false);
                }
                holder.setText(R.id.three_pic_title,news.getArt_title());
                holder.setText(R.id.three_pic_source, news.getZa_short_name());
                holder.setText(R.id.three_pic_read, news.getArt_read());
                holder.setText(R.id.three_good_count, news.getArt_praise());
                RecyclerView img_recyclerView = holder.getView(R.id.img_recyclerView);
                img_recyclerView.setClickable(false);
                // Every image goes into a nested three-column grid with a new NewsImgAdapter per
                // bind; with a null or empty list the grid is GONE.
                if (news.getArt_imgs()!=null && news.getArt_imgs().size()>0){
                    img_recyclerView.setVisibility(View.VISIBLE);
                    img_recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
                    NewsImgAdapter imgAdapter = new NewsImgAdapter(news.getArt_imgs());
                    img_recyclerView.setAdapter(imgAdapter);
                }else {
                    img_recyclerView.setVisibility(View.GONE);
                }
                if (news.isClick()==true){
                    holder.setTextColor(R.id.three_pic_title,mContext.getResources().getColor(R.color.gray_88));
                }else{
                    holder.setTextColor(R.id.three_pic_title,mContext.getResources().getColor(R.color.gray_2d));
                }
                holder.getView(R.id.three_pic_contain).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction() == event.ACTION_UP){
                            if(listener!=null){
                                listener.onNewsTouch(v,holder,news,holder.getAdapterPosition());
                            }
                        }
                        return false;
                    }
                });
                // Touches on the image grid are forwarded too; returning false leaves the grid's
                // own touch handling running.
                img_recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction() == event.ACTION_UP){
                            if(listener!=null){
                                listener.onNewsTouch(v,holder,news,holder.getAdapterPosition());
                            }
                        }
                        return false;
                    }
                });
                TextView tag2 = holder.getView(R.id.news_three_tag);
                tag2.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction() == event.ACTION_UP) {
                            if (listener != null) {
                                listener.onNewsTouch(v, holder, news, holder.getAdapterPosition());
                            }
                        }
                        return true;
                    }
                });
                break;
            case 4:
                if (news.isShow_top()){
                    holder.setGone(R.id.big_news_tip, true);
                    holder.setBackgroundRes(R.id.big_pic_contain,R.drawable.touch_bg1);
                }else {
                    holder.setGone(R.id.big_news_tip, false);
                    holder.setBackgroundRes(R.id.big_pic_contain,R.drawable.touch_bg);
                }

                if (!TextUtils.isEmpty(news.getZa_short_name())){
                    holder.setGone(R.id.big_pic_source, true);
                } else {
                    holder.setGone(R.id.big_pic_source, false);
                }
                holder.setText(R.id.big_pic_title,news.getArt_title());
                holder.setText(R.id.big_pic_source, news.getZa_short_name());
                holder.setText(R.id.big_good_count, news.getArt_praise());
                ImageView bigImage = (ImageView) holder.getView(R.id.big_img);
                QMUILoadingView loadingView = (QMUILoadingView) holder.getView(R.id.loading_big_progress);
                ImageView loadingFail = (ImageView) holder.getView(R.id.big_loading_fail);
                // Spinner on and failure icon off before each load, for the same reuse reason as
                // the one-image case.
                loadingView.setVisibility(View.VISIBLE);
                loadingFail.setVisibility(View.GONE);
                if (news.getArt_imgs()!=null && news.getArt_imgs().size()>=1 && !TextUtils.isEmpty(news.getArt_imgs().get(0))){
                    // A URL containing /small/ is rewritten for the large view, e.g.
                    // ".../small/a.jpg" becomes ".../b21/a.jpg"; replace changes every occurrence.
                    String originalUrl = news.getArt_imgs().get(0);
                    String cusUrl = originalUrl;
                    if(originalUrl.contains("/small/")){
                        cusUrl = originalUrl.replace("/small/","/b21/");
                    }
                    final String url = cusUrl;
                    // The callbacks compare this tag with their own url. A load that finishes
                    // after the row has been rebound to another item therefore does not replace
                    // the newer image or show a wrong failure icon.
                    bigImage.setTag(url);
                    // thumbnail(0.5f) also requests a half-size version, so onResourceReady can
                    // run for the thumbnail and again for the full image. The first call already
                    // hides the spinner. The raw SimpleTarget hands the resource over as Object.
                    Glide.with(mContext).load(cusUrl)
                            .thumbnail(0.5f)
                            .apply(ImageLoader2.getNoTransformOptions()).into(new SimpleTarget() {
                        // The Object is cast to Drawable, which holds because the load is not
                        // asked for any other resource type.
                        @Override
                        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                            showImage((Drawable) resource, transition);
                        }
                        public void showImage(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if(TextUtils.equals((String)bigImage.getTag(),url)){
                                bigImage.setImageDrawable(resource);
                            }
                            loadingView.setVisibility(View.GONE);

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // The spinner is hidden whatever the tag. The failure icon is shown
                            // only if the row still belongs to this url. The grey background is
                            // set in both cases, and any exception from it is ignored.
                            loadingView.setVisibility(View.GONE);
                            if(TextUtils.equals((String)bigImage.getTag(),url)){
                                loadingFail.setVisibility(View.VISIBLE);
                            }
                            try{
                                bigImage.setBackgroundResource(R.drawable.shape_gray_ee);
                            }catch (Exception e){

                            }


                        }
                    });
                }else {
                    // Clearing the tag makes any earlier load still pending for this view fail its
                    // tag check, so it cannot overwrite the placeholder.
                    bigImage.setTag(null);
                    Glide.with(mContext).load(R.drawable.default_noimg)
                            .apply(ImageLoader2.getNoTransformOptions()).into(bigImage);
                    loadingView.setVisibility(View.GONE);
                }
                holder.setText(R.id.big_pic_read, news.getArt_read());
                if (news.isClick()==true){
                    holder.setTextColor(R.id.big_pic_title,mContext.getResources().getColor(R.color.gray_88));
                }else{
                    holder.setTextColor(R.id.big_pic_title,mContext.getResources().getColor(R.color.gray_2d));
                }
                holder.getView(R.id.big_pic_contain).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction() == event.ACTION_UP){
                            if(listener!=null){
                                listener.onNewsTouch(v,holder,news,holder.getAdapterPosition());
                            }
                        }
                        return false;
                    }
                });
                TextView tag3 = holder.getView(R.id.news_big_tag);
                tag3.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction() == event.ACTION_UP) {
                            if (listener != null){
                                listener.onNewsTouch(v,holder,news,holder.getAdapterPosition());
                            }
                        }
                        return true;
                    }
                });
                break;
        }
    }
    /**
     * Receives the touched view (container, tag or image grid), the holder, the bound News and the
     * adapter position at the time of the touch.
     */
    public interface OnNewsTouchListener{
        void onNewsTouch(View v,BaseViewHolder helper,News news,int position);
    }

    /**
     * Unset by default; while null every forwarded touch is dropped, and setListener replaces any
     * earlier listener.
     */
    public OnNewsTouchListener listener;

    public void setListener(OnNewsTouchListener listener) {
        this.listener = listener;
    }
}
