/*
 * Shows a paged news feed in a pull-to-refresh list, first from a JSON copy kept in preferences
 * and then from the server at ten items per page. loadNews requests a page and showNews applies
 * it, caching each non-empty response and passing it through decorateNews, which marks rows read
 * from stored records and picks each row's view type. Page 1 replaces the adapter data and later
 * pages append, driven by the page field that refresh, retry and load-more update. Tapping a row
 * records it as read and opens it, and the result from that screen adds one to the row's praise
 * count. A back-to-top button appears after scrolling and dims while the list moves.
 */
package com.belretro.pjl.activity.find.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.news.NewsTagActivity;
import com.belretro.pjl.activity.news.NewsWebViewActivity;
import com.belretro.pjl.adapter.NewsAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.News;
import com.belretro.pjl.session.NewsDaoManager;
import com.belretro.pjl.dao.NewsDaos;
import com.belretro.pjl.databinding.ActivityNewsBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.GsonUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.StatusBarUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NewsActivity extends BaseActivity<ActivityNewsBinding> {

    /**
     * Backing list handed to the adapter at construction; later pages reach the adapter through
     * setNewData and addData, not through this field.
     */
    private List<News> newsList = new ArrayList<>();
    /**
     * 1-based number of the page last requested; initData, pull-to-refresh and retry reset it to
     * 1, and each load-more adds one before requesting.
     */
    private int page = 1;
    private NewsAdapter adapter;

    /**
     * Created lazily in updateButtonAlpha and then reused; both animate the alpha of the update
     * button container.
     */
    private ObjectAnimator brightenAnimator, dimAnimator;//变亮和变暗

    @Override
    protected void initData() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        page = 1;
        adapter = new NewsAdapter(newsList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // The retry restarts from page 1, so a failed first load can be repeated without leftover
        // paging state.
        adapter.setEmptyView(createLoadFailView(new RetryCallback() {
            @Override
            public void onRetry() {
                page = 1;
                loadNews(page);
            }
        }));

        // Cached items are shown before listeners are attached and before the network request, so
        // the list has content until the first page arrives and replaces it through setNewData.
        showCachedNews();
        initListener();
        loadNews(page);
    }

    /**
     * 读取缓存好的新闻数据显示
     */
    private void showCachedNews() {
        try {
            // Reads the key that showNews writes; when nothing is stored the default is empty and
            // parsing is skipped.
            String json = (String) PrefsUtils.getPreference(App.getAppContext(), "save_news_msg", "");
            if (!TextUtils.isEmpty(json)) {
                Type type = new TypeToken<List<News>>() {
                }.getType();
                List<News> lis = new Gson().fromJson(json, type);
                // Applied as page 1, so it replaces the list; showNews also writes the same list
                // back to the cache.
                showNews(lis, 1);
            }
        } catch (Exception e) {
            // Malformed JSON or a type mismatch only prints the trace, and the screen then waits
            // for the network load.
            e.printStackTrace();
        }
    }

    private void initListener() {
        binding.swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The back-to-top button is hidden on each pull refresh and reappears only after
                // scrolling far enough again.
                binding.updateContain.setVisibility(View.GONE);
                page = 1;
                loadNews(page);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more only advances when rows exist; with an empty list the adapter is told
                // there is nothing more and page stays unchanged.
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    page += 1;
                    loadNews(page);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, binding.recyclerView);

        adapter.setListener(new NewsAdapter.OnNewsTouchListener() {
            @Override
            public void onNewsTouch(View view, BaseViewHolder holder, News news, int position) {
                try {
                    // Any of the four tag views in the row layouts opens the tag list for that
                    // row's art_tag; any other view opens the article.
                    if (view.getId() == R.id.news_top_tag || view.getId() == R.id.news_pic_tag || view.getId() == R.id.news_three_tag || view.getId() == R.id.news_big_tag) {
                        // Guards against a position that no longer matches the adapter data.
                        if (adapter.getData() == null || adapter.getData().size() <= position || adapter.getData().get(position) == null) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("const.KEY", adapter.getData().get(position).getArt_tag());
                        intent.setClass(NewsActivity.this, NewsTagActivity.class);
                        startActivity(intent);
                    } else {
                        if (adapter.getData() == null || adapter.getData().size() <= position || adapter.getData().get(position) == null) {
                            return;
                        }
                        News selectNews = adapter.getData().get(position);
                        // Marks the row read at once and redraws it; the record inserted below
                        // lets decorateNews mark it read again after later loads.
                        selectNews.setClick(true);
                        adapter.notifyItemChanged(position);
                        // At most one record per art_id is inserted; an existing record is left as
                        // it is.
                        NewsDaos daos = NewsDaoManager.getInstance().findByArtId(selectNews.getArt_id());
                        if (daos == null) {
                            daos = new NewsDaos();
                            daos.setArt_id(selectNews.getArt_id());
                            NewsDaoManager.getInstance().insert(daos);
                        }

                        Intent intent = new Intent();
                        intent.putExtra("const.KEY", adapter.getData().get(position).getArt_id());
                        intent.putExtra("const.string", adapter.getData().get(position).getArt_tag());
                        intent.putExtra("const.int", position);
                        intent.setClass(NewsActivity.this, NewsWebViewActivity.class);
                        // Request code 222 is matched in onActivityResult; the position is sent so
                        // the returned result can refer to the same row.
                        startActivityForResult(intent, 222);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                // Shows the back-to-top button once the first visible row index reaches 5, for
                // example after scrolling past five items; nothing in this listener hides it
                // again.
                if (firstVisible >= 5) {
                    binding.updateContain.setVisibility(View.VISIBLE);
                }
                // The button dims to 0.4 while the list is dragged or settling and returns to full
                // opacity when the list is idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateButtonAlpha(1);
                } else {
                    updateButtonAlpha(0.4f);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        binding.updateContain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Jumps to the top before starting a refresh, whose listener hides this button and
                // reloads page 1.
                binding.recyclerView.scrollToPosition(0);
                binding.swipeRefresh.autoRefresh();
            }
        });
    }

    /**
     * Callers pass exactly 1 or 0.4f, so the exact float comparisons match; any other value does
     * nothing. Each branch skips work when the view already has the target alpha, ends the
     * opposite animator so its final value is applied first, and starts its own animator only if
     * it is not already running.
     */
    private void updateButtonAlpha(float alpha) {
        if (alpha == 0.4f) {
            if (binding.updateContain.getAlpha() != alpha) {
                if (dimAnimator == null) {
                    // Three keyframes over 500 ms: alpha goes from 1.0 to 0.4 in the first 250 ms
                    // and then holds at 0.4.
                    dimAnimator = ObjectAnimator.ofFloat(binding.updateContain, "alpha", 1.0f, 0.4f, 0.4f).setDuration(500);
                }
                if (brightenAnimator != null && brightenAnimator.isRunning()) {
                    brightenAnimator.end();
                }
                if (!dimAnimator.isRunning()) {
                    dimAnimator.start();
                }
            }
        }

        if (alpha == 1.0f) {
            if (binding.updateContain.getAlpha() != alpha) {
                if (brightenAnimator == null) {
                    // Mirror of the dim animator: 0.4 to 1.0 in the first 250 ms, then held at
                    // 1.0.
                    brightenAnimator = ObjectAnimator.ofFloat(binding.updateContain, "alpha", 0.4f, 1.0f, 1.0f).setDuration(500);
                }
                if (dimAnimator != null && dimAnimator.isRunning()) {
                    dimAnimator.end();
                }
                if (!brightenAnimator.isRunning()) {
                    brightenAnimator.start();
                }
            }
        }
    }


    /**
     * Asks for ten items of the given page; the final pageNum is captured so the response is
     * applied with the page it was requested for, not the current value of the page field.
     */
    private void loadNews(final int pageNum) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", pageNum);
        params.put("per", 10);
        // throttleFirst passes only the first emission in each 500 ms window.
        RemoteServer.get().getZiXun(params)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {

                    // A null bean is ignored, while a bean with null data still goes to showNews,
                    // which treats it as an empty list.
                    public void showBean(Bean<List<News>> news) {
                        if (news == null) {
                            return;
                        }
                        showNews(news.getData(), pageNum);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        showBean((Bean) result);
                    }
                });
    }

    /**
     * Stops the refresh spinner, then branches on the response: an empty page 1 leaves the current
     * rows, such as cached ones, untouched; an empty later page ends load-more; a non-empty list
     * is cached, decorated and then either replaces the data (page 1) or is appended.
     */
    private void showNews(List<News> list, int pageNum) {
        if (binding != null && binding.swipeRefresh != null) {
            binding.swipeRefresh.finishRefresh();
        }
        if ((list == null || list.size() == 0) && pageNum == 1) {
            // empty first page: keep what is shown
        } else if (list == null || list.size() == 0) {
            // Reached only when pageNum is not 1; the page field then chooses between the empty
            // view and ending load-more.
            if (page == 1) {
                adapter.setEmptyView(createEmptyView("无数据"));
            } else {
                adapter.loadMoreComplete();
                adapter.loadMoreEnd();
            }
        } else {
            // Each non-empty response overwrites the cache, so it holds the most recently received
            // page, not the whole list.
            String json = GsonUtils.toJson(list);
            //缓存新闻
            PrefsUtils.putPreference(App.getAppContext(), "save_news_msg", json);
            List<News> lis = decorateNews(list);
            // Replace or append follows pageNum, so a first-page response always replaces what is
            // shown, including cached items.
            if (pageNum == 1) {
                adapter.setNewData(lis);
            } else {
                adapter.addData(lis);
            }
            adapter.loadMoreComplete();
        }
    }

    /**
     * 根据读取过的文章修改状态
     */
    private List<News> decorateNews(List<News> items) {
        if (items == null) {
            return null;
        }
        // Builds a new list from the same News objects and changes each one: show_tag is always
        // set, click comes from read records, show_top from art_top and the view type from
        // art_style.
        List<News> news = new ArrayList<>();
        try {
            // All read records are loaded once and scanned for every item, so the work grows with
            // items times records; if loading or a lookup throws, the catch returns the items
            // processed so far.
            List<NewsDaos> newsList = NewsDaoManager.getInstance().loadAll();
            for (int i = 0; i < items.size(); i++) {
                News item = items.get(i);
                item.setShow_tag(true);
                //把已经点击过的新闻设置已经读取
                for (NewsDaos dao : newsList) {
                    // Only records with an empty first_id count as read articles; any other record
                    // is skipped whatever its art_id.
                    if (TextUtils.isEmpty(dao.getFirst_id())) {
                        if (TextUtils.equals(item.getArt_id(), dao.getArt_id())) {
                            item.setClick(true);
                        }
                    }
                }
                // show_top is true only when art_top is exactly "1".
                if (!TextUtils.isEmpty(item.getArt_top()) && TextUtils.equals(item.getArt_top(), "1")) {
                    item.setShow_top(true);//是否显示顶部label:news_top_tag
                } else {
                    item.setShow_top(false);//是否显示顶部label:news_top_tag
                }

                // Maps style to adapter item type: "0" gives 2, "3" gives 3, and "1", null or any
                // other value gives 4; for example style "3" yields type 3.
                if (TextUtils.equals(item.getArt_style(), "0")) {
                    item.setType(2);
                } else if (TextUtils.equals(item.getArt_style(), "3")) {
                    item.setType(3);
                } else if (TextUtils.equals(item.getArt_style(), "1")) {
                    item.setType(4);
                } else {
                    item.setType(4);
                }
                news.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return news;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the article opened with 222, the row at the returned position (0 when the
        // extra is absent) gets its praise count raised by one, whatever the resultCode.
        if (requestCode == 222) {
            if (data != null) {
                int position = data.getIntExtra("const.int", 0);
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > position) {
                    News news = adapter.getData().get(position);
                    // Parses the count, adds one and stores it back as a string, so "12" becomes
                    // "13"; the item is passed as the payload of notifyItemChanged.
                    news.setArt_praise(String.valueOf(CommonUtils.parseInt(news.getArt_praise()) + 1));
                    adapter.notifyItemChanged(position, news);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news;
    }
}
