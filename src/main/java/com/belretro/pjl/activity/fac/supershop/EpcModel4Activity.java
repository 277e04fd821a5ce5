/*
 * Shows one level of the parts-catalogue model drill-down and sends the user to the next screen
 * when a row is tapped. The intent map carries "data" (request parameters), "map" (level names
 * mapped to screen types), "strList" (breadcrumb titles) and "type_list" (the screen type for each
 * breadcrumb entry). loadData fetches models for the current params and records the server's next
 * level. loadModInfo then fetches the shop's field list, attaches it to every row and only then
 * fills the adapter. A row tap writes the next level and mod3_id into the shared params and
 * forwards them with the other maps. onNewIntent repeats the extraction and reloads when the
 * activity receives a new intent.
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
import com.belretro.pjl.adapter.EpcModel4Adapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.EpcModel4;
import com.belretro.pjl.bean.ModInfo;
import com.belretro.pjl.bean.SuperModels;
import com.belretro.pjl.databinding.ActivityEpcModel4Binding;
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
 * Its state is rebuilt from intent extras in initView and again in onNewIntent, so both paths must
 * read the same keys.
 */
public class EpcModel4Activity extends BaseActivity<ActivityEpcModel4Binding> {
    private EpcModel4Adapter model4Adapter;
    /**
     * Value of "next" from the last getSuperModels response; it decides both the target screen and
     * the "level" parameter written on a row tap, so it is null until the first load succeeds.
     */
    private String nextLevel;
    /**
     * Passed on unchanged to every following screen; a row tap looks up nextLevel in it to pick
     * the screen type.
     */
    private HashMap<String, Object> levelMap;
    /**
     * Request body for getSuperModels, also the source of "shopid" for getModInfo; a row tap
     * writes "level" and "mod3_id" into this same map before passing it on.
     */
    private HashMap<String, Object> params;

    private String title;
    private ArrayList<String> titleList = new ArrayList<>();//当前title

    /**
     * openTypeAt reads a breadcrumb position directly as an index here, so entries 2 to 5 decide
     * where those breadcrumb taps lead.
     */
    private ArrayList<String> typeList = new ArrayList<>();//当前点击了哪个type


    @Override
    protected int getLayoutId() {
        return R.layout.activity_epc_model4;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Both lists are cleared first, so a new intent without an ArrayList "strList" leaves the
        // breadcrumb types empty rather than keeping the old ones.
        Map<String, Object> map = IntentMapUtils.getMapFromIntent(intent);
        if (map != null) {
            typeList.clear();
            titleList.clear();
            if (map.get("strList") instanceof ArrayList) {
                // The list from the intent replaces the field, and "type_list" is only read when
                // "strList" is present.
                titleList = (ArrayList<String>) map.get("strList");
                binding.textList.setStringList(titleList);
                typeList = (ArrayList<String>) map.get("type_list");
            }
            title = intent.getStringExtra("title");
            levelMap = (HashMap<String, Object>) map.get("map");
            params = (HashMap<String, Object>) map.get("data");
            // Reload with the params from the new intent; initView is not run again for a reused
            // activity.
            loadData();
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void initView() {
        typeList.clear();
        titleList.clear();
        Map<String, Object> map = IntentMapUtils.getMapFromIntent(getIntent());
        if (map != null) {
            if (map.get("strList") instanceof ArrayList) {
                titleList = (ArrayList<String>) map.get("strList");
                typeList = (ArrayList<String>) map.get("type_list");
                binding.textList.setStringList(titleList);
            }
            title = getIntent().getStringExtra("title");
            levelMap = (HashMap<String, Object>) map.get("map");
            params = (HashMap<String, Object>) map.get("data");
        }
        // Breadcrumb taps: positions 0 and 1 always open the shop home and the first model level,
        // positions 2 to 5 are resolved through typeList, and any other position does nothing.
        binding.textList.setOnListClickListener(new TextViewList.OnListClickListener() {
            @Override
            public void onClick(String str, int position) {
                Intent intent = new Intent();
                switch (position) {
                    case 0:
                        intent.setClass(EpcModel4Activity.this, SuperShopActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        intent.setClass(EpcModel4Activity.this, EpcModel1Activity.class);
                        startActivity(intent);
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        openTypeAt(position);
                        break;
                }
            }
        });
        binding.title.setText(title);
        binding.home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EpcModel4Activity.this, SuperShopActivity.class);
                startActivity(intent);
            }
        });
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; rows arrive only after both requests in loadData and loadModInfo succeed.
        model4Adapter = new EpcModel4Adapter(new ArrayList<>());
        binding.recycler.setAdapter(model4Adapter);
        model4Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                EpcModel4 epcModel4 = (EpcModel4) adapter.getData().get(position);
                Map<String, Object> map = new HashMap<>();
                //传递过来的接口参数
                map.put("map", levelMap);
                //当前的接口参数进行拼接
                params.put("level", nextLevel);
                params.put("mod3_id", epcModel4.getMod3_id());
                map.put("data", params);
                List<String> strList = new ArrayList<>();
                strList.addAll(strList);
                // A copy of the breadcrumb types with "mod3" appended, so the next screen records
                // this level; for example [mod2] becomes [mod2, mod3].
                ArrayList<String> nextTypeList = new ArrayList<>();
                if (typeList != null) {
                    nextTypeList.addAll(typeList);
                }
                nextTypeList.add("mod3");
                map.put("type_list", nextTypeList);

