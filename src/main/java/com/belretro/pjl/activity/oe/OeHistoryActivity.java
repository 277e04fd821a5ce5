/*
 * Shows the user's number search history and hands a chosen entry back to the screen that started
 * this one. The list is requested from the server when the screen opens, and the adapter is
 * created once the response arrives. Tapping an entry returns it with RESULT_OK under "const.KEY"
 * and closes the screen. The clear button asks the server to clear the history and then shows an
 * empty list.
 */
package com.belretro.pjl.activity.oe;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.StringAdatper;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.databinding.ActivityOeHistoryBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

public class OeHistoryActivity extends BaseActivity<ActivityOeHistoryBinding> {

    @Override
    protected void initData() {
        showLoading();
        RemoteServer.get().numberHistory2("get",0).compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this){
                    @Override
                    public void onSuccess(Object o) {
                        applyHistory((Bean<List<String>>) o);
                    }

                    private void applyHistory(Bean<List<String>> bean) {
                        showHistory(bean.getData());
                    }
                });
        binding.clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearHistory();
            }
        });
        // The layout manager is set here, while the adapter is attached later, in showHistory.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void showHistory(List<String> history) {
        StringAdatper adatper = null;
        // A null or empty list gets an empty adapter that shows the empty view and has no click
        // listener.
        if (history == null || history.isEmpty()) {
            adatper = new StringAdatper(new ArrayList<String>());
            adatper.setEmptyView(createEmptyView("无历史记录"));
        } else {
            adatper = new StringAdatper(history);
            adatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped history string is the result returned to the caller.
                    finishWithResult(history.get(position));
                }
            });
        }
        binding.recyclerView.setAdapter(adatper);
    }

    private void clearHistory() {

        RemoteServer.get().clearHistory2("clear",0).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this){
            @Override
            public void onSuccess(Object o) {
               handleCleared((Bean<String>) o);
            }

            private void handleCleared(Bean<String> bean) {
                // After the server confirms, the list is rebuilt as empty instead of being fetched
                // again.
                showHistory(null);
            }
        });
    }

    private void finishWithResult(String select) {
        Intent intent = new Intent();
        // The caller reads the chosen number from this extra.
        intent.putExtra("const.KEY", select);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oe_history;
    }
}
