/*
 * Shows a paged list of news items for one id taken from the fragment arguments, ten items per
 * request, and opens a web page screen when an item is tapped. initView builds the adapter over
 * newsList, wires the listeners and requests page 1. loadNews sends zc_id, page and per to the
 * remote server, and handleNewsList replaces the adapter data on page 1 or appends it on later
 * pages. The page field is shared by the load-more listener, the error handler and handleNewsList,
 * so it must already hold the requested page when a response arrives. processNewsList maps each
 * item's art_style to an adapter view type before display.
 */
package com.belretro.pjl.activity.news;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.mm.opensdk.utils.Log;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.NewsAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.News;
import com.belretro.pjl.databinding.FragmentTopNewsCenterBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 头条页面
 */
public class TopNewsCenterFragment extends BaseFragment<FragmentTopNewsCenterBinding> {

    /**
     * Read from the arguments under "const.KEY"; while it is empty, loadNews returns at once, so
     * the list never loads.
     */
    private String zcId;
    /**
     * 1-based page of the latest request: raised before a load-more request and lowered again if
     * that request fails.
     */
    private int page = 1;
    private NewsAdapter adapter;
    private List<News> newsList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_top_news_center;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            zcId = getArguments().getString("const.KEY");
        }
        // Resetting to 1 makes a re-created view start again from the first page.
        page = 1;
        adapter = new NewsAdapter(newsList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        initListeners();
        loadNews(page);
    }


    private void initListeners() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging goes on only while the adapter holds at least 10 items, matching per =
                // 10. For example, a first page of 7 items ends paging at once; with 20 items page
                // becomes 3, and an empty reply then ends paging in handleNewsList.
                if (adapter.getData() != null && adapter.getData().size() >= 10) {
                    page++;
                    loadNews(page);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, binding.recyclerView);
        adapter.setListener(new NewsAdapter.OnNewsTouchListener() {
            @Override
            public void onNewsTouch(View view, BaseViewHolder holder, News news, int position) {
                // The item is flagged as clicked and its row redrawn before its art_id is passed
                // under "const.KEY" to NewsWebViewActivity.
                if (adapter.getData() != null && adapter.getData().get(position) != null) {
                    adapter.getData().get(position).setClick(true);
                    adapter.notifyItemChanged(position);
                    Intent intent = new Intent();
                    intent.putExtra("const.KEY", adapter.getData().get(position).getArt_id());
                    intent.setClass(getActivity(), NewsWebViewActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Registered only on API 23 and up. Both callbacks only log, and only while the list is at
        // its top (it cannot scroll further up); onScrolled logs only when dy is below -20.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (!binding.recyclerView.canScrollVertically(-1)) {
                        Log.i("onScrollChangeonTouch", "TopFirst newState  " + newState + " newState " + newState);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (!binding.recyclerView.canScrollVertically(-1)) {
                        if (dy < -20) {
                            Log.i("onScrollChangeonTouch", "TopFirst dx  " + dx + " dy " + dy);
                        }
                    }
                }
            });
        }
    }

    /**
     * 请求新闻
     */
    private void loadNews(int page) {
        // With no id, neither the progress indicator nor a request happens.
        if (TextUtils.isEmpty(zcId)) {
            return;
        }
        // Only the first page shows the progress indicator; later pages rely on the adapter's
        // load-more footer.
        if (page == 1) {
            showProgress();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("zc_id", zcId);
        map.put("page", page);
        map.put("per", 10);
        RemoteServer.get().getZiXun(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object t) {
                        // The observer delivers an untyped Object, so the reply is cast to the
                        // expected bean here.
                        Bean<List<News>> bean = (Bean<List<News>>) t;
                        handleNewsList(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The check uses the parameter, the decrement the field. A failed page 3
                        // leaves the field at 2, so the next load-more trigger asks for page 3
                        // again.
                        if (page > 1) {
                            TopNewsCenterFragment.this.page--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }


    private void handleNewsList(Bean<List<News>> bean) {
        List<News> list = bean.getData();
        // An empty first page shows the empty view; an empty later page closes the footer and ends
        // paging.
        if (list != null && list.size() != 0) {
            List<News> allList = processNewsList(list);
            if (this.page == 1) {
                adapter.setNewData(allList);
            } else {
                adapter.addData(allList);
            }
            adapter.loadMoreComplete();
        } else {
            if (this.page == 1) {
                adapter.setEmptyView(createEmptyView("无数据"));
            } else {
                adapter.loadMoreComplete();
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * Clears show_tag on each item and sets its type from art_style: "0" gives 2, "3" gives 3, "1"
     * gives 4, and any other value, null included, gives 2. The News objects passed in are changed
     * in place, and the returned list keeps them in the order received.
     */
    private List<News> processNewsList(List<News> newsList) {
        if (newsList == null) {
            // handleNewsList only calls this with a non-empty list, so the null result is not
            // reached from there.
            return null;
        }
        List<News> headerNewsList = new ArrayList<>();
        List<News> newsArrayList = new ArrayList<>();
        for (int i = 0; i < newsList.size(); i++) {
            News news = newsList.get(i);
            news.setShow_tag(false);
            if (TextUtils.equals(news.getArt_style(), "0")) {
                news.setType(2);
            } else if (TextUtils.equals(news.getArt_style(), "3")) {
                news.setType(3);
            } else if (TextUtils.equals(news.getArt_style(), "1")) {
                news.setType(4);
            } else {
                news.setType(2);
            }
            newsArrayList.add(news);
        }

        List<News> allList = new ArrayList<>();
        if (headerNewsList.size() > 0) {
            allList.addAll(headerNewsList);
        }
        if (newsArrayList.size() > 0) {
            allList.addAll(newsArrayList);
        }
        return allList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
