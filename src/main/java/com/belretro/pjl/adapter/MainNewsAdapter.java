/*
 * Binds News items to one of four card layouts, chosen by each item's item type: a text-only card,
 * a one-picture card, a grid of pictures, and a large-picture card. Every card sets its title,
 * source, read count and tip visibility, and greys the title once the item is marked clicked.
 * Picture cards load through Glide into SimpleTargets and tag each ImageView with its URL, so a
 * load that finishes after the view was recycled does not paint over the new item. Touches on each
 * card's container and tag view are reported on finger-up to the optional touchListener.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.belretro.binding.R;
import com.belretro.pjl.bean.News;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class MainNewsAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Optional; each touch handler checks it for null, so the cards still bind when it is unset.
     */
    public OnNewsTouchListener touchListener;

    /**
     * Maps item types 1–4 to their layouts; a News whose getItemType returns another value has no
     * registered layout here.
     */
    public MainNewsAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_top_news);
        addItemType(2, R.layout.item_main_one_news);
        addItemType(3, R.layout.item_three_pic_news);
        addItemType(4, R.layout.item_big_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertNews(helper, (News) item);
    }

    protected void convertNews(final BaseViewHolder holder, final News news) {
        // Types other than 1–4 fall through the switch and bind nothing.
        switch (news.getItemType()) {

            case 1:
                holder.setText(R.id.top_news_title, news.getArt_title());
                // setGone(id, true) makes the view visible and false makes it GONE, so the source
                // line is hidden when the short name is empty.
                if (TextUtils.isEmpty(news.getZa_short_name())) {
                    holder.setGone(R.id.top_news_source, false);
                } else {
                    holder.setGone(R.id.top_news_source, true);
                }

                // The top tip shows only for items flagged show_top; it is set on every bind
                // because the holder may carry a previous item's state.
                if (news.isShow_top()) {
                    holder.setGone(R.id.top_tip, true);
                } else {
                    holder.setGone(R.id.top_tip, false);
                }

                TextView news_top_tag = (TextView) holder.getView(R.id.news_top_tag);
                holder.setText(R.id.top_news_source, news.getZa_short_name());
                holder.setText(R.id.top_news_read, news.getArt_read());
                // Clicks on the card container go to the adapter's item-child click listener; this
                // is separate from the touch callback below.
                holder.addOnClickListener(R.id.top_news_contain);
                // Read items get the gray_88 title colour and unread ones gray_2d; both branches
                // are needed so recycled rows are reset.
                if (news.isClick()) {
                    holder.setTextColor(R.id.top_news_title, mContext.getResources().getColor(R.color.gray_88));
                } else {
                    holder.setTextColor(R.id.top_news_title, mContext.getResources().getColor(R.color.gray_2d));
                }

                // Returning false leaves the event unconsumed, so the container's normal click
                // handling still runs after the touch is reported on ACTION_UP.
                holder.getView(R.id.top_news_contain).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (touchListener != null) {
                                // The position is read at touch time rather than captured at bind,
                                // so it follows later inserts and removals in the list.
                                touchListener.onNewsTouch(v, holder, news, holder.getAdapterPosition());
                            }
                        }
                        return false;
                    }
                });
                // Returning true consumes the gesture on the tag, so a tap there is reported once,
                // with the tag as v, and is not handled as a container click.
                news_top_tag.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (touchListener != null) {
                                touchListener.onNewsTouch(v, holder, news, holder.getAdapterPosition());
                            }
                        }
                        return true;
                    }
                });
                break;
            case 2:
                // The one-picture card uses its own tip and source ids but otherwise mirrors the
                // text-only card, and it also shows the praise count.
                if (news.isShow_top()) {
                    holder.setGone(R.id.top_news_tip, true);
                } else {
                    holder.setGone(R.id.top_news_tip, false);
                }

                if (TextUtils.isEmpty(news.getZa_short_name())) {
                    holder.setGone(R.id.one_pic_source, false);
                } else {
                    holder.setGone(R.id.one_pic_source, true);
                }

                holder.setText(R.id.one_pic_title, news.getArt_title());
                holder.setText(R.id.one_pic_source, news.getZa_short_name());
                holder.setText(R.id.one_pic_read, news.getArt_read());
                holder.setText(R.id.good_count, news.getArt_praise());

                final ImageView image = (ImageView) holder.getView(R.id.one_pic);
                final QMUILoadingView qmuiLoadingview = (QMUILoadingView) holder.getView(R.id.loading_progress);
                final ImageView fail = (ImageView) holder.getView(R.id.one_loading_fail);
                // The failure icon and spinner are reset on every bind, because a recycled holder
                // may still show the previous item's failure or finished state.
                fail.setVisibility(View.GONE);
                qmuiLoadingview.setVisibility(View.VISIBLE);
                // Loading needs a non-null list, at least one entry and a non-empty first URL;
                // otherwise the placeholder branch below is used.
                if (news.getArt_imgs() != null && news.getArt_imgs().size() >= 1 && !TextUtils.isEmpty(news.getArt_imgs().get(0))) {
                    // The tag records which URL this view currently expects; the Glide callbacks
                    // compare against it before touching the view.
                    image.setTag(news.getArt_imgs().get(0));
                    Glide.with(mContext)
                            .load(news.getArt_imgs().get(0))
                            .apply(ImageLoader2.getFailOptions())
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    // The view may have been recycled for another item meanwhile
                                    if (TextUtils.equals((String) image.getTag(), news.getArt_imgs().get(0))) {
                                        image.setImageDrawable(resource);
                                    }

                                    // The spinner is hidden whether or not the drawable was
                                    // applied.
                                    qmuiLoadingview.setVisibility(View.GONE);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    qmuiLoadingview.setVisibility(View.GONE);
                                    // The failure icon shows only if the view still belongs to
                                    // this URL, so a late failure for an old item does not mark
                                    // the new one.
                                    if (TextUtils.equals((String) image.getTag(), news.getArt_imgs().get(0))) {
                                        fail.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                } else {
                    // Clearing the tag makes any earlier pending load fail its TextUtils.equals
                    // check, since null never equals a URL.
                    image.setTag(null);
                    image.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_noimg));
                    qmuiLoadingview.setVisibility(View.GONE);
                }

                if (news.isClick()) {
                    holder.setTextColor(R.id.one_pic_title, mContext.getResources().getColor(R.color.gray_88));
                } else {
                    holder.setTextColor(R.id.one_pic_title, mContext.getResources().getColor(R.color.gray_2d));
                }

                holder.getView(R.id.one_pic_contain).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (touchListener != null) {
                                touchListener.onNewsTouch(v, holder, news, holder.getAdapterPosition());
                            }
                        }
                        return false;
                    }
                });

                // Same as the text card: the consuming tag handler keeps tag taps from also
                // counting as container taps.
                TextView tag = (TextView) holder.getView(R.id.news_pic_tag);
                tag.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (touchListener != null) {
                                touchListener.onNewsTouch(v, holder, news, holder.getAdapterPosition());
                            }
                        }
                        return true;
                    }
                });
                break;
            case 3:
                // The grid card shows its pictures in a nested RecyclerView instead of loading
                // them in this holder.
                if (news.isShow_top()) {
                    holder.setGone(R.id.three_news_tip, true);
                } else {
                    holder.setGone(R.id.three_news_tip, false);
                }

                if (TextUtils.isEmpty(news.getZa_short_name())) {
                    holder.setGone(R.id.three_pic_source, false);
                } else {
                    holder.setGone(R.id.three_pic_source, true);
                }

                holder.setText(R.id.three_pic_title, news.getArt_title());
                holder.setText(R.id.three_pic_source, news.getZa_short_name());
                holder.setText(R.id.three_pic_read, news.getArt_read());
                holder.setText(R.id.three_good_count, news.getArt_praise());

                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.img_recyclerView);
                recyclerView.setClickable(false);
                // When the item has at least one image, a new three-column GridLayoutManager and
                // NewsImgAdapter are set on every bind; when it has none, the grid is hidden.
                if (news.getArt_imgs() != null && news.getArt_imgs().size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                    recyclerView.setAdapter(new NewsImgAdapter(news.getArt_imgs()));
                } else {
                    recyclerView.setVisibility(View.GONE);
                }

                if (news.isClick()) {
                    holder.setTextColor(R.id.three_pic_title, mContext.getResources().getColor(R.color.gray_88));
                } else {
                    holder.setTextColor(R.id.three_pic_title, mContext.getResources().getColor(R.color.gray_2d));
                }

                holder.getView(R.id.three_pic_contain).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (touchListener != null) {
                                touchListener.onNewsTouch(v, holder, news, holder.getAdapterPosition());
                            }
                        }
                        return false;
                    }
                });
                // The nested grid gets its own report-on-up handler, so a tap on the pictures
                // still reaches touchListener; returning false leaves the grid's own handling in
                // place.
                recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (touchListener != null) {
                                touchListener.onNewsTouch(v, holder, news, holder.getAdapterPosition());
                            }
                        }
                        return false;
                    }
                });
                TextView tag_three = (TextView) holder.getView(R.id.news_three_tag);
                // Consumes touches on the tag, as on the other cards.
                tag_three.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (touchListener != null) {
                                touchListener.onNewsTouch(v, holder, news, holder.getAdapterPosition());
                            }
                        }
                        return true;
                    }
                });
                break;
            case 4:
                // The large-picture card repeats the tip and source rules, then loads a single
                // wide image with its own spinner and failure icon.
                if (news.isShow_top()) {
                    holder.setGone(R.id.big_news_tip, true);
                } else {
                    holder.setGone(R.id.big_news_tip, false);
                }

                if (TextUtils.isEmpty(news.getZa_short_name())) {
                    holder.setGone(R.id.big_pic_source, false);
                } else {
                    holder.setGone(R.id.big_pic_source, true);
                }

                holder.setText(R.id.big_pic_title, news.getArt_title());
                holder.setText(R.id.big_pic_source, news.getZa_short_name());
                holder.setText(R.id.big_good_count, news.getArt_praise());

                final ImageView image_big = (ImageView) holder.getView(R.id.big_img);

                final QMUILoadingView loading = (QMUILoadingView) holder.getView(R.id.loading_big_progress);
                final ImageView loadingFail = (ImageView) holder.getView(R.id.big_loading_fail);
                try {
                    // The gray background shows behind the image while it loads; any exception
                    // from setting it is ignored and binding continues.
                    image_big.setBackgroundResource(R.drawable.shape_gray_ee);
                } catch (Exception e) {

                }
                // The spinner is shown and the failure icon hidden again on each bind, for the
                // same recycling reason as the one-picture card.
                loading.setVisibility(View.VISIBLE);
                loadingFail.setVisibility(View.GONE);
                if (news.getArt_imgs() != null && news.getArt_imgs().size() >= 1 && !TextUtils.isEmpty(news.getArt_imgs().get(0))) {
                    String url = news.getArt_imgs().get(0);
                    // Load the larger variant instead of the small thumbnail
                    if (url.contains("/small/")) {
                        url = url.replace("/small/", "/b21/");
                    }
                    // A final copy is needed for the anonymous target to capture; for example
                    // ".../small/a.jpg" becomes ".../b21/a.jpg" before tagging and loading.
                    final String thumbUrl = url;
                    image_big.setTag(thumbUrl);
                    // thumbnail(0.5f) has Glide first deliver a half-size version of the same
                    // request, so onResourceReady may run for it before the full image arrives.
                    Glide.with(mContext).load(thumbUrl).thumbnail(0.5f).apply(ImageLoader2.getCenterCropOptions()).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Applied only while the tag still equals this URL, so a recycled view
                            // keeps the image for its new item.
                            if (TextUtils.equals((String) image_big.getTag(), thumbUrl)) {
                                image_big.setImageDrawable(resource);
                            }
                            loading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            loading.setVisibility(View.GONE);
                            if (TextUtils.equals((String) image_big.getTag(), thumbUrl)) {
                                loadingFail.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } else {
                    // A null tag blocks late callbacks from an earlier bind; the placeholder goes
                    // through Glide straight into the view with the same center-crop options.
                    image_big.setTag(null);
                    Glide.with(mContext).load(R.drawable.default_noimg).apply(ImageLoader2.getCenterCropOptions()).into(image_big);
                    loading.setVisibility(View.GONE);
                }

                // The read count for this layout is set after the image setup; the order has no
                // effect on the result.
                holder.setText(R.id.big_pic_read, news.getArt_read());
                if (news.isClick()) {
                    holder.setTextColor(R.id.big_pic_title, mContext.getResources().getColor(R.color.gray_88));
                } else {
                    holder.setTextColor(R.id.big_pic_title, mContext.getResources().getColor(R.color.gray_2d));
                }

                // Reports finger-up without consuming, like the other card containers.
                holder.getView(R.id.big_pic_contain).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (touchListener != null) {
                                touchListener.onNewsTouch(v, holder, news, holder.getAdapterPosition());
                            }
                        }
                        return false;
                    }
                });

                TextView big_news_tag = (TextView) holder.getView(R.id.news_big_tag);
                // Consumes the gesture so a tag tap is reported once, with the tag as v.
                big_news_tag.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (touchListener != null) {
                                touchListener.onNewsTouch(v, holder, news, holder.getAdapterPosition());
                            }
                        }
                        return true;
                    }
                });
                break;
        }
    }

    /**
     * Can be set or replaced at any time, because the handlers read the field when the touch
     * happens, not at bind time.
     */
    public void setOnNewsTouchListener(OnNewsTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * v is the view touched (container, tag or picture grid), so the receiver can tell where on
     * the card the tap landed.
     */
    public interface OnNewsTouchListener {
        void onNewsTouch(View v, BaseViewHolder helper, News news, int position);
    }
}