                //下一级标题参数
                ArrayList<String> stringList = new ArrayList<>();

                // When the next level is "item", the chain ends: the next screen gets a title
                // built from the row instead of a breadcrumb list.
                if (TextUtils.equals(nextLevel, "item")) {
                    map.put("title_next", buildTitle(epcModel4));
                    intent.setClass(EpcModel4Activity.this, EpcItemActivity.class);
                } else {
                    // Otherwise the breadcrumb titles are copied unchanged, and the screen comes
                    // from levelMap[nextLevel]; "mod3" and "cctrandrive" both reopen this
                    // activity.
                    stringList = new ArrayList<>();
                    stringList.addAll(titleList);
                    map.put("strList", stringList);
                    if (levelMap != null) {
                        if (levelMap.containsKey(nextLevel)) {
                            String value = (String) levelMap.get(nextLevel);
                            if (TextUtils.equals(value, "mod2"))
                                intent.setClass(EpcModel4Activity.this, EpcModel2Activity.class);
                            else if (TextUtils.equals(value, "mod3"))
                                intent.setClass(EpcModel4Activity.this, EpcModel4Activity.class);
                            else if (TextUtils.equals(value, "cctrandrive"))
                                intent.setClass(EpcModel4Activity.this, EpcModel4Activity.class);
                            else if (TextUtils.equals(value, "engine"))
                                intent.setClass(EpcModel4Activity.this, EpcEngineActivity.class);
                            else if (TextUtils.equals(value, "drive"))
                                intent.setClass(EpcModel4Activity.this, EpcDriveActivity.class);
                            else if (TextUtils.equals(value, "cc"))
                                intent.setClass(EpcModel4Activity.this, EpcCCActivity.class);
                        }
                    }
                }

