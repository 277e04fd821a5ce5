/*
 * Fetches the logistics tracking for one refund shipment and lists it in a RecyclerView, grouped
 * by time key. initData reads the id from the intent, sets up the adapter with an empty-state
 * view, then calls loadTracks. The network result flows through handleDetail into showTracks,
 * which turns Gson's untyped map into adapter beans and replaces the adapter's data. With no id,
 * no request is sent and the list stays on its empty view.
 */
package com.belretro.pjl.activity.myorder;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.internal.LinkedTreeMap;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.SendTimeAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.SendDetail;
import com.belretro.pjl.databinding.ActivityRefuseLogisticsBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RefuseLogisticsActivity extends BaseActivity<ActivityRefuseLogisticsBinding> {

    /**
     * Read from the "const.KEY" intent extra; when it is null or empty, loadTracks returns before
     * sending anything.
     */
    private String logisticsId;
    private SendTimeAdapter adapter;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            logisticsId = getIntent().getStringExtra("const.KEY");
        }
        adapter = new SendTimeAdapter(new ArrayList<>());
        // The empty view shows whenever the adapter data is empty: before loading, when the
        // response has no tracks, or when ext_track is not a map.
        adapter.setEmptyView(createEmptyView("暂时没有物流信息"));
        binding.recyclerViewSend.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewSend.setAdapter(adapter);
        loadTracks();
    }

    private void loadTracks() {
        if (TextUtils.isEmpty(logisticsId)) {
            return;
        }
        showProgress();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", logisticsId);
        map.put("type", "refund");
        // MyOrderActivity.isSeller is a static flag shared with that screen; when it is set, the
        // request also carries isfrom=shop.
        if (MyOrderActivity.isSeller) {
            map.put("isfrom", "shop");
        }
        RemoteServer.get().getLogisDetail(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleDetail((Bean<SendDetail>) o);
                    }

                    public void handleDetail(Bean<SendDetail> sendDetailBean) {
                        showTracks(sendDetailBean.getData());
                        // The progress is hidden only after the list is filled; onError below
                        // hides it when the request fails.
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgress();
                    }
                });
    }

    private void showTracks(SendDetail detail) {
        if (detail == null) {
            return;
        }
        List<SendDetail.TimeDetailBean> details = new ArrayList<>();
        // Gson turns a JSON object of unknown shape into a LinkedTreeMap, and any other type
        // leaves details empty. Each key becomes a group heading, and each value is a list of maps
        // holding "time" and "context" strings.
        if (detail.getExt_track() != null && detail.getExt_track() instanceof LinkedTreeMap) {
            LinkedTreeMap track = (LinkedTreeMap) detail.getExt_track();
            Set<Map.Entry<String, List<LinkedTreeMap>>> entrys = track.entrySet();
            for (Map.Entry<String, List<LinkedTreeMap>> entry : entrys) {
                SendDetail.TimeDetailBean detailBean = new SendDetail.TimeDetailBean();
                List<SendDetail.TimeBean> beanList = new ArrayList<>();
                detailBean.setTime(entry.getKey());
                for (LinkedTreeMap item : entry.getValue()) {
                    SendDetail.TimeBean timeBean = new SendDetail.TimeBean();
                    Set<Map.Entry<String, String>> itemData = item.entrySet();
                    for (Map.Entry<String, String> itemEntry : itemData) {
                        // Keys other than "time" and "context" are ignored, and a missing key
                        // leaves that field unset.
                        if (TextUtils.equals(itemEntry.getKey(), "time")) {
                            timeBean.setTime(itemEntry.getValue());
                        } else if (TextUtils.equals(itemEntry.getKey(), "context")) {
                            timeBean.setContext(itemEntry.getValue());
                        }
                    }
                    beanList.add(timeBean);
                }
                detailBean.setTimeBeanList(beanList);
                // Only the first group's first item is flagged, because details is empty only
                // during the first pass; if that first group has no items, no item is flagged at
                // all.
                if (details.size() == 0 && detailBean.getTimeBeanList() != null && detailBean.getTimeBeanList().size() > 0) {
                    detailBean.getTimeBeanList().get(0).setFirst(true);
                }
                details.add(detailBean);
            }
        }
        // setNewData replaces the list rather than appending, so the screen shows only the latest
        // response.
        adapter.setNewData(details);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refuse_logistics;
    }
}
