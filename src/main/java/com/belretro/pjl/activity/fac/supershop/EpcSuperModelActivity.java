/*
 * Shows the first model level for a shop and brand. It requests level "L0", then flattens each
 * make into a header row followed by one row per mod1 entry. A tapped mod1 row forwards shop_id,
 * brand_id, mod1_id and a breadcrumb list to the screen that matches the level the server reported
 * as next. The breadcrumb starts with the "title" from the launching intent map.
 */
package com.belretro.pjl.activity.fac.supershop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.EpcModel1Adapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.EpcModel1;
import com.belretro.pjl.bean.EpcModel1Mul;
import com.belretro.pjl.bean.SuperModels;
import com.belretro.pjl.databinding.ActivityEpcSuperModelBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.json.GsonUtils;
import com.belretro.pjl.view.CusToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EpcSuperModelActivity extends BaseActivity<ActivityEpcSuperModelBinding> {
    private EpcModel1Adapter model1Adapter;
    /**
     * Breadcrumb titles, holding one entry from the intent's "title" (which may be null), or none
     * if the intent has no map.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    private String brandId;
    private String shopId;
    /**
     * "next" from the L0 response; decides which screen a tap opens, and stays null until a load
     * succeeds.
     */
    private String nextLevel;
    /**
     * Reused across loads: showModels clears and refills this one instance before handing it to
     * the adapter.
     */
    private ArrayList<EpcModel1Mul> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epc_super_model;
    }

    @Override
    protected void initView() {
        Map<String, Object> stringMap = IntentMapUtils.getMapFromIntent(getIntent());
        if (stringMap != null) {
            shopId = (String) stringMap.get("shop_id");
            brandId = (String) stringMap.get("brand_id");
            String title = (String) stringMap.get("title");
            titleList.add(title);
        }
        // The toolbar's right icon returns to the shop home screen.
        binding.toolbar.setOnIvRightClickListener(new CusToolbar.OnIvRightClickListener() {
            @Override
            public void OnIvRightClickListener(View view) {
                Intent intent = new Intent(EpcSuperModelActivity.this, SuperShopActivity.class);
                startActivity(intent);
            }
        });
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));

        model1Adapter = new EpcModel1Adapter(new ArrayList<>());
        model1Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EpcModel1Mul epcModel1 = (EpcModel1Mul) adapter.getData().get(position);
                Intent intent = new Intent();
                Map<String, Object> stringMap = new HashMap<>();
                stringMap.put("shop_id", shopId);
                stringMap.put("brand_id", brandId);
                stringMap.put("mod1_id", epcModel1.getMod1_id());
                // The tapped mod1 name is appended to a copy of this screen's titleList, and that
                // copy is passed on as "strList".
                ArrayList<String> nextTitleList = new ArrayList<>(titleList);
                nextTitleList.add(epcModel1.getMod1_name());
                stringMap.put("strList", nextTitleList);
                // Maps the server's next level to a screen: "item" goes to the item list, and
                // "L1", "L2" and "L3" go to the second, third and fourth model screens.
                if (TextUtils.equals(nextLevel, "item"))
                    intent.setClass(EpcSuperModelActivity.this, EpcItemActivity.class);
                else if (TextUtils.equals(nextLevel, "L1"))
                    intent.setClass(EpcSuperModelActivity.this, EpcModel2Activity.class);
                else if (TextUtils.equals(nextLevel, "L2"))
                    intent.setClass(EpcSuperModelActivity.this, EpcModel3Activity.class);
                else if (TextUtils.equals(nextLevel, "L3"))
                    intent.setClass(EpcSuperModelActivity.this, EpcModel4Activity.class);
                // Any other or missing level leaves the intent without a class and the tap does
                // nothing.
                if (intent.getComponent() == null)
                    return;

                IntentMapUtils.putMapInIntent(intent, stringMap);
                startActivity(intent);
            }
        });
        binding.recycler.setAdapter(model1Adapter);
        loadData();
    }

    private void loadData() {
        showLoading();
        // Always the top level "L0"; deeper levels are requested by the following screens.
        Map<String, Object> map = new HashMap<>();
        map.put("shopid", shopId);
        map.put("brand_id", brandId);
        map.put("level", "L0");
        RemoteServer.get().getSuperModels(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object data) {
                        handleSuperModels((Bean<SuperModels>) data);
                    }

                    public void handleSuperModels(Bean<SuperModels> data) {
                        SuperModels superModels = data.getData();
                        if (superModels != null) {
                            // Saved before the rows are built so taps use this response's next
                            // level.
                            nextLevel = superModels.getNext();
                            if (superModels.getData() != null) {
                                // The payload is serialized to JSON and parsed back with a
                                // TypeToken to get typed EpcModel1 objects.
                                String strBean = GsonUtils.toJson(superModels.getData());
                                if (!TextUtils.isEmpty(strBean)) {
                                    Gson gson = new Gson();
                                    List<EpcModel1> epcModel1List = gson.fromJson(strBean, new TypeToken<List<EpcModel1>>() {
                                    }.getType());
                                    showModels(epcModel1List);
                                }
                            }
                        }
                        // Set after every successful response, so an empty adapter shows the empty
                        // view.
                        model1Adapter.setEmptyView(createEmptyView(""));
                    }

                    @Override
                    public boolean onFail() {
                        showToast("获取数据失败，请重试");
                        return super.onFail();
                    }
                });
    }

    /**
     * Flattens makes into mixed rows. For example, one make M with mods A and B gives [header M
     * (type 2), A (type 1), B (type 1)]. A blank or whitespace-only make name adds no header, but
     * its mods are still added. A null or empty input list only sets the empty view.
     */
    private void showModels(List<EpcModel1> epcModel1List) {
        if (epcModel1List != null && epcModel1List.size() > 0) {
            items.clear();
            for (int i = 0; i < epcModel1List.size(); i++) {
                if (!TextUtils.isEmpty(epcModel1List.get(i).getMake_name())
                        && !TextUtils.isEmpty(epcModel1List.get(i).getMake_name().trim())) {
                    EpcModel1Mul epcModel12 = new EpcModel1Mul();
                    epcModel12.setItemType(2);
                    epcModel12.setMake_name(epcModel1List.get(i).getMake_name());
                    epcModel12.setMake_id(epcModel1List.get(i).getMake_id());
                    items.add(epcModel12);
                }
                if (epcModel1List.get(i).getMods() != null && epcModel1List.get(i).getMods().size() > 0) {
                    for (EpcModel1.ModsBean modsBean : epcModel1List.get(i).getMods()) {
                        EpcModel1Mul epcModel1Mul = new EpcModel1Mul();
                        epcModel1Mul.setItemType(1);
                        epcModel1Mul.setMod1_name(modsBean.getMod1_name());
                        epcModel1Mul.setMod1_id(modsBean.getMod1_id());
                        items.add(epcModel1Mul);
                    }
                }
            }
            // Passes the shared items list itself, not a copy.
            model1Adapter.setNewData(items);
        } else {
            model1Adapter.setEmptyView(createEmptyView(""));
        }
    }
}