                // No class was set, for example because levelMap is null, lacks nextLevel, or maps
                // it to an unknown value, so the tap is ignored.
                if (intent.getComponent() == null) {
                    return;
                }
                intent.putExtra("title", title);
                IntentMapUtils.putMapInIntent(intent, map);
                startActivity(intent);
            }
        });
        loadData();
    }


    /**
     * Builds "brand mod2 mod3 years" for the item screen. For example, start "2005.0" and end
     * "2010.0" give "2005 - 2010". End "0" or "0.0" means open-ended, giving "2005 -". The brand
     * is brand_name when make_show_brand is "1", else make_name. A null row gives "".
     */
    private String buildTitle(EpcModel4 epcModel4) {
        if (epcModel4 == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (TextUtils.equals("0", epcModel4.getMod3_end_year()) || TextUtils.equals("0.0", epcModel4.getMod3_end_year())) {
            String start_year = epcModel4.getMod3_start_year();
            if (!TextUtils.isEmpty(start_year)) {
                start_year = start_year.replace(".0", "");
            }
            sb.append(start_year).append(" -");
        } else {
            String start_year = epcModel4.getMod3_start_year();
            if (!TextUtils.isEmpty(start_year)) {
                start_year = start_year.replace(".0", "");
            }
            String end_year = epcModel4.getMod3_end_year();
            if (!TextUtils.isEmpty(end_year)) {
                end_year = end_year.replace(".0", "");
            }
            sb.append(start_year).append(" - ").append(end_year);
        }
        String brand = TextUtils.equals("1", epcModel4.getMake_show_brand()) ? epcModel4.getBrand_name() : epcModel4.getMake_name();
        return brand + " " + epcModel4.getMod2_name() + " " + epcModel4.getMod3_name() + " " + sb.toString();

    }

    //点击头部的跳转
    private void openTypeAt(int position) {
        // Positions past the end of typeList, or null entries, are ignored. Here "cctrandrive"
        // maps to EpcModel3Activity, unlike the row-tap mapping. The new screen gets no extras.
        if (typeList.size() > 0) {
            if (typeList.size() > position) {
                String value = typeList.get(position);
                if (value != null) {
                    Intent intent = null;
                    if (TextUtils.equals(value, "mod2"))
                        intent = new Intent(this, EpcModel2Activity.class);
                    else if (TextUtils.equals(value, "mod3"))
                        intent = new Intent(this, EpcModel4Activity.class);
                    else if (TextUtils.equals(value, "cctrandrive"))
                        intent = new Intent(this, EpcModel3Activity.class);
                    else if (TextUtils.equals(value, "engine"))
                        intent = new Intent(this, EpcEngineActivity.class);
                    else if (TextUtils.equals(value, "drive"))
                        intent = new Intent(this, EpcDriveActivity.class);
                    else if (TextUtils.equals(value, "cc"))
                        intent = new Intent(this, EpcCCActivity.class);
                    if (intent != null)
                        startActivity(intent);
                }
            }
        }
    }

    /**
     * First of two chained requests: this one uses the current params; its rows are handed to
     * loadModInfo rather than shown directly.
     */
    public void loadData() {
        showLoading();
        RemoteServer.get().getSuperModels(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object data) {
                        handleSuperModels((Bean<SuperModels>) data);
                    }

                    public void handleSuperModels(Bean<SuperModels> data) {
                        SuperModels superModels = data.getData();
                        if (superModels != null) {
                            // Stored before the rows are shown, so a later tap always uses the
                            // level from the latest successful load.
                            nextLevel = superModels.getNext();
                            if (superModels.getData() != null) {
                                // Serializing the payload to JSON and parsing it with a TypeToken
                                // turns it into typed EpcModel4 rows.
                                String strBean = GsonUtils.toJson(superModels.getData());
                                if (!TextUtils.isEmpty(strBean)) {
                                    Gson gson = new Gson();
                                    List<EpcModel4> epcModel4List = gson.fromJson(strBean, new TypeToken<List<EpcModel4>>() {
                                    }.getType());
                                    loadModInfo(epcModel4List);
                                }
                            }
                        }
                        // Set after every successful response, so the empty view appears whenever
                        // the adapter ends up with no rows.
                        model4Adapter.setEmptyView(createEmptyView(""));
                    }

                    @Override
                    public boolean onFail() {
                        showToast("获取数据失败，请重试");
                        return super.onFail();
                    }
                });
    }

    /**
     * Fetches the shop's field list by params "shopid" and attaches it to each row before the list
     * is shown.
     */
    private void loadModInfo(List<EpcModel4> epcModel4List) {
        RemoteServer.get().getModInfo((String) params.get("shopid"))
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object data) {
                        handleModInfo((Bean<ModInfo>) data);
                    }

                    public void handleModInfo(Bean<ModInfo> data) {
                        ModInfo modInfo = data.getData();
                        if (!TextUtils.isEmpty(modInfo.getModfield())) {
                            // A comma-separated field string such as "a,b,c" becomes [a, b, c].
                            // The same list instance is set on every row.
                            String[] s = modInfo.getModfield().split(",");
                            ArrayList<String> modfields = new ArrayList<>();
                            modfields.clear();
                            for (int i = 0; i < s.length; i++) {
                                modfields.add(s[i]);
                            }
                            for (EpcModel4 epcModel4 : epcModel4List) {
                                epcModel4.setListType(modfields);
                            }
                            // Rows are only shown inside this branch, so an empty modfield leaves
                            // the adapter unchanged.
                            model4Adapter.setNewData(epcModel4List);
                        }
                    }

                    @Override
                    public boolean onFail() {
                        showToast("获取数据失败，请重试");
                        return super.onFail();
                    }
                });

    }
}
