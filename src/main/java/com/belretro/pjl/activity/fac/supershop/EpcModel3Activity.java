/*
 * Shows one drill-down level as a list of EpcModel3 rows, loaded by RemoteServer.getSuperModels
 * with dataMap as the request and a loading indicator shown first. Breadcrumb labels, per-index
 * screen types, the level-to-screen table and request fields arrive in an intent map and are
 * stored by initData or onNewIntent before loadModels runs. The response sets nextLevel and
 * replaces the rows; a row click adds the row's val and drive code to the request, extends the
 * breadcrumb with "cctrandrive", and routes by nextLevel, which can reopen this same class.
 * Breadcrumb clicks jump back by index through openTargetByType.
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
import com.belretro.pjl.adapter.EpcModel3Adapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.EpcModel3;
import com.belretro.pjl.bean.SuperModels;
import com.belretro.pjl.databinding.ActivityEpcModel3Binding;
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

public class EpcModel3Activity extends BaseActivity<ActivityEpcModel3Binding> {

    private EpcModel3Adapter adapter;
    /**
     * Level key from the latest successful response, null before it; a row click stores it under
     * "level" and uses it to pick the next screen.
     */
    private String nextLevel;
    /**
     * Table from level key to screen type string, forwarded unchanged on each row click.
     */
    private HashMap<String, Object> paramMap;
    private String title;
    /**
     * Breadcrumb labels, index-aligned with typeList.
     */
    private ArrayList<String> nameList = new ArrayList<>();
    /**
     * Request fields; a row click writes level, cctran and mod3_drive_short into this same map
     * before forwarding it.
     */
    private HashMap<String, Object> dataMap;
    /**
     * Screen type per breadcrumb index; set to null when an intent has strList but no type_list.
     */
    private ArrayList<String> typeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epc_model3;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Map<String, Object> map = IntentMapUtils.getMapFromIntent(intent);
        if (map != null) {
            // Emptied before anything is read, so an intent without strList leaves both lists
            // empty instead of showing the old level.
            typeList.clear();
            nameList.clear();
            paramMap = (HashMap<String, Object>) map.get("map");
            if (map.get("strList") instanceof ArrayList) {
                nameList = (ArrayList) map.get("strList");
                binding.textList.setStringList(nameList);
                // Read only when strList is a list, and not type-checked, so it can become null.
                typeList = (ArrayList) map.get("type_list");
            }
            title = intent.getStringExtra("title");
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
            // paramMap is read before the strList check, so it is set even when no breadcrumb
            // arrives.
            paramMap = (HashMap<String, Object>) map.get("map");
            if (map.get("strList") instanceof ArrayList) {
                nameList = (ArrayList) map.get("strList");
                binding.textList.setStringList(nameList);
                typeList = (ArrayList) map.get("type_list");
            }
            title = getIntent().getStringExtra("title");
            dataMap = (HashMap<String, Object>) map.get("data");
        }
        binding.textList.setOnListClickListener(new TextViewList.OnListClickListener() {
            @Override
            public void onClick(String text, int position) {
                Intent intent = new Intent();
                // Positions 0 and 1 open the two fixed top screens; 2 to 5 defer to typeList, and
                // other positions do nothing.
                switch (position) {
                    case 0:
                        intent.setClass(EpcModel3Activity.this, SuperShopActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        intent.setClass(EpcModel3Activity.this, EpcModel1Activity.class);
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
                Intent intent = new Intent(EpcModel3Activity.this, SuperShopActivity.class);
                startActivity(intent);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new EpcModel3Adapter(new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EpcModel3 model3 = (EpcModel3) adapter.getData().get(position);
                Intent intent = new Intent();
                Map<String, Object> map = new HashMap<>();
                // level, cctran and mod3_drive_short are written into the same map this screen
                // loads with, so they stay set here as well.
                dataMap.put("level", nextLevel);
                dataMap.put("cctran", model3.getVal());
                dataMap.put("mod3_drive_short", model3.getMod3_drive_short());
                map.put("data", dataMap);
                // Copied so this screen's typeList stays unchanged; [all, mod1, mod2] becomes
                // [all, mod1, mod2, cctrandrive], lining up with the label appended below.
                ArrayList<String> types = new ArrayList<>(typeList);
                types.add("cctrandrive");
                map.put("type_list", types);
                map.put("map", paramMap);
                List<String> list = new ArrayList<>();
                list.addAll(nameList);
                // Joins three fields with spaces, for example cc "A", drive "B" and tran "C" give
                // "A B C"; a null field appears as the text null through string concatenation.
                list.add(model3.getCc() + " " + model3.getMod3_drive_short() + " " + model3.getTran());
                map.put("strList", list);
                // nextLevel "item" opens EpcItemActivity; otherwise paramMap's value for nextLevel
                // picks the screen, and "cctrandrive" opens this class again one level deeper.
                if (TextUtils.equals(nextLevel, "item")) {
                    intent.setClass(EpcModel3Activity.this, EpcItemActivity.class);
                } else {
                    if (paramMap != null && paramMap.containsKey(nextLevel)) {
                        String next = (String) paramMap.get(nextLevel);
                        if (TextUtils.equals(next, "mod2")) {
                            intent.setClass(EpcModel3Activity.this, EpcModel2Activity.class);
                        } else if (TextUtils.equals(next, "mod3")) {
                            intent.setClass(EpcModel3Activity.this, EpcModel4Activity.class);
                        } else if (TextUtils.equals(next, "cctrandrive")) {
                            intent.setClass(EpcModel3Activity.this, EpcModel3Activity.class);
                        } else if (TextUtils.equals(next, "engine")) {
                            intent.setClass(EpcModel3Activity.this, EpcEngineActivity.class);
                        } else if (TextUtils.equals(next, "drive")) {
                            intent.setClass(EpcModel3Activity.this, EpcDriveActivity.class);
                        } else if (TextUtils.equals(next, "cc")) {
                            intent.setClass(EpcModel3Activity.this, EpcCCActivity.class);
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
        // Guards keep get(position) in range, so a breadcrumb beyond the recorded types is
        // ignored.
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
        // Types without a branch, such as all or mod1, give no intent; the target starts without
        // the intent map, so none of this screen's state goes with it.
        if (TextUtils.equals(targetType, "mod2")) {
            intent = new Intent(EpcModel3Activity.this, EpcModel2Activity.class);
        } else if (TextUtils.equals(targetType, "mod3")) {
            intent = new Intent(EpcModel3Activity.this, EpcModel4Activity.class);
        } else if (TextUtils.equals(targetType, "cctrandrive")) {
            intent = new Intent(EpcModel3Activity.this, EpcModel3Activity.class);
        } else if (TextUtils.equals(targetType, "engine")) {
            intent = new Intent(EpcModel3Activity.this, EpcEngineActivity.class);
        } else if (TextUtils.equals(targetType, "drive")) {
            intent = new Intent(EpcModel3Activity.this, EpcDriveActivity.class);
        } else if (TextUtils.equals(targetType, "cc")) {
            intent = new Intent(EpcModel3Activity.this, EpcCCActivity.class);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    public void loadModels() {
        // Shown before the request so the list is marked as loading while getSuperModels runs.
        showLoading();
        RemoteServer.get().getSuperModels(dataMap)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        showModels((Bean) o);
                    }

                    public void showModels(Bean<SuperModels> bean) {
                        SuperModels data = bean.getData();
                        // A response without data sets nextLevel to null, after which row clicks
                        // open nothing unless paramMap holds a null key.
                        nextLevel = data != null ? data.getNext() : null;
                        if (data != null && data.getData() != null) {
                            // Serialized and reparsed with a TypeToken so the payload's elements
                            // become typed EpcModel3 objects.
                            String itemJson = GsonUtils.toJson(data.getData());
                            if (!TextUtils.isEmpty(itemJson)) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<EpcModel3>>() {
                                }.getType();
                                List<EpcModel3> list = (List<EpcModel3>) gson.fromJson(itemJson, type);
                                adapter.setNewData(list);
                            }
                        } else {
                            // Clears the rows when the response carries no list, so the previous
                            // level's rows are not left on screen and the empty view can show.
                            adapter.setNewData(new ArrayList<>());
                        }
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
