/*
 * Shows a news center page for the id passed in the launching intent. It first requests that
 * center's profile and turns it into a type-5 header row at the top of the list. Only after that
 * does it request articles ten per page and append them under the header. The shared page counter
 * drives paging: load-more raises it, and a failed later page lowers it again. Each loaded page
 * re-installs a scroll listener that shrinks the header logo and fades the top bar and its title
 * in as the list scrolls, while tapping an article marks it read, stores its id locally and opens
 * the detail screen, whose result bumps that row's praise count.
 */
package com.belretro.pjl.activity.news;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.NewsAdapter;
import com.belretro.pjl.adapter.NewsCenterAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.News;
import com.belretro.pjl.bean.NewsZcom;
import com.belretro.pjl.session.NewsDaoManager;
import com.belretro.pjl.dao.NewsDaos;
import com.belretro.pjl.databinding.ActivityNewsTopCenterBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新闻中心界面
 */
public class NewsTopCenterActivity extends BaseActivity< ActivityNewsTopCenterBinding> {

    /**
     * Page number of the next article request, starting at 1; the load-more listener raises it and
     * a failed later page lowers it back.
     */
    private int page = 1;

    /**
     * Read from the "const.KEY" intent extra; when it is empty, neither the profile nor any
     * article page is requested.
     */
    private String zcId;    //显示不同中心


    private NewsCenterAdapter adapter;
    /**
     * Backing list handed to the adapter; bindCompany clears it and puts the header row first, and
     * article pages are appended after it.
     */
    private List<News> newsList = new ArrayList<>();


