/*
 * Shows one level of a drill-down list of SuperEpcCC rows, fetched with getSuperModels using the
 * request parameters that arrive in the launching intent. The intent map carries four values from
 * screen to screen: "data" (the request parameters), "map" (a lookup from level name to screen
 * type), "strList" (breadcrumb labels) and "type_list" (the screen type behind each breadcrumb).
 * Each response's next field is stored in nextLevel, and a row tap uses it, with the "map" lookup,
 * to pick the next activity and pass the four values on, each extended by one step. initData wires
 * views and the adapter before the first load, and onNewIntent repeats the intent parsing and
 * reloads when an existing instance is reused.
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
import com.belretro.pjl.adapter.SuperEpcCCAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.SuperEpcCC;
import com.belretro.pjl.bean.SuperModels;
import com.belretro.pjl.databinding.ActivityEpcCcBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.json.GsonUtils;
import com.belretro.pjl.view.TextViewList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the navigation state read from the intent; row taps forward it to the next screen, and
 * breadcrumb taps read it.
 */
public class EpcCCActivity extends BaseActivity<ActivityEpcCcBinding> {
    private SuperEpcCCAdapter adapter;
    /**
     * modelMap maps a level name to a screen type string and is only read when routing a tap;
     * requestParams is the query for getSuperModels and becomes the next screen's "data" once the
     * tapped row's keys are added.
     */
    private HashMap<String, Object> modelMap, requestParams;
    /**
     * strList holds the breadcrumb labels shown in textViewList; typeList runs in step with it,
     * entry i naming the screen type behind label i.
     */
    private ArrayList<String> strList = new ArrayList<>(),
            typeList = new ArrayList<>();
    /**
     * nextLevel stays null until a response with data arrives, and is replaced by every later one.
     */
    private String title = null, nextLevel, dtype;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epc_cc;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reads the same keys as initData from the new intent, then reloads; when the intent has
        // no map the old state and rows are kept.
        Map<String, Object> map = IntentMapUtils.getMapFromIntent(intent);
        if (map != null) {
            // Both lists are emptied first, so if the map has no "strList" list they stay empty
            // and breadcrumb positions 2 to 5 open nothing.
            typeList.clear();
            strList.clear();
            if (map.get("strList") instanceof ArrayList) {
                strList = (ArrayList<String>) map.get("strList");
                binding.textViewList.setStringList(strList);
                typeList = (ArrayList<String>) map.get("type_list");
            }
            title = intent.getStringExtra("title");
            // A missing "data" entry leaves requestParams null, and that null is what
            // getSuperModels receives.
            requestParams = (HashMap<String, Object>) map.get("data");
            modelMap = (HashMap<String, Object>) map.get("map");
            // The adapter already exists here because initData ran when the activity was created.
            loadModels();
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void initData() {
        typeList.clear();
        strList.clear();
        Map<String, Object> map = IntentMapUtils.getMapFromIntent(getIntent());
        if (map != null) {
            if (map.get("strList") instanceof ArrayList) {
                strList = (ArrayList<String>) map.get("strList");
                binding.textViewList.setStringList(strList);
                typeList = (ArrayList<String>) map.get("type_list");
            }
            title = getIntent().getStringExtra("title");
            requestParams = (HashMap<String, Object>) map.get("data");
            modelMap = (HashMap<String, Object>) map.get("map");
        }
        // Stays null when the launching intent has no "title" extra.
        binding.titleText.setText(title);
        binding.home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home button opens the shop start screen with no extras.
                Intent intent = new Intent(EpcCCActivity.this, SuperShopActivity.class);
                startActivity(intent);
            }
        });
        // The adapter must exist before loadModels runs, because the response handler writes
        // into it.
        adapter = new SuperEpcCCAdapter(new ArrayList<SuperEpcCC>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // 点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter2, View view, int position) {
                SuperEpcCC superEpcCC = (SuperEpcCC) adapter2.getData().get(position);
                Intent intent = new Intent();
                Map<String, Object> map = new HashMap<>();
                map.put("map", modelMap);
                // Writes the tapped row's cc name and the level just received into this screen's
                // own requestParams, so the next screen queries one level deeper; a second tap
                // overwrites the same two keys.
                requestParams.put("mod3_cc_name", superEpcCC.getMod3_cc_name());
                requestParams.put("level", nextLevel);
                map.put("data", requestParams);
                // Copies are extended instead of the fields, so this screen's breadcrumbs stay as
                // they were. Example: with strList [A, B, C] and typeList [t0, t1, t2], tapping a
                // row whose show name is X sends [A, B, C, X] and [t0, t1, t2, cc], so breadcrumb
                // 3 on the next screen reopens a cc screen.
                ArrayList<String> types = new ArrayList<>(typeList);
                types.add("cc");
                map.put("type_list", types);
                List<String> strings = new ArrayList<>();
                strings.addAll(strList);
                strings.add(superEpcCC.getMod3_cc_showname());
                map.put("strList", strings);

                // The response level "item" goes straight to the item list; any other level is
                // looked up in modelMap, and the screen type found there chooses the activity.
                if (TextUtils.equals(nextLevel, "item")) {    // level为item时，所选的配置为cc
                    intent.setClass(EpcCCActivity.this, EpcItemActivity.class);
                } else if (modelMap != null && modelMap.containsKey(nextLevel)) {
                    String nextDtype = (String) modelMap.get(nextLevel);
                    if (TextUtils.equals(nextDtype, "mod2")) {// 下一级dtype为mod2
                        intent.setClass(EpcCCActivity.this, EpcModel2Activity.class);
                    } else if (TextUtils.equals(nextDtype, "mod3")) {// 下一级dtype为mod3
                        intent.setClass(EpcCCActivity.this, EpcModel4Activity.class);
                    } else if (TextUtils.equals(nextDtype, "cctrandrive")) {// 下一级dtype为cctrandrive
                        intent.setClass(EpcCCActivity.this, EpcModel3Activity.class);
                    } else if (TextUtils.equals(nextDtype, "engine")) {// 下一级dtype为engine
                        intent.setClass(EpcCCActivity.this, EpcEngineActivity.class);
                    } else if (TextUtils.equals(nextDtype, "drive")) {// 下一级dtype为drive
                        intent.setClass(EpcCCActivity.this, EpcDriveActivity.class);
                    } else if (TextUtils.equals(nextDtype, "cc")) {// 下一级dtype为cc
                        intent.setClass(EpcCCActivity.this, EpcCCActivity.class);
                    }
                }
                // When nextLevel is neither "item" nor a modelMap key with one of the listed
                // types, no class was set and the tap does nothing.
                if (intent.getComponent() == null) {
                    return;
                }
                // The title is passed on unchanged, so every screen in the chain shows the same
                // heading.
                intent.putExtra("title", title);
                IntentMapUtils.putMapInIntent(intent, map);
                startActivity(intent);
            }
        });
        // 跳转到指定页面
        binding.textViewList.setOnListClickListener(new TextViewList.OnListClickListener() {
            @Override
            public void onClick(String name, int position) {
                Intent intent = new Intent();
                // Positions 0 and 1 open fixed screens; positions 2 to 5 depend on typeList; any
                // other position does nothing.
                switch (position) {
                    case 0:
                        intent.setClass(EpcCCActivity.this, SuperShopActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        intent.setClass(EpcCCActivity.this, EpcModel1Activity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        openTypeActivity(position);
                        break;
                    case 3:
                        openTypeActivity(position);
                        break;
                    case 4:
                        openTypeActivity(position);
                        break;
                    case 5:
                        openTypeActivity(position);
                }
            }
        });
        loadModels();
    }

    private void openTypeActivity(int position) {
        // The size check keeps position inside typeList; a null or unlisted type opens nothing,
        // and the intent carries only the target class, without the map extras a row tap adds.
        if (typeList.size() > 0 && typeList.size() > position && typeList.get(position) != null) {
            Intent intent = null;
            String type = typeList.get(position);
            if (TextUtils.equals(type, "mod2")) {
                intent = new Intent(this, EpcModel2Activity.class);
            } else if (TextUtils.equals(type, "mod3")) {
                // Here mod3 opens EpcModel4Activity and cctrandrive opens EpcModel3Activity, as
                // the item-click routing above does.
                intent = new Intent(this, EpcModel4Activity.class);
            } else if (TextUtils.equals(type, "cctrandrive")) {
                intent = new Intent(this, EpcModel3Activity.class);
            } else if (TextUtils.equals(type, "engine")) {
                intent = new Intent(this, EpcEngineActivity.class);
            } else if (TextUtils.equals(type, "drive")) {
                intent = new Intent(this, EpcDriveActivity.class);
            } else if (TextUtils.equals(type, "cc")) {
                intent = new Intent(this, EpcCCActivity.class);
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    public void loadModels() {
        showLoading();
        // Shows the loading indicator, then fetches with the current requestParams;
        // RxSchedulers.composeSchedulers sets the threads and TObserver receives the result.
        RemoteServer.get().getSuperModels(requestParams).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object obj) {
                handleModels((Bean<SuperModels>) obj);
            }

            // Saves next and dtype from the response first, so a later row tap routes by the level
            // this response reported.
            public void handleModels(Bean<SuperModels> bean) {
                SuperModels superModels = bean.getData();
                if (superModels != null) {
                    nextLevel = superModels.getNext();
                    dtype = superModels.getDtype();
                }
                if (superModels != null && superModels.getData() != null) {
                    // The data is serialized back to JSON and parsed with a TypeToken, which turns
                    // it into a typed List<SuperEpcCC> for the adapter.
                    String strJson = GsonUtils.toJson(superModels.getData());
                    if (!TextUtils.isEmpty(strJson)) {
                        Gson gson = new Gson();
                        List<SuperEpcCC> superModelsBeans = gson.fromJson(strJson, new TypeToken<List<SuperEpcCC>>() {
                        }.getType());
                        // Replaces all rows; when data is null or serializes empty, this is
                        // skipped and the previous rows stay.
                        adapter.setNewData(superModelsBeans);
                    }
                }
                // Set after every successful response; the empty view appears only when the
                // adapter holds no rows.
                adapter.setEmptyView(createEmptyListView(""));
            }

            @Override
            public boolean onFail() {
                // Shows the retry toast, then returns what TObserver's default onFail returns.
                showToast2("获取数据失败，请重试");
                return super.onFail();
            }
        });
    }
}
