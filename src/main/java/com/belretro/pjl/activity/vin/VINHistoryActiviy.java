/*
 * Shows the VIN lookup history fetched from the server and hands a tapped VIN on to whichever
 * screen opened this one. initData stores the "from" extra and requests the history, and
 * showHistory builds a fresh adapter from the result. Tapping the container clears the history on
 * the server and then redraws the list as empty. What a tapped VIN does depends on the "from"
 * value: three known caller names start their own screen with the VIN, and any other value returns
 * the VIN as an activity result.
 */
package com.belretro.pjl.activity.vin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.activity.order.OrderMenuActivity;
import com.belretro.pjl.activity.order.RepairBuyActivity;
import com.belretro.pjl.adapter.StringAdatper;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.databinding.ActivityVinHistoryBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

public class VINHistoryActiviy extends BaseActivity<ActivityVinHistoryBinding> {
    /**
     * Caller name read from the "from" extra. It is null when the extra is absent, which sends
     * item taps to returnVin.
     */
    private String fromActivity;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            fromActivity = getIntent().getStringExtra("from");
        }
        // The "get" request goes through the shared scheduler transformer. The successful payload
        // is cast to a bean holding a list of VIN strings and passed to showHistory.
        RemoteServer.get().vinHistory("get").compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object data) {
                handleHistory((Bean<List<String>>) data);
            }

            private void handleHistory(Bean<List<String>> listBean) {
                showHistory(listBean.getData());
            }
        });
        // Tapping the container calls clearHistory, which sends the server the clear-history
        // request.
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Each call makes a new adapter instead of updating the old one, so the empty view and click
     * listener always match the latest data. A null or empty list gets an empty adapter with a
     * no-history empty view and no click listener. Otherwise each row's position indexes straight
     * into history.
     */
    private void showHistory(List<String> history) {
        StringAdatper adatper;
        if (history == null || history.isEmpty()) {
            adatper = new StringAdatper(new ArrayList<String>());
            adatper.setEmptyView(createEmptyView("无历史记录"));
        } else {
            adatper = new StringAdatper(history);
            adatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Example: opened with from="OrderMenuActivity", tapping row 2 calls
                    // OrderMenuActivity.start10 with history.get(2).
                    if (TextUtils.equals(fromActivity, "VINActivity")) {
                        VINActivity.start(VINHistoryActiviy.this, history.get(position));
                    } else if (TextUtils.equals(fromActivity, "OrderMenuActivity")) {
                        OrderMenuActivity.start10(VINHistoryActiviy.this, history.get(position));
                    } else if (TextUtils.equals(fromActivity, "RepairBuyActivity")) {
                        RepairBuyActivity.launch(VINHistoryActiviy.this, history.get(position));
                    } else {
                        returnVin(history.get(position));
                    }
                }
            });
        }
        binding.recyclerView.setAdapter(adatper);
    }

    private void clearHistory() {
        RemoteServer.get().cleanVinHistory("clear").compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object data) {
                handleClean((Bean<String>) data);
            }

            private void handleClean(Bean<String> stringBean) {
                // Passing null reuses the empty-list path of showHistory, so a successful clear
                // shows the no-history view without another fetch.
                showHistory(null);
            }
        });
    }

    /**
     * Puts the VIN under "const.KEY" with RESULT_OK and closes, for callers that started this
     * screen for a result.
     */
    private void returnVin(String vin) {
        Intent intent = new Intent();
        intent.putExtra("const.KEY", vin);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_vin_history;
    }
}
