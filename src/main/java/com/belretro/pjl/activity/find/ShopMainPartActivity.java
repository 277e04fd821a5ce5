/*
 * Lets the user pick main parts from a server-fetched list, either for an existing shop or for a
 * caller that wants the choice handed back. initData reads a shop id and earlier chosen ids from
 * the intent and sets up the list. loadMainParts then fetches every part, marks the passed-in ids,
 * and only then calls loadShopInfo, which also marks the parts the shop already has. The selection
 * lives in each MainPart's click flag inside the adapter's data, and the remaining methods read it
 * from there. With a positive parsed shop id the action button saves the ids to the server;
 * otherwise names and ids go back to the caller as the activity result.
 */
package com.belretro.pjl.activity.find;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.MainPartAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.MainPart;
import com.belretro.pjl.bean.ShopSearchInfo;
import com.belretro.pjl.databinding.ActivityShopMainPartBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopMainPartActivity extends BaseActivity<ActivityShopMainPartBinding> implements View.OnClickListener {
    private MainPartAdapter adapter;
    private String shopId;
    private List<String> selectedPartIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_main_part;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            shopId = getIntent().getStringExtra("const.KEY");
            // Unchecked cast of the ids a caller passed back from an earlier returnResult; stays
            // null when the extra is absent, which handleMainParts checks before use.
            selectedPartIds = (List<String>) getIntent().getSerializableExtra("const.list");
        }
        binding.listRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MainPartAdapter(new ArrayList<>());
        binding.listRecycler.setAdapter(adapter);
        // Tapping a child view of a row flips that part's click flag before any exclusivity rule
        // runs.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MainPart mainPart = (MainPart) adapter.getData().get(position);
                mainPart.setClick(!mainPart.isClick());
                // The exclusivity below applies only when editing a shop (positive parsed id);
                // otherwise parts toggle freely.
                if (CommonUtils.parseInt(shopId) > 0) {
                    // Part with id 1 is exclusive of all other parts
                    if (mainPart.getMap_id() == 1 && mainPart.isClick()) {
                        for (MainPart bean : ShopMainPartActivity.this.adapter.getData()) {
                            if (bean.isClick() && bean.getMap_id() != 1) {
                                bean.setClick(false);
                            }
                        }
                    } else {
                        // Any other tap, including deselecting id 1, clears id 1. Example: with 2
                        // and 3 selected, tapping 1 selects it and clears 2 and 3; tapping 2 next
                        // selects 2 and clears 1.
                        for (MainPart bean : ShopMainPartActivity.this.adapter.getData()) {
                            if (bean.getMap_id() == 1) {
                                bean.setClick(false);
                                break;
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                }

            }
        });
        binding.titleText.setOnClickListener(this);
        binding.actionText.setOnClickListener(this);
        loadMainParts();
    }

    private void loadMainParts() {
        RemoteServer.get().getMainPart()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<MainPart>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<MainPart>> listBean) {
                        handleMainParts(listBean);
                    }

                    // Each passed-in id string is parsed and marks only the first part with the
                    // same map id; ids with no match are ignored.
                    public void handleMainParts(Bean<List<MainPart>> listBean) {
                        if (listBean != null && listBean.getData() != null) {
                            if (selectedPartIds != null && selectedPartIds.size() > 0) {
                                for (String id : selectedPartIds) {
                                    for (MainPart bean : listBean.getData()) {
                                        if (CommonUtils.parseInt(id) == bean.getMap_id()) {
                                            bean.setClick(true);
                                            break;
                                        }
                                    }
                                }
                            }
                            // The list must hold the new data before loadShopInfo, because
                            // selectShopParts returns without marking anything while the adapter's
                            // list is empty.
                            adapter.setNewData(listBean.getData());
                            // Shop parts are added on top of the intent selection; nothing marked
                            // here is ever cleared.
                            loadShopInfo();
                        }
                    }
                });
    }

    private void loadShopInfo() {
        // A missing, zero or negative parsed shop id skips the request.
        if (CommonUtils.parseInt(shopId) <= 0) {
            return;
        }
        Map<String, Object> formMap = new HashMap<>();
        formMap.put("shop_id", shopId);
        RemoteServer.get().getShopInfo(formMap)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<ShopSearchInfo>>(this) {
                    @Override
                    public void onSuccess(Bean<ShopSearchInfo> shopSearchInfoBean) {
                        handleShopInfo(shopSearchInfoBean);
                    }

                    public void handleShopInfo(Bean<ShopSearchInfo> shopInfoBean) {
                        if (shopInfoBean != null && shopInfoBean.getData() != null) {
                            selectShopParts(shopInfoBean.getData().getMain_part());
                        }
                    }
                });
    }

    private void selectShopParts(List<MainPart> mainParts) {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            // Each of the shop's parts marks the first row with the same map id; shop parts not in
            // the list are skipped.
            for (MainPart part : mainParts) {
                for (MainPart bean : adapter.getData()) {
                    if (part.getMap_id() == bean.getMap_id()) {
                        bean.setClick(true);
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
    private void saveMainParts() {
        showLoading();
        // The request carries the selected ids joined by commas, as built by getSelectedIdsString.
        RemoteServer.get().setShopMainPart(getSelectedIdsString())
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(Bean<Object> objectBean) {
                        handleSaveResult(objectBean);
                    }

                    public void handleSaveResult(Bean<Object> objectBean) {
                        // Closes without setting a result, so in shop mode the caller gets nothing
                        // back.
                        finish();
                    }
                });
    }

    /**
     * Ids are returned as strings, the same form initData reads from "const.list", so a caller can
     * pass them back in to preselect. Gives an empty list when nothing is marked and null when the
     * list itself is empty.
     */
    private ArrayList<String> getSelectedIds() {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            ArrayList<String> selectedIds = new ArrayList<>();
            for (MainPart bean : adapter.getData()) {
                if (bean.isClick()) {
                    selectedIds.add(bean.getMap_id() + "");
                }
            }
            return selectedIds;
        }
        return null;
    }

    private String getSelectedIdsString() {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            StringBuilder selectedIds = new StringBuilder();
            for (MainPart bean : adapter.getData()) {
                if (bean.isClick()) {
                    selectedIds.append(bean.getMap_id() + ",");
                }
            }
            // Drops the trailing comma: marked ids 2 and 5 build "2,5," and return "2,5". Null is
            // returned when nothing is marked or the list is empty.
            if (!TextUtils.isEmpty(selectedIds.toString())) {
                return selectedIds.toString().substring(0, selectedIds.toString().length() - 1);
            }
        }
        return null;
    }

    private String getSelectedNames() {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            StringBuilder selectedIds = new StringBuilder();
            for (MainPart bean : adapter.getData()) {
                if (bean.isClick()) {
                    selectedIds.append(bean.getMap_name() + " ");
                }
            }
            // Each name is followed by a space, trailing one included: parts A and B give "A B ".
            return selectedIds.toString();
        }
        return null;
    }

    /**
     * Only clears the local flags; nothing is sent or returned until the action button is pressed.
     */
    private void clearSelection() {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            for (MainPart bean : adapter.getData()) {
                if (bean.isClick()) {
                    bean.setClick(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void returnResult() {
        String names = getSelectedNames();
        Intent intent = new Intent();
        // The names extra is left out when nothing is marked, but the ids extra is always put,
        // holding an empty list or null.
        if (!TextUtils.isEmpty(names)) {
            intent.putExtra("const.string", names);
        }
        intent.putExtra("const.list", getSelectedIds());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // titleText clears the selection; actionText commits it, by server save in shop mode or by
        // activity result otherwise.
        switch (v.getId()) {
            case R.id.titleText:
                clearSelection();
                break;
            case R.id.actionText:
                if (CommonUtils.parseInt(shopId) > 0) {
                    saveMainParts();
                } else {
                    returnResult();
                }

                break;
        }
    }
}
