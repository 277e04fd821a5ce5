/*
 * Binds a mixed news feed in a RecyclerView. The constructor maps each item type to a row layout,
 * and bindItem switches on the News item's type to fill one of five rows: a header, a top story, a
 * one-picture row, a three-picture row or a big-picture row. Pictures load through Glide into
 * hand-written targets that hide a loading spinner and either show the picture or a failure icon.
 * Each pending target is stored on its view, so the next bind of that recycled row can cancel it.
 * Finger-up touches on rows and tag labels are forwarded to one shared OnNewsTouchListener, and
 * the header row's views are kept in fields for outside code to read.
 */
package com.belretro.pjl.adapter;

import android.graphics.Bitmap;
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
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.belretro.binding.R;
import com.belretro.pjl.bean.News;
import com.belretro.pjl.utils.DateUtils;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

/**
 * description: 资讯adapter
 */
public class NewsCenterAdapter extends BaseMultiItemQuickAdapter<News, BaseViewHolder> {

    /**
     * Header background, logo and title are captured each time a type-5 row binds, so they point
     * at the most recently bound header and stay null until one has been bound.
     */
    public ImageView bgTopImage;
    public ImageView logoImage;
    private TextView titleView;
    /**
     * Read by every row's touch handler at the moment of the touch, so a listener set or replaced
     * after binding still gets events; while it is null, touches are ignored.
     */
    public NewsAdapter.OnNewsTouchListener listener;

    /**
     * Item types 1 to 5 each get their own row layout here, and bindItem must switch on the same
     * numbers for each row to find the views it expects.
     */
    public NewsCenterAdapter(@Nullable List data) {
        super(data);
        addItemType(5, R.layout.item_top_title);
        addItemType(1, R.layout.item_top_news);
        addItemType(2, R.layout.item_one_pic_news);
        addItemType(3, R.layout.item_three_pic_news);
        addItemType(4, R.layout.item_big_news);
    }

    /**
     * Called by the library each time a row is shown or recycled, so every branch of bindItem has
     * to reset each view it changes.
     */
    @Override
    protected void convert(BaseViewHolder helper, News item) {
        bindItem(helper, item);
    }