    /**
     * 处理Header随滑动改变透明度
     */
    float startScale = 0.6f;  //Logo起始缩放比例
    /**
     * Scale the logo was last animated to; each scroll step animates from this value so
     * consecutive steps connect, and the later phases skip animating once it is 0.4.
     */
    float currentScale = 0.6f;  //Logo当前缩放比例
    float headerAlpha = 1f;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_top_center;
    }

    /**
     * Reads the center id, makes the status bar transparent with light-mode icons, attaches the
     * adapter to the list in binding.b, then starts the profile request and wires the listeners;
     * article loading waits for the profile response.
     */
    @Override
    protected void initData() {
        setSwipeDragStyle();
        if (getIntent() != null) {
            zcId = getIntent().getStringExtra("const.KEY");
        }
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        page = 1;
        adapter = new NewsCenterAdapter(newsList);
        binding.b.setLayoutManager(new LinearLayoutManager(this));
        binding.b.setAdapter(adapter);
        loadCompany(zcId);
        bindListeners();
    }

    /**
     * 新闻中心
     */
    private void loadCompany(String zc_id) {
        // Without an id nothing is requested, so the list stays empty and no article page is ever
        // loaded.
        if (TextUtils.isEmpty(zc_id)) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("zc_id", zc_id);
        RemoteServer.get().getCom(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object result) {
                        // The observer delivers an untyped result, cast here to the wrapped center
                        // profile.
                        handleCompany((Bean<NewsZcom>) result);
                    }

                    private void handleCompany(Bean<NewsZcom> data) {
                        bindCompany(data.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Copies the profile into a News row of type 5 and makes it the only item, so it sits at
     * position 0 above all articles. The bar title gets the short name but starts invisible until
     * scrolling fades it in. The first article page is requested only from here.
     */
    private void bindCompany(NewsZcom companyList) {
        News news = new News();
        news.setZa_short_name(companyList.getZa_short_name());
        news.setZc_info(companyList.getZc_info());
        news.setZa_logo(companyList.getZa_logo());
        news.setZc_id(companyList.getZc_id());
        news.setZa_com_name(companyList.getZa_com_name());
        news.setZc_atime(companyList.getZc_atime());
        news.setType(5);
        newsList.clear();
        newsList.add(news);
        adapter.setNewData(newsList);
        binding.c.setText(companyList.getZa_short_name());
        binding.c.setAlpha(0f);
        loadNews(page);
    }

    private void bindListeners() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {  // 加载更多
                // The count includes the header row, so a next page is requested only while at
                // least ten items are shown; otherwise the adapter is told there is no more data.
                if (adapter.getData() != null && adapter.getData().size() >= 10) {
                    page++;
                    loadNews(page);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, binding.b);
        adapter.setListener(new NewsAdapter.OnNewsTouchListener() {
            @Override
            public void onNewsTouch(View view, BaseViewHolder helper, News item, int pos) {
                if (adapter.getData() == null || adapter.getData().get(pos) == null) {
                    return;
                }
                News news = adapter.getData().get(pos);
                news.setClick(true);
                adapter.notifyItemChanged(pos);
                // 点击后本地化
                NewsDaos temp = NewsDaoManager.getInstance().findNewsByArtId(news.getArt_id());
                if (temp == null) {
                    NewsDaos saveDao = new NewsDaos();
                    saveDao.setArt_id(news.getArt_id());
                    NewsDaoManager.getInstance().saveNews(saveDao);
                }
                Intent detailIntent = new Intent();
                detailIntent.putExtra("const.KEY", adapter.getData().get(pos).getArt_id());
                // The position travels to the detail screen so its result can name the same row
                // for onActivityResult.
                detailIntent.putExtra("const.int", pos);
                detailIntent.setClass(NewsTopCenterActivity.this, NewsWebViewActivity.class);
                startActivityForResult(detailIntent, 0x0000de);
            }
        });

    }


    /**
     * 加载资讯列表
     */
    private void loadNews(int page) {
        if (TextUtils.isEmpty(zcId)) {
            return;
        }
        // Only the first page shows the loading indicator; later pages rely on the adapter's
        // load-more footer.
        if (page == 1) {
            showLoading();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("zc_id", zcId);
        map.put("page", page);
        map.put("per", 10);

        RemoteServer.get().getZiXun(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object result) {
                        handleNews((Bean<List<News>>) result);
                    }

                    private void handleNews(Bean<List<News>> data) {
                        List<News> tempNews = data.getData();
                        // An empty first page shows the empty view; an empty later page ends
                        // load-more so the footer stops requesting.
                        if (tempNews == null || tempNews.size() == 0) {
                            if (NewsTopCenterActivity.this.page == 1) {
                                adapter.setEmptyView(createEmptyListView("NEWS_1001"));
                            } else {
                                adapter.loadMoreComplete();
                                adapter.loadMoreEnd();
                            }
                            return;
                        }
                        List<News> nList = prepareNews(tempNews);
                        // New rows are appended after the header and earlier pages, and the scroll
                        // animation is then rebuilt from the header views' current sizes.
                        adapter.addData(nList);
                        adapter.loadMoreComplete();
                        /** 处理滑动Logo */
                        setupScrollAnimation();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed later page rolls the counter back so the next load-more asks
                        // for the same page again; a failed first page leaves it unchanged.
                        if (page > 1) {
                            NewsTopCenterActivity.this.page--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * 新闻显示处理
     */
    private List<News> prepareNews(List<News> news) {
        // Returns null for null input; otherwise sets each article's row type and clicked flag in
        // place and returns them in a new list, so an empty input gives an empty list.
        if (news == null) {
            return null;
        }
        List<News> nList = news;
        List<NewsDaos> nDolist = NewsDaoManager.getInstance().getAllNews();
        List<News> tList = new ArrayList<>();
        for (int i = 0; i < nList.size(); i++) {  // 点击后展示
            News item = nList.get(i);
            item.setShow_tag(false);
            // Style "0" and any unknown style map to row type 2, "3" to type 3 and "1" to type 4;
            // for example style "1" gives a type-4 row.
            if (TextUtils.equals(item.getArt_style(), "0")) {
                item.setType(2);
            } else if (TextUtils.equals(item.getArt_style(), "3")) {
                item.setType(3);
            } else if (TextUtils.equals(item.getArt_style(), "1")) {
                item.setType(4);
            } else {
                item.setType(2);
            }
            for (NewsDaos list : nDolist) {
                // Only stored records with an empty first_id are matched; one with the same art_id
                // marks the row as clicked.
                if (TextUtils.isEmpty(list.getFirst_id())) {
                    if (TextUtils.equals(item.getArt_id(), list.getArt_id())) {
                        item.setClick(true);
                    }
                }
            }
            tList.add(item);
        }
        List<News> finalList = new ArrayList<>();
        if (tList.size() > 0) {
            finalList.addAll(tList);
        }
        return finalList;
    }

    /**
     * Measures the bar, background, logo and title positions once, then installs a single listener
     * that maps the scrolled distance onto four phases of logo scale, title alpha and bar opacity.
     */
    private void setupScrollAnimation() {
        int headerHeight = binding.d.getHeight();
        ImageView background = adapter.getBgTopImage(); //顶部背景图
        ImageView logoBg = adapter.getLogoImage();      //LOGO
        TextView textBg = adapter.getTitleView();       //文字
        // Without the background or logo views nothing is set up and any earlier listener stays
        // attached.
        if (background == null || logoBg == null) {
            return;
        }
        currentScale = 1f;
        startScale = 0.6f;
        headerAlpha = 1.0f;

        int bgBottom = background.getHeight();
        int logoBottom = logoBg.getBottom();
        int titleTop = textBg.getTop();
        // Pivot y is the logo height plus 10 dp, so scaling is anchored at the left edge and at a
        // point just below the logo.
        int logoTop = logoBg.getHeight() + CommonUtils.dp2px(this, 10.0F);

        binding.d.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_22));
        binding.e.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_22));
        binding.d.getBackground().mutate().setAlpha(255);
        binding.e.getBackground().mutate().setAlpha(255);
        // Removing the earlier listener keeps exactly one attached, since this runs after every
        // loaded page.
        if (scrollListener != null) {
            binding.b.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalScroll = computeScrollDistance();
                if (totalScroll < 0) {
                    return;
                }
                // Phase one, while scrolled less than the background height minus the bar height:
                // alpha is the remaining fraction and scale falls linearly from 1.0 to 0.4. For
                // example, bgBottom 500, header 100 and scroll 200 give alpha 0.5, scale 0.7 and
                // bar backgrounds at alpha 127.
                if (totalScroll <= bgBottom - headerHeight) {
                    float alpha = (float) (bgBottom - headerHeight - totalScroll) / (float) (bgBottom - headerHeight);
                    float v = startScale * alpha + 0.4f;
                    logoBg.setPivotX(0);
                    logoBg.setPivotY(logoTop);
                    // One-millisecond animators apply the new scale almost at once, starting from
                    // the last stored scale.
                    ObjectAnimator.ofFloat(logoBg, "scaleX", currentScale, v).setDuration(1).start();
                    ObjectAnimator.ofFloat(logoBg, "scaleY", currentScale, v).setDuration(1).start();
                    headerAlpha = 0f;
                    currentScale = v;
                    binding.c.setAlpha(0f);
                    binding.a.setVisibility(View.INVISIBLE);
                    binding.f.setVisibility(View.INVISIBLE);
                    binding.e.getBackground().mutate().setAlpha((int) (255 * (1 - alpha)));
                    binding.d.getBackground().mutate().setAlpha((int) (255 * (1 - alpha)));
                } else if (totalScroll > bgBottom - headerHeight && totalScroll <= logoBottom - headerHeight) {
                    if (currentScale != 0.4f) {
                        ObjectAnimator.ofFloat(logoBg, "scaleX", currentScale, 0.4f).setDuration(1).start();
                        ObjectAnimator.ofFloat(logoBg, "scaleY", currentScale, 0.4f).setDuration(1).start();
                        currentScale = 0.4f;
                    }

                    float alpha = (float) (totalScroll - bgBottom + headerHeight) / (float) (logoBottom - bgBottom);
                    binding.c.setAlpha(alpha);
                    binding.a.setVisibility(View.INVISIBLE);
                    binding.f.setVisibility(View.INVISIBLE);
                    binding.e.getBackground().mutate().setAlpha(255);
                    binding.d.getBackground().mutate().setAlpha(255);
                } else if (totalScroll >= titleTop - headerHeight) {
                    if (currentScale != 0.4f) {
                        ObjectAnimator.ofFloat(logoBg, "scaleX", currentScale, 0.4f).setDuration(1).start();
                        ObjectAnimator.ofFloat(logoBg, "scaleY", currentScale, 0.4f).setDuration(1).start();
                        currentScale = 0.4f;
                    }
                    headerAlpha = 1.0f;
                    binding.a.setVisibility(View.VISIBLE);
                    binding.f.setVisibility(View.VISIBLE);
                    binding.c.setAlpha(1f);
                    binding.e.getBackground().mutate().setAlpha(255);
                    binding.d.getBackground().mutate().setAlpha(255);
                } else {
                    if (currentScale != 0.4f) {
                        ObjectAnimator.ofFloat(logoBg, "scaleX", currentScale, 0.4f).setDuration(1).start();
                        ObjectAnimator.ofFloat(logoBg, "scaleY", currentScale, 0.4f).setDuration(1).start();
                        currentScale = 0.4f;
                    }
                    headerAlpha = 1.0f;
                    binding.c.setAlpha(1f);
                    binding.a.setVisibility(View.INVISIBLE);
                    binding.f.setVisibility(View.INVISIBLE);
                    binding.e.getBackground().mutate().setAlpha(255);
                    binding.d.getBackground().mutate().setAlpha(255);
                }
            }
        };
        binding.b.addOnScrollListener(scrollListener);
    }

    /**
     * Listener currently attached to the list, kept so the next setup can detach it first.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Largest height seen for the list's first child, replaced by the height of a LinearLayout
     * found at the first visible position; used as the height that lies above the evenly sized
     * rows.
     */
    int itemHeight;  // Item高度

    /**
     * 计算列表已滑动的距离
     */
    public int computeScrollDistance() {
        // If the first visible view is a LinearLayout, the result is how far its top has moved
        // above the list. Otherwise every row before it is assumed to be as tall as that view, and
        // itemHeight is added on top. For example, position 3, height 200, itemHeight 800 and top
        // -50 give 3*200+800+50 = 1450.
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.b.getLayoutManager();
        int firstVisibleitem = layoutManager.findFirstVisibleItemPosition();
        View firstView = binding.b.getChildAt(0);
        if (itemHeight < firstView.getHeight()) {
            itemHeight = firstView.getHeight();
        }
        View useView = layoutManager.findViewByPosition(firstVisibleitem);
        int useHeight = useView.getHeight();
        if (useView instanceof LinearLayout) {
            itemHeight = useView.getHeight();
            return -useView.getTop();
        }
        return firstVisibleitem * useHeight + itemHeight - useView.getTop();
    }


    /**
     * For the detail request code, reads the returned position (0 if absent) and, while it is
     * still in range, adds one to that row's praise count; a count that does not parse as an
     * integer is left as is, and the row is refreshed either way with the news item as payload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x0000de) {
            if (null == data) {
                return;
            }
            int pos = data.getIntExtra("const.int", 0);
            if (adapter != null && adapter.getData() != null && adapter.getData().size() > pos) {
                News news = adapter.getData().get(pos);
                try {
                    int zp = Integer.valueOf(news.getArt_praise());
                    zp = zp + 1;
                    news.setArt_praise("" + zp);
                } catch (Exception e) {
                }
                adapter.notifyItemChanged(pos, news);
            }
        }
    }
}
