/*
 * Shows a paged list of TcdFacMod3Item rows, ten per page, for the id read from the launching
 * intent. parseIntent fills the fields from the intent map and sets the subtitle. loadItems then
 * requests the page named by page, and its observer either replaces or appends the adapter data.
 * Tapping a row's child view opens CarPartClassifyActivity with values taken from that row, plus
 * mod3Id and fsEngine. onNewIntent parses the new intent and restarts from page 1, so a reused
 * instance shows the new list instead of appending to the old one.
 */
package com.belretro.pjl.activity.fac;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belretro.binding.R;
import com.belretro.pjl.activity.epc.CarPartClassifyActivity;
import com.belretro.pjl.adapter.TcdFacMod3ItemAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.TcdFacMod3Item;
import com.belretro.pjl.databinding.ActivitySuperTcdItemBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.GsonUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuperTcdCnItemActivity extends BaseActivity<ActivitySuperTcdItemBinding> {

    /**
     * Read from the "fac_id" intent key. When it is empty, loadItems shows a toast and sends no
     * request.
     */
    private String tcdId;

    /**
     * 1-based page number sent as "page". It is incremented before a load-more request and
     * decremented again when that request fails, so a failed page is retried on the next
     * load-more.
     */
    private int page = 1;

    private TcdFacMod3ItemAdapter adapter;

    private String title;

    private String logo;

    private String number;

    private String engine;

    private String tag;

    /**
     * Set only when "fs_engine" holds a Boolean; otherwise it keeps its earlier value (false at
     * first). It is forwarded to the next screen under "engine".
     */
    private boolean fsEngine;

    /**
     * Optional. It is sent as the "mod3_id" filter and forwarded on click only when it is
     * non-empty.
     */
    private String mod3Id;

    private boolean collected;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_tcd_item;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Parsing has to run before loadItems so the request uses the new tcdId and mod3Id.
        // Resetting page to 1 makes the result replace the list rather than append to it.
        parseIntent(intent);
        //请求数据.
        page = 1;
        loadItems();
    }

    @Override
    protected void initData() {
        page = 1;
        // Must run before loadItems at the end of this method, which returns early without a
        // tcdId.
        parseIntent(getIntent());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TcdFacMod3ItemAdapter(new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        binding.goToList.setVisibility(View.GONE);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SuperTcdCnItemActivity.this, CarPartClassifyActivity.class);
                TcdFacMod3Item bean = (TcdFacMod3Item) adapter.getData().get(position);
                Map<String, Object> map = new HashMap<>();
                map.put("type", "");
                map.put("", bean.getPro_id());
                if (bean.getNum() != null && bean.getNum() != null) {
                    String json = GsonUtils.toJson(bean.getNum());
                    // Serialises getNum() back to JSON and parses it as a typed List<NumBean>,
                    // whatever concrete type the field holds.
                    List<TcdFacMod3Item.NumBean> numBeanList = new Gson().fromJson(json, new TypeToken<List<TcdFacMod3Item.NumBean>>(){}.getType());
                    if (numBeanList != null && numBeanList.size() > 0) {
                        String display = "";
                        // Takes the display of the first entry that matches the factory test and
                        // stops there.
                        for (TcdFacMod3Item.NumBean item : numBeanList) {
                            if ("".equalsIgnoreCase(item.getFactory())) {
                                display = item.getDisplay();
                                break;
                            }
                        }
                        // Falls back to the first entry's display when no entry matched or the
                        // matched display was empty.
                        if (TextUtils.isEmpty(display) && numBeanList.get(0) != null) {
                            display = numBeanList.get(0).getDisplay();
                        }
                        map.put("", display);
                    }
                }
                if (!TextUtils.isEmpty(mod3Id)) {
                    map.put("", mod3Id);
                }
                map.put("engine", fsEngine);

                IntentMapUtils.putMapInIntent(intent, map);
                startActivity(intent);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fewer than 10 rows loaded in total means the first page was short, so there are
                // no more pages. For example, 7 rows ends load-more, while 10 rows requests page
                // 2. The threshold matches the "per" value of 10 used in loadItems.
                if (adapter.getData() == null || adapter.getData().size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    page++;
                    loadItems();
                }
            }
        }, binding.recyclerView);
        loadItems();
    }

    public void loadItems() {
        if (TextUtils.isEmpty(tcdId)) {
            showToast2("获取数据失败，该列表下数据不存在");
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("", tcdId);
        if (!TextUtils.isEmpty(mod3Id)) {
            map.put("mod3_id", mod3Id);
        }
        map.put("page", page);
        // Page size. It must stay equal to the threshold in the load-more listener.
        map.put("per", 10);
        RemoteServer.get().getTcdFacMod3Item(
                map
        ).compose(RxSchedulers.composeSchedulers()).subscribe(
                new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        Bean<List<TcdFacMod3Item>> bean = (Bean<List<TcdFacMod3Item>>) o;
                        handleBean(bean);
                    }

                    public void handleBean(Bean<List<TcdFacMod3Item>> bean) {
                        // Clears the load-more state before any branch, so the footer is reset
                        // whatever the response holds.
                        adapter.loadMoreComplete();
                        // Traced cases: page 1 with rows replaces the data; page 1 with null or
                        // empty data ends load-more and sets the empty view; a later page with
                        // rows appends them; a later page without rows ends load-more. The inner
                        // page == 1 branch is reached only when the data is non-empty, because the
                        // outer test requires that on page 1.
                        if (bean != null && bean.getData() != null && bean.getData().size() > 0 || page != 1) {
                            if (page == 1 || (bean != null && bean.getData() != null && bean.getData().size() > 0)) {
                                if (page == 1) {
                                    adapter.setNewData(bean.getData());
                                } else {
                                    adapter.addData(bean.getData());
                                }
                                adapter.setEmptyView(createEmptyListView(""));
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            adapter.loadMoreEnd();
                            adapter.setEmptyView(createEmptyListView(""));
                        }
                    }

                    @Override
                    public boolean onFail() {
                        // Rolls back the increment made by the load-more listener. A failure on
                        // page 1 leaves page at 1 and does not touch the load-more footer.
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                        showToast2("");
                        return super.onFail();
                    }
                }
        );
    }

    private void parseIntent(Intent intent) {
        Map<String, Object> mapFromIntent = IntentMapUtils.getMapFromIntent(intent);
        ArrayList<String> subClassifyParams = null;
        if (mapFromIntent != null) {
            // tcdId, mod3Id and title are always overwritten, with null if their key is absent.
            // number, logo, engine and tag are guarded by containsKey, so they keep their earlier
            // values when a new intent omits them.
            tcdId = (String) mapFromIntent.get("fac_id");
            mod3Id = (String) mapFromIntent.get("mod3_id");
            title = (String) mapFromIntent.get("title");
            if (mapFromIntent.containsKey("number")) {
                number = (String) mapFromIntent.get("number");
            }
            if (mapFromIntent.containsKey("logo")) {
                logo = (String) mapFromIntent.get("logo");
            }
            if (mapFromIntent.containsKey("engine")) {
                engine = (String) mapFromIntent.get("engine");
            }
            if (mapFromIntent.containsKey("")) {
                tag = (String) mapFromIntent.get("");
            }
            // The instanceof test keeps a non-Boolean value from being unboxed, which would throw.
            if (mapFromIntent.get("fs_engine") != null && mapFromIntent.get("fs_engine") instanceof Boolean) {
                fsEngine = (boolean) mapFromIntent.get("fs_engine");
            }
            if (mapFromIntent.get("col_status") != null && mapFromIntent.get("col_status") instanceof Boolean) {
                collected = (boolean) mapFromIntent.get("col_status");
            }
            subClassifyParams = (ArrayList<String>) mapFromIntent.get("const.list");
        }
        binding.goToList.setVisibility(View.GONE);
        StringBuilder stringBuilder = new StringBuilder();
        // Builds the subtitle from every element after the first, each followed by a space. For
        // example, ["A","B","C"] gives "B C ". A null list or a list of one element gives an empty
        // string, and the title view is then hidden.
        if (subClassifyParams != null && subClassifyParams.size() > 1) {
            for (int i = 1; i < subClassifyParams.size(); i++) {
                stringBuilder.append(subClassifyParams.get(i) + " ");
            }
        }
        if (TextUtils.isEmpty(stringBuilder.toString())) {
            binding.titleText.setVisibility(View.GONE);
        } else {
            binding.titleText.setText(stringBuilder.toString());
            binding.titleText.setVisibility(View.VISIBLE);
        }
    }
}
