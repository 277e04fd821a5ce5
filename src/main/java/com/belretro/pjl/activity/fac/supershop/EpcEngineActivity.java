/*
 * Shows the engine choices for the current drill-down step of a parts catalogue and sends the
 * chosen engine on to the next screen. Its state comes from the intent map: breadcrumb labels, a
 * parallel list of page kinds, a lookup map from level names to page kinds, and the data map that
 * is also the request body for getSuperModels. loadEngines fills the list and records the server's
 * next level. An engine click copies the breadcrumb and kind lists, adds the engine to both lists
 * and to data, and then uses that level to choose the next activity. Breadcrumb taps jump back to
 * earlier steps.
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
import com.belretro.pjl.adapter.EpcEngineAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.SuperEngine;
import com.belretro.pjl.bean.SuperModels;
import com.belretro.pjl.databinding.ActivityEpcEngineBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.json.GsonUtils;
import com.belretro.pjl.view.TextViewList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EpcEngineActivity extends BaseActivity<ActivityEpcEngineBinding> {
    private EpcEngineAdapter adapter;
    /**
     * Lookup from a level name to a page kind such as "mod2" or "engine"; it is forwarded
     * unchanged and read when routing an engine click.
     */
    private HashMap<String, Object> map;
    /**
     * Request body for loadEngines. An engine click writes its level and mod3 fields into this
     * same map before forwarding it, so a later reload sends those keys too.
     */
    private HashMap<String, Object> data;
    /**
     * Breadcrumb labels shown in textList; an engine click forwards a copy with one more label.
     */
    private ArrayList<String> strList = new ArrayList<>();
    private String title;
    /**
     * Page kinds indexed like the breadcrumb and read by position in openByType.
     */
    private ArrayList<String> typeList = new ArrayList<>();
    /**
     * Set from getNext of the latest response and used to route engine clicks; it is null until a
     * response arrives.
     */
    private String level;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epc_engine;
    }

    /**
     * Runs when the activity is reused for a new step: it re-reads the same keys as initData,
     * refreshes the header and breadcrumb, then reloads. An intent without a map leaves the state
     * as it was.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Map<String, Object> hashMap = IntentMapUtils.getMapFromIntent(intent);
        if (hashMap != null) {
            // Both lists are emptied first. If the new map has no strList ArrayList, the screen
            // keeps empty lists rather than the old ones, and the textList view is not updated.
            typeList.clear();
            strList.clear();
            if (hashMap.get("strList") instanceof ArrayList) {
                strList = (ArrayList<String>) hashMap.get("strList");
                binding.textList.setStringList(strList);
                typeList = (ArrayList<String>) hashMap.get("type_list");
            }
            title = intent.getStringExtra("title");
            binding.goToTitle.setText(title);
            this.map = (HashMap<String, Object>) hashMap.get("map");
            this.data = (HashMap<String, Object>) hashMap.get("data");
            loadEngines();
        }
        super.onNewIntent(intent);
    }

    /**
     * Loads the starting state from the launching intent, wires the header, breadcrumb and list
     * clicks, and then starts the first load.
     */
    @Override
    protected void initData() {
        strList.clear();
        Map<String, Object> hashMap = IntentMapUtils.getMapFromIntent(getIntent());
        if (hashMap != null) {
            if (hashMap.get("strList") instanceof ArrayList) {
                strList = (ArrayList<String>) hashMap.get("strList");
                binding.textList.setStringList(strList);
                typeList = (ArrayList<String>) hashMap.get("type_list");
            }
            title = getIntent().getStringExtra("title");
            this.map = (HashMap<String, Object>) hashMap.get("map");
            this.data = (HashMap<String, Object>) hashMap.get("data");
        }
        binding.goToTitle.setText(title);
        binding.goToList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent targetIntent = new Intent(EpcEngineActivity.this,SuperShopActivity.class);
                startActivity(targetIntent);
            }
        });
        // Position 0 opens the shop start screen and position 1 opens EpcModel1Activity, both
        // without extras. Positions 2 to 5 are resolved through typeList by openByType, and any
        // other position does nothing.
        binding.textList.setOnListClickListener(new TextViewList.OnListClickListener() {
            @Override
            public void onClick(String value, int position) {
                Intent intent = new Intent();
                switch (position){
                    case 0:
                        intent.setClass(EpcEngineActivity.this, SuperShopActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        intent.setClass(EpcEngineActivity.this,EpcModel1Activity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        openByType(position);
                        break;
                    case 3:
                        openByType(position);
                        break;
                    case 4:
                        openByType(position);
                        break;
                    case 5:
                        openByType(position);
                        break;
                }
            }
        });

        // The adapter starts empty and loadEngines fills it.
        this.adapter = new EpcEngineAdapter(new ArrayList<SuperEngine>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(this.adapter);
        // Builds a fresh map for the next screen. The local map shadows the field, so the shared
        // lookup is reached as EpcEngineActivity.this.map.
        this.adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SuperEngine superModels = (SuperEngine) adapter.getData().get(position);
                Intent intent = new Intent();
                Map<String, Object> map = new HashMap<>();
                map.put("map",EpcEngineActivity.this.map);
                // The list is copied so that adding "engine" leaves this screen's own typeList
                // unchanged; for example, ["all", "mod1"] is forwarded as ["all", "mod1",
                // "engine"].
                ArrayList<String> types = new ArrayList<String>(typeList);
                types.add("engine");
                map.put("type_list",types);
                // These writes go into this activity's own data map, and that same map is
                // forwarded as data.
                data.put("level",level);
                data.put("mod3_engine",superModels.getMod3_engine());
                data.put("mod3_cc",superModels.getMod3_cc());
                data.put("mod3_kw",superModels.getMod3_kw());
                map.put("data",data);
                ArrayList<String> tmps = new ArrayList<String>();
                tmps.addAll(strList);
                // Builds the new breadcrumb label from the non-empty parts, each followed by a
                // space. For example, engine "CAYC", kw "77", cc "1598" and fuel "Diesel" give
                // "CAYC 77kw 1598cc Diesel ". A cc that parses to zero is left out, and an engine
                // with no fields adds an empty label.
                StringBuilder builder = new StringBuilder();
                if(!TextUtils.isEmpty(superModels.getMod3_engine())){
                    builder.append(superModels.getMod3_engine()+" ");
                }
                if(!TextUtils.isEmpty(superModels.getMod3_kw())){
                    builder.append(superModels.getMod3_kw()+"kw ");
                }
                if(!TextUtils.isEmpty(superModels.getMod3_cc()) && CommonUtils.parseFloat(superModels.getMod3_cc()) != 0){
                    builder.append(superModels.getMod3_cc()+"cc ");
                }
                if(!TextUtils.isEmpty(superModels.getMod3_fuel())){
                    builder.append(superModels.getMod3_fuel()+" ");
                }
                tmps.add(builder.toString());
                map.put("strList",tmps);
                // "item" means the drill-down is finished, so the part list opens. Any other level
                // is looked up in the shared map to find its page kind, and each kind has its own
                // screen, as openByType opens them.
                if(TextUtils.equals(level,"item")){
                    intent.setClass(EpcEngineActivity.this,EpcItemActivity.class);
                }else{
                    if(EpcEngineActivity.this.map != null && EpcEngineActivity.this.map.containsKey(level)){
                        String value = (String) EpcEngineActivity.this.map.get(level);
                        if(TextUtils.equals(value,"mod2")){
                            intent.setClass(EpcEngineActivity.this,EpcModel2Activity.class);
                        }else if(TextUtils.equals(value,"mod3")){
                            intent.setClass(EpcEngineActivity.this,EpcModel4Activity.class);
                        }else if(TextUtils.equals(value,"cctrandrive")){
                            intent.setClass(EpcEngineActivity.this,EpcModel3Activity.class);
                        }else if(TextUtils.equals(value,"engine")){
                            intent.setClass(EpcEngineActivity.this,EpcEngineActivity.class);
                        }else if(TextUtils.equals(value,"drive")){
                            intent.setClass(EpcEngineActivity.this,EpcDriveActivity.class);
                        }else if(TextUtils.equals(value,"cc")){
                            intent.setClass(EpcEngineActivity.this,EpcCCActivity.class);
                        }
                    }
                }
                // No target is set when level is neither "item" nor a key of map, or when its kind
                // is none of those listed above; the click is then ignored.
                if(intent.getComponent() == null){
                    return;
                }
                // title is passed on unchanged, so the next screen shows the same header.
                intent.putExtra("title",title);
                IntentMapUtils.putMapInIntent(intent,map);
                startActivity(intent);
            }
        });
        loadEngines();
    }

    /**
     * Opens the screen for the page kind stored at a breadcrumb position; for example, position 2
     * with typeList ["all", "mod1", "engine"] opens another EpcEngineActivity. A position past the
     * end, a null entry or an unknown kind does nothing, and the opened screen gets no extras.
     */
    private void openByType(int position) {
        if(typeList.size()>0 && typeList.size()>position && typeList.get(position) != null){
            Intent nextIntent = null;
            String type = typeList.get(position);
            if(TextUtils.equals(type,"mod2")){
                nextIntent = new Intent(this,EpcModel2Activity.class);
            }else if(TextUtils.equals(type,"mod3")){
                nextIntent = new Intent(this,EpcModel4Activity.class);
            }else if(TextUtils.equals(type,"cctrandrive")){
                nextIntent = new Intent(this,EpcModel3Activity.class);
            }else if(TextUtils.equals(type,"engine")){
                nextIntent = new Intent(this,EpcEngineActivity.class);
            }else if(TextUtils.equals(type,"drive")){
                nextIntent = new Intent(this,EpcDriveActivity.class);
            }else if(TextUtils.equals(type,"cc")){
                nextIntent = new Intent(this,EpcCCActivity.class);
            }
            if(nextIntent != null){
                startActivity(nextIntent);
            }
        }
    }

    /**
     * 加载发动机列表数据
     */
    public void loadEngines() {
        showLoading();
        // The request body is the data map, so it also carries any level and mod3 keys written by
        // earlier engine clicks.
        RemoteServer.get().getSuperModels(data)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this){
                    @Override
                    public void onSuccess(Object o) {
                        handleResult((Bean<SuperModels>) o);
                    }

                    public void handleResult(Bean<SuperModels> response) {
                        SuperModels superModels = response.getData();
                        // level is updated even when the list is missing, so routing follows the
                        // latest response.
                        EpcEngineActivity.this.level = superModels != null ? superModels.getNext() : null;
                        if(superModels != null && superModels.getData() != null){
                            // Round-trips the payload through JSON to turn whatever getData holds
                            // into SuperEngine objects.
                            String dataJson = GsonUtils.toJson(superModels.getData());
                            if(!TextUtils.isEmpty(dataJson)){
                                List<SuperEngine> modelList = new Gson().fromJson(dataJson, new TypeToken<List<SuperEngine>>(){}.getType());
                                // The rows are replaced only when the payload parsed; otherwise
                                // the previous rows stay.
                                EpcEngineActivity.this.adapter.setNewData(modelList);
                            }
                        }
                        // This is set after every success, and the adapter shows it only while its
                        // list is empty.
                        EpcEngineActivity.this.adapter.setEmptyView(createEmptyListView(""));
                    }

                    @Override
                    public boolean onFail() {
                        // Shows an error toast, then leaves the rest of the failure handling to
                        // TObserver.
                        showToast2("获取数据失败，请重试");
                        return super.onFail();
                    }
                });
    }


}
