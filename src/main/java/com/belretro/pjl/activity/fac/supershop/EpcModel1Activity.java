/*
 * Shows a list of makes, each followed by its models, for the first drill-down step of the parts
 * catalogue, and forwards a chosen model to the next screen. State arrives in the intent: a title,
 * a lookup map from level names to page kinds, the data map used as the request body for
 * getSuperModels1, and breadcrumb labels. loadModels fetches the list, records the server's next
 * level and flattens the result through buildItems into header and model rows. A model click adds
 * its id to data, resets the kind list to ["all", "mod1"], extends the breadcrumb and routes by
 * level.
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
import com.belretro.pjl.databinding.ActivityEpcModel1Binding;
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

public class EpcModel1Activity extends BaseActivity<ActivityEpcModel1Binding> {
    private EpcModel1Adapter adapter;
    /**
     * Flattened rows handed to the adapter; buildItems rebuilds them on each non-empty response.
     */
    private ArrayList<EpcModel1Mul> items = new ArrayList<>();
    private HashMap<String,Object> map;
    private HashMap<String,Object> data;
    /**
     * Breadcrumb labels from the intent. A click forwards the non-empty entries plus the model's
     * name.
     */
    private ArrayList<String> constList = new ArrayList<>();
    /**
     * Reset to ["all", "mod1"] on each model click and forwarded as type_list, so the next
     * screen's kind list starts with these two entries.
     */
    private ArrayList<String> typeList = new ArrayList<>();
    private String title = null;
    /**
     * getNext of the latest response, used to route model clicks.
     */
    private String level;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epc_model1;
    }

    /**
     * Reloads for a reused activity; an intent without a map changes nothing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Map<String, Object> hashMap = IntentMapUtils.getMapFromIntent(intent);
        if (hashMap != null) {
            this.constList.clear();
            // Unlike title, data and map are read from the intent map.
            this.title = intent.getStringExtra("title");
            this.map = (HashMap<String, Object>) hashMap.get("map");
            // data is taken from the intent map, and later serves as the
            // request body.
            this.data = (HashMap<String, Object>) hashMap.get("data");
            if(hashMap.get("strList") instanceof ArrayList){
                this.constList = (ArrayList<String>) hashMap.get("strList");
                setupStringList(this.constList);
            }
            // An empty label is appended after the list is set. Empty labels are skipped when a
            // click builds the next breadcrumb.
            this.binding.textList.addString("");
            loadModels();
        }
        super.onNewIntent(intent);
    }

    /**
     * Reads the launch intent with a different layout from onNewIntent: the title comes from the
     * intent map, data from the intent's serializable "data" extra, and the labels from
     * "const.list" rather than "strList".
     */
    @Override
    protected void initData() {
        this.constList.clear();
        Map<String, Object> hashMap = IntentMapUtils.getMapFromIntent(getIntent());
        if (hashMap != null) {
            this.title = (String) hashMap.get("title");
            this.map = (HashMap<String, Object>) hashMap.get("map");
            this.data = (HashMap<String, Object>) getIntent().getSerializableExtra("data");
            if(hashMap.get("const.list") instanceof ArrayList){
                this.constList = (ArrayList<String>) hashMap.get("const.list");
                setupStringList(this.constList);
            }
        }

        binding.goToTitle.setText(this.title);
        // The header button returns to the shop start screen without extras.
        binding.goToList.setOnClickListener(listener -> {
            Intent targetIntent = new Intent(EpcModel1Activity.this,SuperShopActivity.class);
            startActivity(targetIntent);
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new EpcModel1Adapter(new ArrayList<EpcModel1Mul>());
        binding.recyclerView.setAdapter(this.adapter);
        // Handles a model click. The local map shadows the field, so the shared lookup is read
        // through EpcModel1Activity.this.map.
        this.adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EpcModel1Mul model1 = (EpcModel1Mul) adapter.getData().get(position);
                Intent intent = new Intent();
                Map<String,Object> map = new HashMap<>();
                map.put("map",EpcModel1Activity.this.map);

                // These writes change this activity's own data map, which is then forwarded as
                // data.
                EpcModel1Activity.this.data.put("level",level);
                EpcModel1Activity.this.data.put("mod1_id",model1.getMod1_id());
                map.put("data",EpcModel1Activity.this.data);

                // The field list itself is cleared, refilled and put into the outgoing map.
                typeList.clear();
                typeList.add("all");
                typeList.add("mod1");
                map.put("type_list",typeList);
                // Builds the next breadcrumb from constList without null or empty entries, then
                // the model name; for example, ["All", ""] and model "Golf" give ["All", "Golf"].
                List<String> tmps = new ArrayList<>();
                if(constList != null && constList.size()>0){
                    for(String str : constList){
                        if(!TextUtils.isEmpty(str)){
                            tmps.add(str);
                        }
                    }
                }
                tmps.add(model1.getMod1_name());
                map.put("strList",tmps);

                // Routing works as in EpcEngineActivity, but "mod1" also maps back to this
                // activity.
                if(TextUtils.equals(level,"item")){
                    intent.setClass(EpcModel1Activity.this,EpcItemActivity.class);
                }else{
                    if(EpcModel1Activity.this.map != null && EpcModel1Activity.this.map.containsKey(level)){
                        String value = (String) EpcModel1Activity.this.map.get(level);
                        if(TextUtils.equals(value,"mod1")){
                            intent.setClass(EpcModel1Activity.this,EpcModel1Activity.class);
                        }else if(TextUtils.equals(value,"mod2")){
                            intent.setClass(EpcModel1Activity.this,EpcModel2Activity.class);
                        }else if(TextUtils.equals(value,"mod3")){
                            intent.setClass(EpcModel1Activity.this,EpcModel4Activity.class);
                        }else if(TextUtils.equals(value,"cctrandrive")){
                            intent.setClass(EpcModel1Activity.this,EpcModel3Activity.class);
                        }else if(TextUtils.equals(value,"engine")){
                            intent.setClass(EpcModel1Activity.this,EpcEngineActivity.class);
                        }else if(TextUtils.equals(value,"drive")){
                            intent.setClass(EpcModel1Activity.this,EpcDriveActivity.class);
                        }else if(TextUtils.equals(value,"cc")){
                            intent.setClass(EpcModel1Activity.this,EpcCCActivity.class);
                        }
                    }
                }
                // When level is neither "item" nor mapped to a known kind, no target is set and
                // the click is dropped.
                if(intent.getComponent() == null){
                    return;
                }
                intent.putExtra("title",title);
                IntentMapUtils.putMapInIntent(intent,map);
                startActivity(intent);
            }
        });

        loadModels();
    }

    /**
     * Shows the labels and makes only the first breadcrumb entry act, by opening the shop start
     * screen; taps at other positions do nothing.
     */
    private void setupStringList(ArrayList<String> strings) {
        binding.textList.setStringList(strings);
        binding.textList.setOnListClickListener(new TextViewList.OnListClickListener() {
            @Override
            public void onClick(String value, int position) {
                switch (position) {
                    case 0:
                        Intent intent = new Intent(EpcModel1Activity.this, SuperShopActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * 加载车型列表数据
     */
    private void loadModels() {
        showLoading();
        // The request body is data, so after a click it also carries the level and mod1_id written
        // there.
        RemoteServer.get().getSuperModels1(data)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this){
                    @Override
                    public void onSuccess(Object o) {
                        handleResult((Bean<SuperModels>) o);
                    }

                    public void handleResult(Bean<SuperModels> response) {
                        SuperModels superModels = response.getData();
                        // Recorded even when the list is empty or missing.
                        EpcModel1Activity.this.level = superModels != null ? superModels.getNext() : null;
                        if(superModels != null && superModels.getData() != null){
                            // Converts the payload into EpcModel1 objects by a JSON round trip.
                            String dataJson = GsonUtils.toJson(superModels.getData());
                            if(!TextUtils.isEmpty(dataJson)){
                                List<EpcModel1> model1List = new Gson().fromJson(dataJson, new TypeToken<List<EpcModel1>>(){}.getType());
                                buildItems(model1List);
                            }
                        }
                        // This is set after every success and is shown only while the adapter has
                        // no rows.
                        EpcModel1Activity.this.adapter.setEmptyView(createEmptyListView(""));
                    }

                    @Override
                    public boolean onFail() {
                        // Shows an error toast before TObserver's default failure handling.
                        showToast2("获取数据失败，请重试");
                        return super.onFail();
                    }
                });
    }

    /**
     * 创建多类型列表数据
     */
    private void buildItems(List<EpcModel1> model1List){
        // Flattens makes into rows: a header of type 2 for each make whose name is not blank after
        // trimming, then one type 1 row per model. For example, make "A" with models m1 and m2,
        // plus make " " with m3, give A, m1, m2, m3, so a blank make's models follow the rows
        // above them. A null or empty list only sets the empty view and keeps the previous rows.
        if(model1List != null && model1List.size()>0){
            // items is reused across responses, so it is cleared before rebuilding.
            items.clear();
            for(int i =0;i<model1List.size();i++){
                if(!TextUtils.isEmpty(model1List.get(i).getMake_name()) && !TextUtils.isEmpty(model1List.get(i).getMake_name().trim())){
                    EpcModel1Mul item = new EpcModel1Mul();
                    item.setItemType(2);
                    item.setMake_name(model1List.get(i).getMake_name());
                    item.setMake_id(model1List.get(i).getMake_id());
                    items.add(item);
                }
                if(model1List.get(i).getMods() != null && model1List.get(i).getMods().size()>0 ){
                    for(EpcModel1.ModsBean modsBean : model1List.get(i).getMods()){
                        EpcModel1Mul item = new EpcModel1Mul();
                        item.setItemType(1);
                        item.setMod1_name(modsBean.getMod1_name());
                        item.setMod1_id(modsBean.getMod1_id());
                        items.add(item);
                    }
                }
            }

            this.adapter.setNewData(items);
        }else{
            this.adapter.setEmptyView(createEmptyListView(""));
        }

    }
}
