/*
 * Shows one level of a multi-screen drill-down as a list of EpcModel2 rows fetched by
 * RemoteServer.getSuperModels, with dataMap as the request. State arrives in an intent map:
 * strList holds breadcrumb labels, type_list the screen type for each breadcrumb index, map a
 * table from level key to screen type, and data the request fields. initData or onNewIntent copies
 * that state into fields and calls loadModels, whose response sets nextLevel and fills the
 * adapter. A row click extends all four entries with the chosen row and uses nextLevel plus the
 * table to pick the next screen, while a breadcrumb click jumps back by index.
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
import com.belretro.pjl.adapter.EpcModel2Adapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.EpcModel2;
import com.belretro.pjl.bean.SuperModels;
import com.belretro.pjl.databinding.ActivityEpcModel2Binding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.json.GsonUtils;
import com.belretro.pjl.view.TextViewList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EpcModel2Activity extends BaseActivity<ActivityEpcModel2Binding> {

    private EpcModel2Adapter adapter;
    /**
     * Level key from the latest successful response, null before it; a row click compares it with
     * "item" or looks it up in paramMap to choose the next screen, and also stores it under
     * "level" in dataMap.
     */
    private String nextLevel;
    /**
     * Table from level key to screen type string, received under "map" and handed unchanged to the
     * next screen.
     */
    private HashMap<String, Object> paramMap;
    private String title;
    /**
     * Breadcrumb labels; index i here lines up with index i in typeList, which openTargetByType
     * relies on when a label is clicked.
     */
    private ArrayList<String> nameList = new ArrayList<>();
    /**
     * Request fields for getSuperModels; a row click writes level and mod2_id into this same map
     * before forwarding it.
     */
    private HashMap<String, Object> dataMap;
    /**
     * Screen type per breadcrumb index, such as [all, mod1] for the first two labels; initData can
     * leave it null when the intent has strList but no type_list.
     */
    private ArrayList<String> typeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epc_model_2;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reuses this instance for a new level: both lists are emptied first, so a missing strList
        // or type_list leaves them empty rather than holding the previous level's entries, and
        // then the rows are reloaded.
        Map<String, Object> map = IntentMapUtils.getMapFromIntent(intent);
        if (map != null) {
            if (typeList != null) {
                typeList.clear();
            }
            if (nameList != null) {
                nameList.clear();
            }
            if (map.get("strList") != null && map.get("strList") instanceof ArrayList) {
                nameList = (ArrayList) map.get("strList");
                binding.textList.setStringList(nameList);
            }
            if (map.get("type_list") != null && map.get("type_list") instanceof ArrayList) {
                typeList = (ArrayList) map.get("type_list");
            }
            title = intent.getStringExtra("title");
            // Unlike the lists, these two are overwritten even when the keys are absent, becoming
            // null.
            paramMap = (HashMap<String, Object>) map.get("map");
            dataMap = (HashMap<String, Object>) map.get("data");
            loadModels();
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void initData() {
        typeList.clear();
        nameList.clear();
        Map<String, Object> map = IntentMapUtils.getMapFromIntent(getIntent());
        if (map != null) {
            // Only strList is type-checked, so type_list is taken as-is, possibly null, whenever
            // strList is a list.
            if (map.get("strList") instanceof ArrayList) {
                nameList = (ArrayList) map.get("strList");
                typeList = (ArrayList) map.get("type_list");
                binding.textList.setStringList(nameList);
            }
            title = getIntent().getStringExtra("title");
            paramMap = (HashMap<String, Object>) map.get("map");
            dataMap = (HashMap<String, Object>) map.get("data");
        }

        // Positions 0 and 1 open the two fixed top screens; 2 to 5 look up typeList, and any other
        // position does nothing.
        binding.textList.setOnListClickListener(new TextViewList.OnListClickListener() {
            @Override
            public void onClick(String text, int position) {
                Intent intent = new Intent();
                switch (position) {
                    case 0:
                        intent.setClass(EpcModel2Activity.this, SuperShopActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        intent.setClass(EpcModel2Activity.this, EpcModel1Activity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        openTargetByType(position);
                        break;
                    case 3:
                        openTargetByType(position);
                        break;
                    case 4:
                        openTargetByType(position);
                        break;
                    case 5:
                        openTargetByType(position);
                        break;
                }
            }
        });
        binding.goToTitle.setText(title);
        binding.goToList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EpcModel2Activity.this, SuperShopActivity.class);
                startActivity(intent);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new EpcModel2Adapter(new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EpcModel2 model2 = (EpcModel2) adapter.getData().get(position);
                Intent intent = new Intent();
                Map<String, Object> map = new HashMap<>();
                // With no type list received, it is rebuilt as the two fixed levels that
                // breadcrumb positions 0 and 1 open, so indexes still match nameList.
                if (typeList == null) {
                    typeList = new ArrayList<>();
                    typeList.add("all");
                    typeList.add("mod1");
                }
                // Copied so this screen's typeList is not changed; for example [all, mod1] becomes
                // [all, mod1, mod2], matching the row name appended to strList at index 2.
                ArrayList<String> nextTypes = new ArrayList<>(typeList);
                nextTypes.add("mod2");
                map.put("type_list", nextTypes);
                // This is the same map this screen sends in loadModels, so level and mod2_id also
                // stay set here.
                dataMap.put("level", nextLevel);
                dataMap.put("mod2_id", model2.getMod2_id());
                map.put("data", dataMap);
                map.put("map", paramMap);
                List<String> list = new ArrayList<>();
                if (nameList != null && nameList.size() > 0) {
                    list.addAll(nameList);
                }
                list.add(model2.getMod2_name());
                map.put("strList", list);

                // For example nextLevel "item" opens EpcItemActivity; otherwise, with nextLevel
                // "k" and paramMap {k: engine}, the value "engine" selects EpcEngineActivity. A
                // value of "mod2" has no branch on this screen.
                if (TextUtils.equals(nextLevel, "item")) {
                    intent.setClass(EpcModel2Activity.this, EpcItemActivity.class);
                } else {
                    if (paramMap != null && paramMap.containsKey(nextLevel)) {
                        String next = (String) paramMap.get(nextLevel);
                        if (TextUtils.equals(next, "mod3")) {
                            intent.setClass(EpcModel2Activity.this, EpcModel4Activity.class);
                        } else if (TextUtils.equals(next, "cctrandrive")) {
                            intent.setClass(EpcModel2Activity.this, EpcModel3Activity.class);
                        } else if (TextUtils.equals(next, "engine")) {
                            intent.setClass(EpcModel2Activity.this, EpcEngineActivity.class);
                        } else if (TextUtils.equals(next, "drive")) {
                            intent.setClass(EpcModel2Activity.this, EpcDriveActivity.class);
                        } else if (TextUtils.equals(next, "cc")) {
                            intent.setClass(EpcModel2Activity.this, EpcCCActivity.class);
                        }
                    }
                }
                // No class is set when nextLevel is not "item" and paramMap is null, lacks the
                // key, or maps it to an unlisted type; the click is then dropped.
                if (intent.getComponent() == null) {
                    return;
                }
                intent.putExtra("title", title);
                IntentMapUtils.putMapInIntent(intent, map);
                startActivity(intent);
            }
        });
        loadModels();
    }

    // Opens the screen for the breadcrumb level at the given position
    private void openTargetByType(int position) {
        // These guards keep get(position) in range; a three-entry list, for example, ignores
        // position 3.
        if (typeList.size() <= 0) {
            return;
        }
        if (typeList.size() <= position) {
            return;
        }
        if (typeList.get(position) == null) {
            return;
        }
        String targetType = typeList.get(position);
        Intent intent = null;
        // Types without a branch, such as all or mod1, give no intent. The target starts without
        // the intent map, so none of this screen's breadcrumb state travels with it.
        if (TextUtils.equals(targetType, "mod2")) {
            intent = new Intent(EpcModel2Activity.this, EpcModel2Activity.class);
        } else if (TextUtils.equals(targetType, "mod3")) {
            intent = new Intent(EpcModel2Activity.this, EpcModel4Activity.class);
        } else if (TextUtils.equals(targetType, "cctrandrive")) {
            intent = new Intent(EpcModel2Activity.this, EpcModel3Activity.class);
        } else if (TextUtils.equals(targetType, "engine")) {
            intent = new Intent(EpcModel2Activity.this, EpcEngineActivity.class);
        } else if (TextUtils.equals(targetType, "drive")) {
            intent = new Intent(EpcModel2Activity.this, EpcDriveActivity.class);
        } else if (TextUtils.equals(targetType, "cc")) {
            intent = new Intent(EpcModel2Activity.this, EpcCCActivity.class);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Sends dataMap as the request; nextLevel and the rows change only inside onSuccess below, and
     * on failure both keep their previous values.
     */
    public void loadModels() {
        RemoteServer.get().getSuperModels(dataMap)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        showModels((Bean) o);
                    }

                    public void showModels(Bean<SuperModels> bean) {
                        SuperModels data = bean.getData();
                        // A response without data sets nextLevel to null, so later row clicks open
                        // nothing unless paramMap holds a null key.
                        nextLevel = data != null ? data.getNext() : null;
                        // When data or its list is null the adapter keeps its previous rows;
                        // EpcModel3Activity clears them in that case instead.
                        if (data != null && data.getData() != null) {
                            // The payload is serialized back to JSON and reparsed with a TypeToken
                            // so its elements become typed EpcModel2 objects, whatever form
                            // getData returns them in.
                            String itemJson = GsonUtils.toJson(data.getData());
                            if (!TextUtils.isEmpty(itemJson)) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<EpcModel2>>() {
                                }.getType();
                                List<EpcModel2> list = (List<EpcModel2>) gson.fromJson(itemJson, type);
                                adapter.setNewData(list);
                            }
                        }
                        // Set after every success; BaseQuickAdapter shows it only while the
                        // adapter holds no rows.
                        adapter.setEmptyView(createEmptyListView(""));
                    }

                    @Override
                    public boolean onFail() {
                        // Shows an error toast and returns whatever the base observer decides.
                        showToast2("获取数据失败，请重试");
                        return super.onFail();
                    }
                });
    }

}
