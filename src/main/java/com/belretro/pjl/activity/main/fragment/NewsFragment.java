/*
 * Shows a paged news list: on start the last cached batch in preferences is drawn, then, for a
 * logged-in user, page 1 is fetched from RemoteServer at 10 items per page. First load,
 * pull-to-refresh, load-more, resume and retry all go through loadNews. On success it runs
 * showNews, which passes the items through markNewsStates. On error it rolls back the page and
 * shows a retry view. currentPage and isLoading are shared by the listeners, lifecycle callbacks
 * and those result handlers. Tapping an article records it in a local history store so later loads
 * mark it as read, and a floating button returns to the top and refreshes.
 */
package com.belretro.pjl.activity.main.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.news.NewsTagActivity;
import com.belretro.pjl.activity.news.NewsWebViewActivity;
import com.belretro.pjl.adapter.NewsAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.News;
import com.belretro.pjl.session.NewsDaoManager;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.dao.NewsDaos;
import com.belretro.pjl.databinding.FragmentNewsBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.GsonUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NewsFragment extends BaseFragment<FragmentNewsBinding> {

    /**
     * Built once in initView over newsList; showNews and showLoadError create a new one only if it
     * is still null.
     */
    NewsAdapter adapter;
    List<News> newsList = new ArrayList<>();
    /**
     * This is a 1-based page. markNewsStates reads this field to decide whether the list is the
     * first page.
     */
    private int currentPage = 1;
    private boolean isRefreshing = false;
    /**
     * Set to true just before each request and cleared on success or error; onResume reads it so
     * it does not start a second request while one is running.
     */
    private boolean isLoading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView() {
        // Reset so that a recreated view starts again from page 1.
        currentPage = 1;
        adapter = new NewsAdapter(newsList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        // The cache is drawn before the network call, and a page-1 result goes through setNewData,
        // so fresh data replaces the cached rows instead of being added after them.
        loadCachedNews();
        initListeners();
        if (UserRepository.getInstance().getUser() != null) {
            // Set before the call so that the onResume which follows initView sees a load in
            // progress and does not send a duplicate request.
            isLoading = true;
            isRefreshing = false;
            loadNews(currentPage);
        }
    }

    private void loadCachedNews() {
        try {
            String mess = (String) PrefsUtils.getPreference(App.getAppContext(), "save_news_msg", "");
            if (!TextUtils.isEmpty(mess)) {
                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<List<News>>() {
                }.getType();
                List<News> news = gson.fromJson(mess, type);
                // The page passed is 1, so the cached items replace the adapter data rather than
                // being appended.
                showNews(news, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only for a logged-in user whose list is still empty and when no request is
        // running, for example when initView skipped loading because no user was present yet.
        if (UserRepository.getInstance().getUser() != null
                && (adapter == null || adapter.getData()==null || adapter.getData().size() <= 0)
                && !isLoading){
            isRefreshing = false;
            isLoading = true;
            loadNews(currentPage);
        }
    }

    private void initListeners() {

        try{
            binding.smartRefresh.setOnRefreshListener(new OnRefreshListener() {

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Hides the back-to-top button; the scroll listener shows it again once the
                    // list is scrolled far enough down.
                    binding.container.setVisibility(View.GONE);
                    currentPage = 1;
                    isRefreshing = true;
                    isLoading = true;
                    loadNews(currentPage);
                }
            });
        } catch (Exception e) {
        }

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            // The size check counts every item in the adapter, not only the last page: 7 items end
            // load-more here, while 15 items request the next page. An empty later page is then
            // ended in showNews. The page is incremented before the request, and onError takes it
            // back if the request fails.
            @Override
            public void onLoadMoreRequested() {
                // fewer than a full page means there is nothing more to load
                if (adapter.getData() == null || adapter.getData().size() < 10){
                    adapter.loadMoreEnd();
                    return;
                }
                currentPage++;
                isRefreshing = false;
                isLoading = true;
                loadNews(currentPage);
            }
        }, binding.recyclerView);
        adapter.setListener(new NewsAdapter.OnNewsTouchListener() {
            @Override
            public void onNewsTouch(View view, BaseViewHolder viewHolder, News news, int position) {

                try{
                    // Any of the four tag views opens NewsTagActivity with the article's tag under
                    // "const.KEY" and returns before the read-marking below.
                    if (view.getId() == R.id.news_top_tag
                            || view.getId() == R.id.news_pic_tag
                            || view.getId() == R.id.news_three_tag
                            || view.getId() == R.id.news_big_tag) {
                        // Skips the tap when the position is outside the adapter's current data.
                        if (adapter.getData() == null || adapter.getData().size() <= position
                                || adapter.getData().get(position) == null) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("const.KEY", adapter.getData().get(position).getArt_tag());
                        intent.setClass(getActivity(), NewsTagActivity.class);
                        startActivity(intent);
                        return;
                    }
                    if (adapter.getData() == null || adapter.getData().size() <= position
                            || adapter.getData().get(position) == null) {
                        return;
                    }
                    News bean = adapter.getData().get(position);
                    // The row is marked as read in memory and redrawn at once. art_id is stored in
                    // history only when no row exists for it, so repeated taps add no duplicates,
                    // and markNewsStates reads these rows on later loads.
                    bean.setClick(true);

                    adapter.notifyItemChanged(position);
                    NewsDaos base = NewsDaoManager.getInstance().queryByArtId(bean.getArt_id());
                    if (base == null) {
                        NewsDaos base1 = new NewsDaos();
                        base1.setArt_id(bean.getArt_id());
                        NewsDaoManager.getInstance().insert(base1);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("const.KEY", adapter.getData().get(position).getArt_id());
                    intent.putExtra("const.string", adapter.getData().get(position).getArt_tag());
                    // The position is sent with request code 222 so that onActivityResult can find
                    // the same row when the article page returns.
                    intent.putExtra("const.int", position);
                    intent.setClass(getActivity(), NewsWebViewActivity.class);
                    startActivityForResult(intent, 222);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                // The button appears once the first visible row is index 5 or more. It stays
                // visible when scrolling back up until a refresh hides it.
                if (firstItemPosition >= 5) {
                    binding.container.setVisibility(View.VISIBLE);
                }
                // Full opacity while idle, dimmed to 0.4 while dragging or settling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    animateTopButtonAlpha(1.0f);
                } else {
                    animateTopButtonAlpha(0.4f);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the top first, then autoRefresh runs the refresh listener above, which
                // hides this button and reloads page 1.
                binding.recyclerView.scrollToPosition(0);
                binding.smartRefresh.autoRefresh();
            }
        });


    }

    /**
     * Kept between calls so that a running animation can be checked, ended or reused instead of
     * starting a new one each scroll event.
     */
    private ObjectAnimator dimAnimator;
    private ObjectAnimator brightAnimator;

    /**
     * Does nothing when alpha already equals the target. Exact float comparison works here because
     * callers pass the same 0.4f and 1.0f the animators end on. An animator is rebuilt when its
     * target is not the current container, for example after the view is recreated. Ending the
     * opposite animator jumps it to its final value, so the two never run together. The chosen one
     * then runs from its fixed start (1.0 or 0.4) for 500 ms.
     */
    private void animateTopButtonAlpha(float targetAlpha) {
        if (targetAlpha == 0.4f && binding.container.getAlpha() != targetAlpha) {
            if (dimAnimator == null || dimAnimator.getTarget() != binding.container) {
                dimAnimator = ObjectAnimator.ofFloat(binding.container, "alpha", 1.0f, 0.4f, 0.4f).setDuration(500);
            }
            if (brightAnimator != null && brightAnimator.isRunning()) {
                brightAnimator.end();
            }
            if (!dimAnimator.isRunning()) {
                dimAnimator.start();
            }
        }

        if (targetAlpha == 1.0f && binding.container.getAlpha() != targetAlpha) {
            if (brightAnimator == null || brightAnimator.getTarget() != binding.container) {
                brightAnimator = ObjectAnimator.ofFloat(binding.container, "alpha", 0.4f, 1.0f, 1.0f).setDuration(500);
            }
            if (dimAnimator != null && dimAnimator.isRunning()) {
                dimAnimator.end();
            }
            if (!brightAnimator.isRunning()) {
                brightAnimator.start();
            }
        }
    }

    private void loadNews(int page) {
        // The page is 1-based, and the fixed size of 10 is the same count the load-more check
        // compares against.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("per", 10);
        RemoteServer.get()
                .getZiXun(map)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object bean) {
                        isLoading = false;
                        // If the result is null, the list stays as it is, but isLoading has
                        // already been cleared. page is the value captured for this request, so a
                        // late response is applied to the page it asked for even if currentPage
                        // has moved since.
                        handleResult((Bean<List<News>>) bean);
                    }

                    public void handleResult(Bean<List<News>> bean) {
                        if (bean == null) return;
                        showNews(bean.getData(), page);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isLoading = false;
                        // Only load-more failures roll back. The page is decremented only if
                        // nothing has moved currentPage since: a failed page 3 takes currentPage
                        // back to 2, so the next scroll asks for page 3 again.
                        if (page > 1) {
                            if (currentPage == page) {
                                currentPage--;
                            }
                            adapter.loadMoreFail();
                        }
                        showLoadError();
                    }
                });
    }

    /**
     * Every call ends the refresh spinner first, whatever the result. Each non-empty batch is
     * cached, flagged by markNewsStates and then either replaces or extends the adapter data.
     */
    private void showNews(List<News> list, int page) {

        try {
            if (binding != null && binding.smartRefresh !=null) {
                binding.smartRefresh.finishRefresh();
            }
        } catch (Exception e) {
        }

        if (adapter == null) {
            adapter = new NewsAdapter(newsList);
        }

        // An empty first page is shown as a load failure with a retry action. It returns before
        // the cache write, so the previously cached batch is kept.
        if ((list == null || list.size() <= 0) && page == 1) {
            adapter.setEmptyView(createLoadFailedView(new RetryListener() {
                @Override
                public void onRetry() {
                    currentPage = 1;
                    isRefreshing = true;
                    isLoading = true;
                    loadNews(currentPage);
                }
            }));
            return;
        }

        // For a later page, an empty result completes and ends load-more, so the footer stops
        // requesting more pages.
        if (list == null || list.size() == 0) {
            if (currentPage == 1) {
                adapter.setEmptyView(createEmptyView("无数据"));
            } else {
                adapter.loadMoreComplete();
                adapter.loadMoreEnd();
            }
            return;
        }

        // Each non-empty batch, later pages included, overwrites this key. The cache therefore
        // holds only the latest batch, which loadCachedNews shows as page 1 on the next start.
        String data = GsonUtils.toJson(list);
        PrefsUtils.putPreference(App.getAppContext(), "save_news_msg", data);
        List<News> news = markNewsStates(list);
        if (page == 1) {
            adapter.setNewData(news);
        } else {
            adapter.addData(news);
        }
        // Resets the load-more footer so that the next scroll to the end can request another page.
        adapter.loadMoreComplete();

    }

    /**
     * The retry action restarts from page 1, the same way a pull-to-refresh does.
     */
    private void showLoadError() {
        try{
            if (binding.smartRefresh!=null) {
                binding.smartRefresh.finishRefresh();
            }
            if (adapter == null) {
                adapter = new NewsAdapter(newsList);
            }
            adapter.setEmptyView(createLoadFailedView(new RetryListener() {
                @Override
                public void onRetry() {
                    currentPage = 1;
                    isRefreshing = true;
                    isLoading = true;
                    loadNews(currentPage);
                }
            }));
        } catch (Exception e) {
        }
    }

    /**
     * Sets the read, top-badge and tag flags and the view type on each item in place, and on page
     * 1 updates the stored top and first article records. A null input returns null. Any exception
     * returns an empty list, because result is filled only after the whole loop has finished.
     */
    private List<News> markNewsStates(List<News> list) {
        if (list==null)  return null;

        List<News> data = new ArrayList<>();
        List<News> result = new ArrayList<>();
        try {
            List<NewsDaos> history = NewsDaoManager.getInstance().queryAll();
            boolean hasFirstTag = false;
            boolean hasTopTag = false;
            for (int i = 0; i < list.size(); i++) {
                News item = list.get(i);
                item.setShow_tag(true);
                for (NewsDaos base : history) {
                    // Only history rows with an empty first_id are compared by art_id. Rows added
                    // by a tap set only art_id, so they match here.
                    if (TextUtils.isEmpty(base.getFirst_id())
                            && TextUtils.equals(item.getArt_id(), base.getArt_id())) {
                        item.setClick(true);
                    }
                }
                // Only art_top equal to "1" shows the top badge; any other value, including null
                // or empty, hides it.
                if (!TextUtils.isEmpty(item.getArt_top())
                        && TextUtils.equals(item.getArt_top(), "1")) {
                    item.setShow_top(true);
                } else {
                    item.setShow_top(false);
                }

                // on the first page, remember the leading top article and the first regular article
                if (currentPage == 1 && !hasFirstTag) {
                    NewsDaos firstDao = NewsDaoManager.getInstance().queryFirstNews();
                    // Only the first top item is examined, because hasTopTag is then set. Example:
                    // for [top A, regular B] with the stored top already A, A changes nothing and
                    // leaves hasFirstTag false, so B is saved as the first article. If the stored
                    // top was another id, A replaces it and sets hasFirstTag, so B is not saved.
                    if (item.isShow_top()) {
                        if (!hasTopTag) {
                            NewsDaos topDao = NewsDaoManager.getInstance().queryTopNews();
                            if (topDao == null || (topDao != null
                                    && !TextUtils.equals(topDao.getArt_id(), item.getArt_id()))) {
                                NewsDaos topDao2 = new NewsDaos();
                                topDao2.setArt_id(item.getArt_id());
                                topDao2.setTop_id("4585451651648784");
                                // The old record is deleted before the insert, so this path leaves
                                // a single top record.
                                NewsDaoManager.getInstance().deleteTopNews();
                                NewsDaoManager.getInstance().insert(topDao2);
                                hasFirstTag = true;
                            }
                        }
                        hasTopTag = true;
                    } else {
                        if (firstDao == null || (firstDao != null
                                && !TextUtils.equals(firstDao.getFirst_art_id(), item.getArt_id()))) {
                            NewsDaos firstDao2 = new NewsDaos();
                            firstDao2.setFirst_art_id(item.getArt_id());
                            firstDao2.setFirst_id("123456789963258741");
                            // The same delete-then-insert keeps a single first-article record.
                            NewsDaoManager.getInstance().deleteFirstNews();
                            NewsDaoManager.getInstance().insert(firstDao2);
                        }
                        hasFirstTag = true;
                    }
                }

                // Example mapping: style "0" gives type 2, "3" gives 3 and "1" gives 4. Any other
                // value, including null, falls back to 2, the same as "0".
                if (TextUtils.equals(item.getArt_style(), "0")) {
                    item.setType(2);
                } else if (TextUtils.equals(item.getArt_style(), "3")) {
                    item.setType(3);
                } else if (TextUtils.equals(item.getArt_style(), "1")) {
                    item.setType(4);
                } else {
                    item.setType(2);
                }
                data.add(item);
            }
            if (data.size() > 0) {
                result.addAll(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for request 222 whenever the result carries data, whatever the result code.
        if (requestCode == 222 && data != null) {
            // A missing extra gives 0, which updates the first row.
            int position = data.getIntExtra("const.int", 0);
            if (adapter == null || adapter.getData()==null || adapter.getData().size() <= position) return;
            News base = adapter.getData().get(position);
            try {
                // A praise count of "7" becomes "8". A non-numeric or null value is left
                // unchanged, and the row is still redrawn below.
                int praise = Integer.valueOf(base.getArt_praise());
                base.setArt_praise((++praise) + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Passing the row as a payload lets the adapter rebind this single item instead of the
            // whole list.
            adapter.notifyItemChanged(position, base);
        }
    }




}
