/*
 * Shows a growth-record history as a list of day groups, fetched from the server in 15-day windows
 * that step backwards in time on each load-more. initData sets the first window to end now, wires
 * the adapter and sends the first request. The load-more listener shifts the window and bumps
 * pageIndex before requesting again. Each response is grouped into GrowthDay entries by formatted
 * month-day, then either replaces the list (page 1) or is appended to it.
 */
package com.belretro.pjl.activity.mine;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.GrowthAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.GrowthDay;
import com.belretro.pjl.bean.GrowthHistory;
import com.belretro.pjl.bean.GrowthTotal;
import com.belretro.pjl.databinding.ActivityGrowthBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.DateUtils;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrowthActivity extends BaseActivity<ActivityGrowthBinding> {

    /**
     * Handed to the adapter when it is built; later pages go through setNewData/addData, and the
     * same-named local list inside handleGrowth shadows this field.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    private GrowthAdapter adapter;

    private long beginTime;//起始时间
    private long endTime;//结束时间
    /**
     * 15 days in milliseconds: 15*24*60*60*1000 = 1,296,000,000, which still fits in int before it
     * is widened to long.
     */
    private long rangeMillis = 15 * 24 * 60 * 60 * 1000;//查询时间范围
    /**
     * Starts at 1 for the first window; handleGrowth reads it when the response arrives, to choose
     * between replacing and appending and to mark the first header item.
     */
    private int pageIndex = 1;

    @Override
    protected void initData() {

        // The first query window is [now - 15 days, now].
        beginTime = System.currentTimeMillis() - rangeMillis;
        endTime = System.currentTimeMillis();

        adapter = new GrowthAdapter(items);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Slides the window back by one range with no overlap, e.g. from [now-15d, now] to
                // [now-30d, now-15d]; pageIndex goes up so this response is appended rather than
                // replacing the list.
                endTime = beginTime;
                beginTime = beginTime - rangeMillis;
                pageIndex++;
                loadGrowth(beginTime, endTime);
            }
        }, binding.recyclerView);

        showLoading();
        pageIndex = 1;
        loadGrowth(beginTime, endTime);

        DateUtils.formatDate(20L);

    }

    private void loadGrowth(long btime, long etime) {
        Map<String, Object> params = new HashMap<>();
        params.put("btime", DateUtils.formatDate(btime) + " 24:00:00");
        params.put("etime", DateUtils.formatDate(etime) + " 24:00:00");

        RemoteServer.get().getGrowthList(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleGrowth((Bean<GrowthTotal>) o);
                    }

                    private void handleGrowth(Bean<GrowthTotal> bean) {

                        // Once the window's end is at or before this fixed cutoff, paging stops
                        // and the response is ignored, so the list cannot be scrolled back any
                        // further.
                        if (etime <= 1554652800000L) {//1554652800 2019-04-08
                            adapter.loadMoreEnd();
                            return;
                        }

                        // An empty window only completes this load, not the whole list, so further
                        // scrolling moves on to the next earlier window.
                        if (bean == null || bean.getData() == null || bean.getData().getData() == null || bean.getData().getData().size() <= 0) {
                            adapter.loadMoreComplete();
                            return;
                        }
                        adapter.loadMoreComplete();
                        List<GrowthHistory> growthHistoryList = new ArrayList<>();
                        List<GrowthDay> growthDays = new ArrayList<>();
                        GrowthDay growthDay = new GrowthDay();
                        for (int i = 0; i < bean.getData().getData().size(); i++) {
                            GrowthHistory growthHistory = bean.getData().getData().get(i);
                            String ug_atime = growthHistory.getUg_atime();
                            // ug_atime holds seconds and is multiplied by 1000 to get
                            // milliseconds; if it is not numeric the exception is swallowed and
                            // the record keeps whatever month-day value it already had.
                            try {
                                growthHistory.setMonthDayTime(DateUtils.formatMonthDay(Long.valueOf(ug_atime) * 1000));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A single record becomes one group directly, because the general loop
                            // below would add it to the list but never flush it: flushing only
                            // happens when a later record is seen or at the last index after a
                            // comparison.
                            if (bean.getData().getData().size() == 1) {
                                growthHistoryList.add(growthHistory);
                                growthDay.setTime(growthHistory.getMonthDayTime());
                                growthDay.setGrowthHistoryList(growthHistoryList);
                                growthDays.add(growthDay);
                                break;
                            }
                            // Records are grouped by runs of equal month-day strings, compared
                            // against the group's first record, so same-day records separated by
                            // another day end up in separate groups. Trace A(day1), B(day1),
                            // C(day2): A starts the group, B joins it, C flushes [A,B] and, being
                            // last, is flushed as its own group, giving two GrowthDay items.
                            if (growthHistoryList.size() == 0) {
                                growthHistoryList.add(growthHistory);
                            } else {
                                if (TextUtils.equals(growthHistoryList.get(0).getMonthDayTime(), growthHistory.getMonthDayTime())) {
                                    growthHistoryList.add(growthHistory);
                                    // The last record closes the open group here, since no later
                                    // record will trigger the flush.
                                    if (i == bean.getData().getData().size() - 1) {
                                        growthDay.setGrowthHistoryList(growthHistoryList);
                                        growthDay.setTime(growthHistoryList.get(0).getMonthDayTime());
                                        growthDays.add(growthDay);
                                    }
                                } else {
                                    growthDay.setGrowthHistoryList(growthHistoryList);
                                    growthDay.setTime(growthHistoryList.get(0).getMonthDayTime());
                                    growthDays.add(growthDay);
                                    // A fresh GrowthDay and list are needed because the flushed
                                    // ones are now held in growthDays.
                                    growthDay = new GrowthDay();
                                    growthHistoryList = new ArrayList<>();
                                    growthHistoryList.add(growthHistory);
                                    if (i == bean.getData().getData().size() - 1) {
                                        growthDay.setGrowthHistoryList(growthHistoryList);
                                        growthDay.setTime(growthHistoryList.get(0).getMonthDayTime());
                                        growthDays.add(growthDay);
                                    }
                                }
                            }
                        }
                        List<MultiItemEntity> items = new ArrayList<>();
                        for (int i = 0; i < growthDays.size(); i++) {
                            // Only the very first group of the first page gets item type 1; every
                            // other group, including the first group of later pages, gets type 2.
                            if (i == 0 && pageIndex == 1) {
                                growthDays.get(i).setItmeType(1);
                            } else {
                                growthDays.get(i).setItmeType(2);
                            }
                            items.add(growthDays.get(i));
                        }

                        // Page 1 replaces the adapter data; later pages are appended after the
                        // older windows.
                        if (pageIndex == 1) {
                            adapter.setNewData(items);
                        } else {
                            adapter.addData(items);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_growth;
    }
}
