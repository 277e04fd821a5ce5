/*
 * Shows the user's withdrawal records in a paged list, ten rows per request. initData sets up the
 * RecyclerView and adapter, registers a load-more listener and then fetches the first page.
 * loadRecords sends the current page and passes the reply to the adapter. The page field is the
 * state both paths share: the listener raises it before a request, and onFail lowers it again when
 * a later page fails, so the next scroll asks for the same page again.
 */
package com.belretro.pjl.activity.mine;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.WithdrawRecordAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.WithdrawRecord;
import com.belretro.pjl.databinding.ActivityWithDrawRecordBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawRecordActivity extends BaseActivity<ActivityWithDrawRecordBinding> {
    private WithdrawRecordAdapter adapter;
    private int page = 1;

    @Override
    protected void initData() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WithdrawRecordAdapter(new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The list holds fewer than 10 rows only when the first page came back short, so
                // there is nothing further to fetch and the footer is closed at once.
                if (adapter.getData().size() >= 10) {
                    // page is bumped before the call so loadRecords sends the next number, e.g.
                    // 1 becomes 2 after the first 10 rows.
                    page++;
                    loadRecords();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, binding.recyclerView);
        loadRecords();
    }

    public void loadRecords() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        RemoteServer.get().getWithdrawRecord(map).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object o) {
                handleResult((Bean<List<WithdrawRecord>>) o);
            }

            public void handleResult(Bean<List<WithdrawRecord>> bean) {
                adapter.setEmptyView(createEmptyView("无提现记录"));
                // loadMoreComplete runs first so that the loadMoreEnd in the empty branch below
                // can still mark the list as finished.
                adapter.loadMoreComplete();
                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                    // Page 1 replaces whatever is shown and later pages append, e.g. page 2 adds
                    // rows 11 to 20 after the first ten.
                    if (page == 1) {
                        adapter.setNewData(bean.getData());
                    } else {
                        adapter.addData(bean.getData());
                    }
                } else {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public boolean onFail() {
                // Undoing the increment keeps page at the last page that loaded, e.g. a failed
                // page 3 sets it back to 2. A failed first load leaves it at 1.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
                showToast2("获取数据失败，请重试");
                return super.onFail();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw_record;
    }
}
