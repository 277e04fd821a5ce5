/*
 * Searches one shop's models by keyword, lists them as make header rows followed by model rows,
 * and opens the next catalogue page when a model row is clicked. initData reads the shop id, the
 * starting keyword and a level-to-page map from the intent, wires up the search box and button,
 * and runs the first search. searchModels sends the shop id and keyword to searchSuperModel. The
 * reply sets nextLevel and is flattened by showModels into the shared items list. The click
 * handler then uses nextLevel and the level-to-page map to pick the target screen, so it relies on
 * a search having completed.
 */
package com.belretro.pjl.activity.fac.supershop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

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
import com.belretro.pjl.databinding.ActivitySuperModelBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.json.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuperModelActivity extends BaseActivity<ActivitySuperModelBinding> {
    /**
     * Rows shown by the adapter. The same list is cleared and refilled on each search, then handed
     * to setNewData.
     */
    private ArrayList<EpcModel1Mul> items = new ArrayList<>();
    private EpcModel1Adapter adapter;
    private String shopId;
    /**
     * 搜索内容
     */
    private String keyword;
    private String title;
    /**
     * Level name returned with the last search reply. It picks the page a click opens and is sent
     * on as "level". It keeps its old value when a reply has no data object.
     */
    private String nextLevel;
    /**
     * Maps a level name to a page name such as "mod2" or "engine". It is read from the intent
     * under "map" and passed on unchanged to the next page.
     */
    private HashMap<String, Object> filterMap;
    /**
     * Created only when the intent carries a map. Every click reuses it and overwrites the same
     * four keys before sending it on.
     */
    private HashMap<String, Object> dataMap;
    /**
     * 跳转下一页时传递的路径名称
     */
    private ArrayList<String> pathNames = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_model;
    }

    @Override
    protected void initData() {
        // The intent map supplies "word", "shopid" and "map". The title comes as a separate string
        // extra.
        Map<String, Object> map = IntentMapUtils.getMapFromIntent(getIntent());
        if (map != null) {
            keyword = (String) map.get("word");
            shopId = (String) map.get("shopid");
            filterMap = (HashMap<String, Object>) map.get("map");

            dataMap = new HashMap<>();
        }
        title = getIntent().getStringExtra("title");

        binding.editQuery.setText(keyword);
        if (!TextUtils.isEmpty(keyword)) {
            // Puts the cursor after the prefilled keyword. This is skipped when the keyword is
            // empty, since there is nothing to move past.
            binding.editQuery.setSelection(keyword.length());
        }
        binding.editQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = binding.editQuery.getText().toString();
                    searchModels();
                }
                // Returning false lets the editor's default action handling go on after the search
                // starts.
                return false;
            }
        });

        adapter = new EpcModel1Adapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The next page receives three entries: "map" with the level-to-page map, "data"
                // with the shop, level, brand and model ids, and "strList" with the path names.
                EpcModel1Mul epcModel1Mul = (EpcModel1Mul) adapter.getData().get(position);

                Intent intent = new Intent();
                Map<String, Object> map = new HashMap<>();
                map.put("map", filterMap);

                dataMap.put("shopid", shopId);// 传店铺id
                dataMap.put("level", nextLevel);// level 是item、mod2等小写字母
                dataMap.put("brand_id", epcModel1Mul.getBrand_id());// 品牌id
                dataMap.put("mod1_id", epcModel1Mul.getMod1_id());// 品牌下的车型id

                map.put("data", dataMap);

                // Cleared first so repeated clicks don't pile up names. The list always holds the
                // literal "word" followed by the clicked model's name.
                pathNames.clear();
                pathNames.add("word");
                pathNames.add(epcModel1Mul.getMod1_name());
                map.put("strList", pathNames);

                intent.putExtra("title", title);

                // The "item" level always opens EpcItemActivity, and any other level is looked up
                // in filterMap. For example, with nextLevel "L2" and filterMap {"L2": "mod3"}, the
                // lookup gives "mod3" and EpcModel4Activity opens.
                if (TextUtils.equals(nextLevel, "item")) {
                    intent.setClass(SuperModelActivity.this, EpcItemActivity.class);
                } else if (filterMap != null && filterMap.containsKey(nextLevel)) {
                    String nextPage = (String) filterMap.get(nextLevel);
                    if (TextUtils.equals(nextPage, "mod2")) {
                        intent.setClass(SuperModelActivity.this, EpcModel2Activity.class);
                    } else if (TextUtils.equals(nextPage, "mod3")) {
                        intent.setClass(SuperModelActivity.this, EpcModel4Activity.class);
                    } else if (TextUtils.equals(nextPage, "cctrandrive")) {
                        intent.setClass(SuperModelActivity.this, EpcModel3Activity.class);
                    } else if (TextUtils.equals(nextPage, "engine")) {
                        intent.setClass(SuperModelActivity.this, EpcEngineActivity.class);
                    } else if (TextUtils.equals(nextPage, "drive")) {
                        intent.setClass(SuperModelActivity.this, EpcDriveActivity.class);
                    } else if (TextUtils.equals(nextPage, "cc")) {
                        intent.setClass(SuperModelActivity.this, EpcCCActivity.class);
                    }
                }
                // No class is set when the level is absent from filterMap or maps to an unlisted
                // page name, and then the click does nothing.
                if (intent.getComponent() == null) {
                    return;
                }

                IntentMapUtils.putMapInIntent(intent, map);
                startActivity(intent);
            }
        });

        searchModels();

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the base class's back handling directly, so any onBackPressed override in
                // this class is skipped.
                SuperModelActivity.super.onBackPressed();
            }
        });

        binding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword field is refreshed from the box before searching, so searchModels
                // uses the current text.
                keyword = binding.editQuery.getText().toString();
                searchModels();
            }
        });
    }

    public void searchModels() {
        // An empty keyword shows a prompt and sends no request, leaving the current rows in place.
        if (TextUtils.isEmpty(keyword)) {
            showToast2("请输入搜索内容");
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("shopid", shopId);
        if (!TextUtils.isEmpty(keyword))
            map.put("word", keyword);

        RemoteServer.get().searchSuperModel(map).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object result) {
                handleResult((Bean<SuperModels>) result);
            }

            public void handleResult(Bean<SuperModels> result) {
                SuperModels models = result.getData();
                if (models != null) {
                    nextLevel = models.getNext();
                }
                if (models != null && models.getData() != null) {
                    // The generic reply data is serialised back to JSON and parsed with a
                    // TypeToken to get a typed List<EpcModel1>.
                    String jsonStr = GsonUtils.toJson(models.getData());
                    if (!TextUtils.isEmpty(jsonStr)) {
                        List<EpcModel1> mlist = new Gson().fromJson(jsonStr, new TypeToken<List<EpcModel1>>() {
                        }.getType());
                        showModels(mlist);
                    }
                } else {
                    showModels(null);
                }
                // The empty view is set on every successful reply, so it appears whenever the
                // flattened list has no rows.
                adapter.setEmptyView(createEmptyListView(""));
            }

            @Override
            public boolean onFail() {
                showToast2("获取数据失败，请重试");
                return super.onFail();
            }
        });
    }

    /**
     * Flattens makes into rows. A make "A" with two mods gives three rows: the "A" header, then
     * both mods. A make whose name is blank or only spaces gets no header, but its mods still
     * appear. A null or empty list clears the rows from the previous search and shows the empty
     * view.
     */
    private void showModels(List<EpcModel1> list) {
        if (list == null || list.size() <= 0) {
            items.clear();
            adapter.setNewData(items);
            adapter.setEmptyView(createEmptyListView(""));
            return;
        }
        items.clear();
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i).getMake_name()) && !TextUtils.isEmpty(list.get(i).getMake_name().trim())) {
                EpcModel1Mul item = new EpcModel1Mul();
                // Type 2 marks make header rows and type 1 marks model rows.
                item.setItemType(2);
                item.setMake_name(list.get(i).getMake_name());
                item.setMake_id(list.get(i).getMake_id());
                items.add(item);
            }
            // Model rows carry only the model name, model id and brand id. The make fields stay
            // unset on them.
            if (list.get(i).getMods() != null && list.get(i).getMods().size() > 0) {
                for (EpcModel1.ModsBean mod : list.get(i).getMods()) {
                    EpcModel1Mul item = new EpcModel1Mul();
                    item.setItemType(1);
                    item.setMod1_name(mod.getMod1_name());
                    item.setMod1_id(mod.getMod1_id());
                    item.setBrand_id(mod.getBrand_id());
                    items.add(item);
                }
            }
        }
        adapter.setNewData(items);
    }
}
