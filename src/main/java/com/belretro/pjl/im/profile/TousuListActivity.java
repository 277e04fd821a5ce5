/*
 * Shows the signed-in user's filed reports in a list. initData sets up the title bar and an empty
 * adapter, then loadReports asks the server for the list with an empty parameter map. On success
 * the adapter gets the data, and then an empty view is attached for when nothing came back.
 */
package com.belretro.pjl.im.profile;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belretro.binding.R;
import com.belretro.pjl.adapter.TousuListAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.TousuList;
import com.belretro.pjl.databinding.ActivityTousuListBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The reports the user has filed, newest as the server orders them, with their review state.
 */
public class TousuListActivity extends BaseActivity<ActivityTousuListBinding> {
    private TousuListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tousu_list;
    }

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        binding.titleBar.setTitle("我的投诉", ITitleBarLayout.POSITION.MIDDLE);
        binding.titleBar.setOnLeftClickListener(v -> finish());
        // The adapter starts with an empty list and is attached before loadReports runs, so
        // onSuccess always has an adapter to fill.
        adapter = new TousuListAdapter(new ArrayList<TousuList>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        loadReports();
    }

    private void loadReports() {
        // The loading indicator is shown before the request is made and is not hidden in this
        // class; the observer receives this activity.
        showLoading();
        RemoteServer.get().getMyTousuList(new HashMap<String, Object>())
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<TousuList>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<TousuList>> bean) {
                        // A null reply or null data leaves the list empty. The empty view below
                        // then shows "no records" instead of a blank screen.
                        if (bean != null && bean.getData() != null) {
                            adapter.setNewData(bean.getData());
                        }
                        // The empty view is set after the data in both branches, so it only
                        // appears when the adapter ends up with no items.
                        adapter.setEmptyView(createEmptyView("暂无投诉记录"));
                    }
                });
    }
}
