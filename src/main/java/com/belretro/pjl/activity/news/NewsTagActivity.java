/*
 * Shows a paged list of news articles for one tag, fetched ten per page from the remote server.
 * initData sets up the adapter and the refresh and load-more listeners, then loads page 1. The
 * page field is shared by these listeners and by the response handler, which replaces the list on
 * page 1 and appends otherwise. prepareNews marks articles already opened, using rows stored
 * through NewsDaoManager, and picks each item's view type. Tapping an article records it as read
 * and opens NewsWebViewActivity; when that returns, the praise count of the returned position goes
 * up by one.
 */
package com.belretro.pjl.activity.news;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.NewsAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.News;
import com.belretro.pjl.dao.NewsDaos;
import com.belretro.pjl.databinding.ActivityNewsTagBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.session.NewsDaoManager;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsTagActivity extends BaseActivity<ActivityNewsTagBinding> {
    NewsAdapter newsAdapter;
    List<News> newsList = new ArrayList<>();
    private int page = 1;
    private String tag;//标签

    @Override
    protected void initData() {
        setSwipeDragStyle();
        if (getIntent() != null) {
            // The tag comes from the const.KEY extra. If it is absent, tag stays null and loadPage
            // does nothing, leaving an empty list with no request.
            tag = getIntent().getStringExtra("const.KEY");
        }
        page = 1;
        newsAdapter = new NewsAdapter(newsList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(newsAdapter);
        binding.toolbar.setTitle(tag);
        initListListeners();

        loadPage(page);
    }

    /**
     * 设置下拉刷新
     */
    private void initListListeners() {
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so handleNews replaces the list instead of
                // appending.
                page = 1;
                loadPage(page);
            }
        });
        newsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fewer than 10 loaded items means the first page was already short of the page
                // size, so no further page is asked for. For example, 7 items ends loading, while
                // 10 items requests page 2.
                if (newsAdapter.getData() == null || newsAdapter.getData().size() < 10) {
                    newsAdapter.loadMoreEnd();
                } else {
                    page += 1;
                    loadPage(page);
                }
            }
        }, binding.recyclerView);
        newsAdapter.setListener(new NewsAdapter.OnNewsTouchListener() {
            @Override
            public void onNewsTouch(View view, BaseViewHolder baseViewHolder, News news, int position) {
                News news1;
                NewsDaos newsDaos;
                if (newsAdapter.getData() == null || newsAdapter.getData().get(position) == null) {
                    return;
                }
                news1 = newsAdapter.getData().get(position);
                // Marks the item read at once and redraws only that row.
                news1.setClick(true);
                newsAdapter.notifyItemChanged(position);
                // Stores the article id only when no row exists for it, so repeated taps add no
                // duplicates. prepareNews later reads these rows to restore the read mark.
                newsDaos = NewsDaoManager.getInstance().findByArtId(news1.getArt_id());
                if (newsDaos == null) {
                    newsDaos = new NewsDaos();
                    newsDaos.setArt_id(news1.getArt_id());
                    NewsDaoManager.getInstance().insert(newsDaos);
                }
                Intent i = new Intent();
                i.putExtra("const.KEY", newsAdapter.getData().get(position).getArt_id());
                i.putExtra("const.int", position);
                i.setClass(NewsTagActivity.this, NewsWebViewActivity.class);
                // Request code 222 is the one onActivityResult looks for; the position extra comes
                // back so the row can be found.
                startActivityForResult(i, 222);
            }
        });
    }

    /**
     * 加载资讯
     */
    private void loadPage(final int pageNum) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // The loading indicator is shown only for a first page, not for load-more.
        if (pageNum == 1) {
            showLoading();
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("art_tag", tag);
        params.put("page", pageNum);
        // The page size of 10 matches the size check in the load-more listener.
        params.put("per", 10);
        RemoteServer.get().getZiXun(params)
                .compose(RxSchedulers.<Bean<List<News>>>composeSchedulers())
                .subscribe(new TObserver<Bean<List<News>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<News>> response) {
                        handleNews(response);
                    }

                    /**
                     * 分页加载完成
                     * @param response response
                     */
                    public void handleNews(Bean<List<News>> response) {
                        List<News> list = response.getData();
                        binding.swipeRefresh.setRefreshing(false);
                        if (list == null || list.size() == 0) {
                            // Reads the field page, not pageNum. An empty first page shows the
                            // empty view, and an empty later page ends load-more.
                            if (page == 1) {
                                newsAdapter.setEmptyView(createEmptyView("无数据"));
                            } else {
                                newsAdapter.loadMoreComplete();
                                newsAdapter.loadMoreEnd();
                            }
                            return;
                        }
                        list = prepareNews(list);

                        // Page 1 replaces the adapter data; later pages append to it.
                        if (page == 1) {
                            newsAdapter.setNewData(list);
                        } else {
                            newsAdapter.addData(list);
                        }
                        newsAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        binding.swipeRefresh.setRefreshing(false);
                        // Rolls the page counter back after a failed load-more. For example, a
                        // failed page 3 sets page to 2, so the next request retries page 3. A
                        // failed page 1 only stops the refresh spinner.
                        if (pageNum > 1) {
                            page = pageNum - 1;
                            newsAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * 处理新闻资讯数据
     */
    private List<News> prepareNews(List<News> list) {
        if (list == null) {
            return null;
        }
        List<News> newslist = new ArrayList<>();
        News item;
        // Loads every stored read row once and scans all of them for each item, so the cost grows
        // with items times stored rows.
        List<NewsDaos> newsDaos = NewsDaoManager.getInstance().loadAll();
        for (int i = 0; i < list.size(); i++) {
            item = list.get(i);
            item.setShow_tag(false);//去掉小标签内容
            for (NewsDaos dao : newsDaos) {
                // Only rows with an empty first_id count as read marks for this list.
                if (TextUtils.isEmpty(dao.getFirst_id()) && TextUtils.equals(item.getArt_id(), dao.getArt_id())) {
                    item.setClick(true);
                }
            }
            // Maps art_style to the adapter view type: 0 gives 2, 3 gives 3, 1 gives 4, and
            // anything else, including null, gives 2.
            if (TextUtils.equals(item.getArt_style(), "0")) {
                item.setType(2);
            } else if (TextUtils.equals(item.getArt_style(), "3")) {
                item.setType(3);
            } else if (TextUtils.equals(item.getArt_style(), "1")) {
                item.setType(4);
            } else {
                item.setType(2);
            }
            newslist.add(item);
        }
        List<News> returnList = new ArrayList<>();
        returnList.addAll(newslist);
        return returnList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_tag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 222) {
            if (data != null) {
                // Defaults to position 0 when the extra is missing; the size check skips positions
                // past the end of the list.
                int posit = data.getIntExtra("const.int", 0);
                if (newsAdapter != null && newsAdapter.getData() != null && newsAdapter.getData().size() > posit) {
                    News news = newsAdapter.getData().get(posit);
                    try {
                        // Adds one to the praise count, which is stored as text. A null or
                        // non-numeric value throws, and the count is left unchanged.
                        news.setArt_praise((Integer.valueOf(news.getArt_praise()) + 1) + "");
                    } catch (Exception e) {
                        //do nothing
                    }
                    newsAdapter.notifyItemChanged(posit, news);
                }
            }
        }
    }
}