    /**
     * Everything a row shows is set from the News item; a type other than 1 to 5 reaches default
     * and binds nothing.
     */
    protected void bindItem(BaseViewHolder helper, News news) {
        int type = news.getItemType();
        switch (type) {
            case 5:  //头部信息
                bgTopImage = helper.getView(R.id.bg_top_img);
                logoImage = helper.getView(R.id.logo_img);
                titleView = helper.getView(R.id.recycler_title);
                helper.setText(R.id.title_name, news.getZa_short_name());
                // BaseViewHolder.setGone with false makes the view GONE and with true makes it
                // VISIBLE, so the introduction only takes space when there is text.
                if (TextUtils.isEmpty(news.getZc_info())) {
                    helper.setGone(R.id.introduce, false);
                } else {
                    helper.setGone(R.id.introduce, true);
                    helper.setText(R.id.introduce, news.getZc_info());
                }
                // The logo is loaded as a bitmap with a circle crop; when the URL is empty no
                // request is made and the logo view is not touched.
                if (!TextUtils.isEmpty(news.getZa_logo())) {
                    String url = news.getZa_logo();
                    Glide.with(mContext)
                            .asBitmap()
                            .apply(new RequestOptions().circleCrop().placeholder(R.drawable.default_noimg))
                            .load(url)
                            .into(new SimpleTarget() {
                                // The raw SimpleTarget hands the result over as Object, and the
                                // cast to Bitmap matches the asBitmap request above.
                                @Override
                                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                    showBitmap((Bitmap) resource, transition);
                                }

                                private void showBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    helper.setImageBitmap(R.id.logo_img, resource);
                                }
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                }
                            });
                }
                break;
            case 4: //大图
                // The source label is shown only when there is a short name, but its text is then
                // replaced below by the relative time whenever that can be worked out.
                if (TextUtils.isEmpty(news.getZa_short_name())) {
                    helper.setGone(R.id.big_pic_source, false);
                } else {
                    helper.setGone(R.id.big_pic_source, true);
                }
                helper.setText(R.id.big_pic_title, news.getArt_title());
                try {
                    // Appending "000" turns a seconds value into milliseconds as text, e.g. 123
                    // becomes "123000" and parses to 123000L; if the text is not a number or
                    // formatting throws, the catch shows the short name instead.
                    helper.setText(R.id.big_pic_source, DateUtils.formatRelativeDay(Long.valueOf(news.getArt_atime() + "000")));
                } catch (Exception e) {
                    helper.setText(R.id.big_pic_source, news.getZa_short_name());
                }
                helper.setText(R.id.big_good_count, news.getArt_praise());
                ImageView bigImage = helper.getView(R.id.big_img);
                final QMUILoadingView loadingView = helper.getView(R.id.loading_big_progress);
                final ImageView failView = helper.getView(R.id.big_loading_fail);
                // The gray background, the visible spinner and the hidden failure icon are reset
                // before every load, so a recycled row does not keep the previous item's picture
                // or failure state.
                bigImage.setBackgroundResource(R.drawable.shape_gray_ee);
                loadingView.setVisibility(View.VISIBLE);
                failView.setVisibility(View.GONE);
                final ImageView imageView = bigImage;
                // The target of this view's last request is kept as a tag under the view's own id;
                // clearing it cancels that request, so a late result for the old item cannot land
                // on this row.
                Object previous = bigImage.getTag(R.id.big_img);
                if (previous instanceof SimpleTarget) {
                    Glide.with(mContext).clear((SimpleTarget) previous);
                }
                // Only the first picture URL is used; a null list, an empty list or an empty first
                // entry shows the default image instead.
                if (news.getArt_imgs() != null && news.getArt_imgs().size() >= 1
                        && !TextUtils.isEmpty(news.getArt_imgs().get(0))) {
                    String realUrl = news.getArt_imgs().get(0);
                    // A URL containing /small/ has that segment swapped before loading, e.g.
                    // .../small/a.jpg becomes .../b21/a.jpg.
                    if (realUrl.contains("/small/")) {
                        realUrl=realUrl.replace("/small/","/b21/");
                    }
                    final String url = realUrl;
                    // into returns the same target it was given, and that target is stored as the
                    // tag for the next bind to clear.
                    bigImage.setTag(R.id.big_img, Glide.with(mContext).load(url).apply(ImageLoader2.getNoTransformOptions()).into(new SimpleTarget() {

                        @Override
                        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                            showDrawable((Drawable) resource, transition);
                        }

                        // The drawable becomes the view's background, replacing the gray shape,
                        // rather than its image content.
                        private void showDrawable(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            loadingView.setVisibility(View.GONE);
                            imageView.setBackground(resource);
                        }

                        // On failure the spinner is hidden and the failure icon shown, while the
                        // gray background set earlier stays.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            loadingView.setVisibility(View.GONE);
                            failView.setVisibility(View.VISIBLE);
                        }
                    }));
                } else {
                    // Without a URL the default image goes straight into the view with no custom
                    // target, so no tag is stored for this bind.
                    Glide.with(mContext).load(R.drawable.default_noimg).apply(ImageLoader2.getNoTransformOptions())
                            .into(bigImage);
                    loadingView.setVisibility(View.GONE);
                }
                helper.setText(R.id.big_pic_read, news.getArt_read());
                // Clicked items get the gray_88 title colour and the rest gray_2d; both branches
                // set it, so a recycled row never keeps the old colour.
                if (news.isClick()) {
                    helper.setTextColor(R.id.big_pic_title, mContext.getResources().getColor(R.color.gray_88));
                } else {
                    helper.setTextColor(R.id.big_pic_title, mContext.getResources().getColor(R.color.gray_2d));
                }
                // The tag label is shown only when the item has tag text and its show_tag flag is
                // set.
                if (!TextUtils.isEmpty(news.getArt_tag()) && news.isShow_tag()) {
                    helper.setText(R.id.news_big_tag, news.getArt_tag());
                    helper.setGone(R.id.news_big_tag, true);
                } else {
                    helper.setGone(R.id.news_big_tag, false);
                }
                // Returning false leaves the touch unconsumed, so the container's normal handling
                // still runs; the listener is called on ACTION_UP with the holder's current
                // adapter position.
                helper.getView(R.id.big_pic_contain).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                            listener.onNewsTouch(v, helper, news, helper.getAdapterPosition());
                        }
                        return false;
                    }
                });
                TextView tagBigView = helper.getView(R.id.news_big_tag);
                // Returning true consumes the whole gesture on the tag, so a touch there reports
                // to the listener once and does not also reach the container's handler.
                tagBigView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                            listener.onNewsTouch(v, helper, news, helper.getAdapterPosition());
                        }
                        return true;
                    }
                });
                break;
            case 1: //头条
                helper.setText(R.id.top_news_title, news.getArt_title());
                // Visibility follows the short name, and the same name is set as the text a few
                // lines below.
                if (TextUtils.isEmpty(news.getZa_short_name())) {
                    helper.setGone(R.id.top_news_source, false);
                } else {
                    helper.setGone(R.id.top_news_source, true);
                }
                final TextView topView = helper.getView(R.id.news_top_tag);
                if (!TextUtils.isEmpty(news.getArt_tag()) && news.isShow_tag()) {
                    helper.setText(R.id.news_top_tag, news.getArt_tag());
                    helper.setGone(R.id.news_top_tag, true);
                } else {
                    helper.setGone(R.id.news_top_tag, false);
                }
                helper.setText(R.id.top_news_source, news.getZa_short_name());
                helper.setText(R.id.top_news_read, news.getArt_read());
                // The container is registered for the library's item-child click callback, in
                // addition to the touch listener set below.
                helper.addOnClickListener(R.id.top_news_contain);
                if (news.isClick()) {
                    helper.setTextColor(R.id.top_news_title, mContext.getResources().getColor(R.color.gray_88));
                } else {
                    helper.setTextColor(R.id.top_news_title, mContext.getResources().getColor(R.color.gray_2d));
                }
                // Same pattern as the big-picture row: the container's handler returns false and
                // the tag's handler returns true.
                helper.getView(R.id.top_news_contain).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                            listener.onNewsTouch(v, helper, news, helper.getAdapterPosition());
                        }
                        return false;
                    }
                });
                topView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                            listener.onNewsTouch(v, helper, news, helper.getAdapterPosition());
                        }
                        return true;
                    }
                });
                break;
            case 2: //一张图
                if (TextUtils.isEmpty(news.getZa_short_name())) {
                    helper.setGone(R.id.one_pic_source, false);
                } else {
                    helper.setGone(R.id.one_pic_source, true);
                }
                // Same seconds-to-milliseconds conversion, with the same short-name fallback, as
                // the big-picture row.
                try {
                    helper.setText(R.id.one_pic_source, DateUtils.formatRelativeDay(Long.valueOf(news.getArt_atime() + "000")));
                } catch (Exception e) {
                    helper.setText(R.id.one_pic_source, news.getZa_short_name());
                }
                helper.setText(R.id.one_pic_title, news.getArt_title());
                helper.setText(R.id.one_pic_read, news.getArt_read());
                if (!TextUtils.isEmpty(news.getArt_tag()) && news.isShow_tag()){
                    helper.setText(R.id.news_pic_tag, news.getArt_tag());
                    helper.setGone(R.id.news_pic_tag, true);
                } else {
                    helper.setGone(R.id.news_pic_tag, false);
                }
                helper.setText(R.id.good_count, news.getArt_praise());
                ImageView picImage = helper.getView(R.id.one_pic);
                final QMUILoadingView picLoadingView = helper.getView(R.id.loading_progress);
                final ImageView picFailView = helper.getView(R.id.one_loading_fail);
                // These reset and cancel steps mirror the big-picture row, using this layout's
                // views and the one_pic tag key.
                picImage.setBackgroundResource(R.drawable.shape_gray_ee);
                picFailView.setVisibility(View.GONE);
                picLoadingView.setVisibility(View.VISIBLE);
                Object previousPic = picImage.getTag(R.id.one_pic);
                if (previousPic instanceof SimpleTarget) {
                    Glide.with(mContext).clear((SimpleTarget) previousPic);
                }
                // Unlike the big-picture row, the first URL is loaded as given, without any
                // segment rewriting.
                if (news.getArt_imgs() != null && news.getArt_imgs().size() >= 1 && !TextUtils.isEmpty(news.getArt_imgs().get(0))) {
                    picImage.setTag(R.id.one_pic, Glide.with(mContext).load(news.getArt_imgs().get(0)).apply(ImageLoader2.getNoTransformOptions()).into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                            showDrawable((Drawable) resource, transition);
                        }

                        private void showDrawable(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            picLoadingView.setVisibility(View.GONE);
                            picImage.setBackground(resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            picLoadingView.setVisibility(View.GONE);
                            picFailView.setVisibility(View.VISIBLE);
                        }
                    }));
                } else {
                    Glide.with(mContext).load(R.drawable.default_noimg).apply(ImageLoader2.getNoTransformOptions())
                            .into(picImage);
                    picLoadingView.setVisibility(View.GONE);
                }
                if (news.isClick()) {
                    helper.setTextColor(R.id.one_pic_title, mContext.getResources().getColor(R.color.gray_88));
                } else {
                    helper.setTextColor(R.id.one_pic_title, mContext.getResources().getColor(R.color.gray_2d));
                }
                helper.getView(R.id.one_pic_contain).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                            listener.onNewsTouch(v, helper, news, helper.getAdapterPosition());
                        }
                        return false;
                    }
                });
                TextView picView = helper.getView(R.id.news_pic_tag);
                picView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                            listener.onNewsTouch(v, helper, news, helper.getAdapterPosition());
                        }
                        return true;
                    }
                });
                break;
            case 3: //三张图
                if (TextUtils.isEmpty(news.getZa_short_name())) {
                    helper.setGone(R.id.three_pic_source, false);
                } else {
                    helper.setGone(R.id.three_pic_source, true);
                }
                helper.setText(R.id.three_pic_title, news.getArt_title());
                try {
                    helper.setText(R.id.three_pic_source, DateUtils.formatRelativeDay(Long.valueOf(news.getArt_atime() + "000")));
                } catch (Exception e) {
                    helper.setText(R.id.three_pic_source, news.getZa_short_name());
                }
                helper.setText(R.id.three_pic_read, news.getArt_read());
                // Pictures appear in a nested three-column grid; a new layout manager and a new
                // NewsImgAdapter are created on every bind.
                RecyclerView recyclerView = helper.getView(R.id.img_recyclerView);
                recyclerView.setClickable(false);
                // With no pictures the grid is hidden; a null list and an empty list are treated
                // the same.
                if (news.getArt_imgs() != null && news.getArt_imgs().size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                    NewsImgAdapter adapter = new NewsImgAdapter(news.getArt_imgs());
                    recyclerView.setAdapter(adapter);
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
                if (news.isClick()) {
                    helper.setTextColor(R.id.three_pic_title, mContext.getResources().getColor(R.color.gray_88));
                } else {
                    helper.setTextColor(R.id.three_pic_title, mContext.getResources().getColor(R.color.gray_2d));
                }
                if (!TextUtils.isEmpty(news.getArt_tag()) && news.isShow_tag()){
                    helper.setText(R.id.news_three_tag, news.getArt_tag());
                    helper.setGone(R.id.news_three_tag, true);
                } else {
                    helper.setGone(R.id.news_three_tag, false);
                }
                helper.setText(R.id.three_good_count, news.getArt_praise());
                helper.getView(R.id.three_pic_contain).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                            listener.onNewsTouch(v, helper, news, helper.getAdapterPosition());
                        }
                        return false;
                    }
                });
                // The grid forwards finger-up touches as well, and returns false so the nested
                // RecyclerView still receives the touch itself.
                recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                            listener.onNewsTouch(v, helper, news, helper.getAdapterPosition());
                        }
                        return false;
                    }
                });
                // As in the other rows, the tag consumes its touches by returning true.
                TextView threeView = helper.getView(R.id.news_three_tag);
                threeView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                            listener.onNewsTouch(v, helper, news, helper.getAdapterPosition());
                        }
                        return true;
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Returns the background view of the last bound header row, or null if no header has been
     * bound yet.
     */
    public ImageView getBgTopImage() {
        return bgTopImage;
    }

    public ImageView getLogoImage() {
        return logoImage;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Replaces the single listener shared by all rows; rows that are already bound use it on their
     * next touch, because the handlers read the field at that time.
     */
    public void setListener(NewsAdapter.OnNewsTouchListener listener) {
        this.listener = listener;
    }
}
