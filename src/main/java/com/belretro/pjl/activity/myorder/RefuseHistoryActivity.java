/*
 * Lists the refund history records for one order. initData reads the order id and attaches an
 * adapter built on an empty list. loadRefuseHistory then fetches records from the seller or buyer
 * endpoint, chosen by MyOrderActivity.isSeller, and replaces the adapter's data with the result.
 */
package com.belretro.pjl.activity.myorder;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belretro.binding.R;
import com.belretro.pjl.adapter.RefuseHistoryAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.RefuseHistory;
import com.belretro.pjl.databinding.ActivityRefuseHistoryBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 退货记录
 */
public class RefuseHistoryActivity extends BaseActivity<ActivityRefuseHistoryBinding> {

    private String orderId;
    /**
     * The adapter starts on this empty list; setNewData swaps in the server data.
     */
    private List<RefuseHistory> histories = new ArrayList<>();
    private RefuseHistoryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refuse_history;
    }

    @Override
    protected void initData() {
        if(getIntent() != null) {
            // A missing extra leaves orderId null, and loadRefuseHistory then skips loading.
            orderId = getIntent().getStringExtra("const.KEY");
        }
        // The adapter is attached before loading, so the list exists while the request runs.
        adapter = new RefuseHistoryAdapter(histories);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        loadRefuseHistory();
    }
    private void loadRefuseHistory() {
        // Without an order id, no request is made and no loading indicator is shown.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // Both endpoints take the id under the key "ordId".
        map.put("ordId", orderId);
        // The static seller flag holds its value from the last MyOrderActivity launch and picks
        // the seller or buyer history endpoint.
        if (MyOrderActivity.isSeller) {
            RemoteServer.get().getSellerRefundHistory(map).compose(RxSchedulers
                    .composeSchedulers())
                    .subscribe(new TObserver<Object>(this) {
                        @Override
                        public void onSuccess(Object o) {
                            // The untyped response is cast to a list of records; both branches
                            // handle it the same way.
                            handleHistories((Bean<List<RefuseHistory>>) o);
                        }
                        public void handleHistories(Bean<List<RefuseHistory>> bean) {
                            adapter.setNewData(bean.getData());
                        }
                    });
        } else {
            RemoteServer.get().getRefundHistory(map).compose(RxSchedulers
                    .composeSchedulers())
                    .subscribe(new TObserver<Object>(RefuseHistoryActivity.this) {
                        @Override
                        public void onSuccess(Object o) {
                            handleHistories((Bean<List<RefuseHistory>>) o);
                        }

                        public void handleHistories(Bean<List<RefuseHistory>> bean) {
                            adapter.setNewData(bean.getData());
                        }
                    });

        }
    }
}
