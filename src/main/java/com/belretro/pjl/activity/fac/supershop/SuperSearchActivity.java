/*
 * Searches a shop's models by keyword, shows saved search history until a search runs, and opens
 * either a part list page or the next catalogue level for a clicked result. initData reads the
 * shop, keyword, level, mod3 id and level-to-page map from the intent. If no map came with it,
 * FacBrandPresenter loads the shop's config and onBrandSuperLoaded rebuilds filterMap from its
 * L0–L6 fields. searchModels posts the box text to getSuperModels and stores the reply's next
 * level. loadModelFields then makes a second request for the shop's model fields and fills the
 * list only after that. Clicks branch on nextLevel: "item" goes to openItemPage, and anything else
 * goes to openNextPage.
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
import com.belretro.pjl.activity.fac.follow.FacBrandPresenter;
import com.belretro.pjl.adapter.SuperSearchAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.BrandSuperInfo;
import com.belretro.pjl.bean.EpcModel4;
import com.belretro.pjl.bean.FacBrand;
import com.belretro.pjl.bean.ModInfo;
import com.belretro.pjl.bean.SuperModels;
import com.belretro.pjl.databinding.ActivitySuperSearchBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.json.GsonUtils;
import com.belretro.pjl.view.CleanableEditText;
import com.belretro.pjl.view.SearchHistoryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class SuperSearchActivity extends BaseActivity<ActivitySuperSearchBinding> implements FacBrandPresenter.ViewCallback {
    private String shopId;
    private String keyword;
    /**
     * Level reported by the last search reply. It decides which page a click opens and is passed
     * to the adapter as its type.
     */
    private String nextLevel;
    /**
     * Level from the intent. When set, it is sent on in place of nextLevel, though routing still
     * uses nextLevel.
     */
    private String level;
    /**
     * Sent on to the next page only when it is non-empty.
     */
    private String mod3Id;
    private HashMap<String, Object> filterMap;// 传过来的配置字段，用于跳转下一页使用

    private SuperSearchAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_search;
    }

    @Override
    protected void initData() {
        Map<String, Object> map = IntentMapUtils.getMapFromIntent(getIntent());
        if (map != null) {
            keyword = (String) map.get("keyword");
            shopId = (String) map.get("shopid");
            mod3Id = (String) map.get("mod3_id");
            level = (String) map.get("level");
            filterMap = (HashMap<String, Object>) map.get("map");
        }

        bindListeners();
        initList();

        // Without a passed map the config is fetched. Until onBrandSuperLoaded fills filterMap,
        // clicks on levels other than "item" open nothing.
        if (filterMap == null) {
            FacBrandPresenter presenter = new FacBrandPresenter();
            presenter.attachActivity(this);
            presenter.loadBrandSuperByShop(shopId);
        }

        // The shop id is set before getHistory is first called below.
        binding.history.setShopId(shopId);

        // A passed keyword starts a search at once. Otherwise the saved history is shown.
        if (!TextUtils.isEmpty(keyword)) {
            binding.editQuery.setText(keyword);
            searchModels();
        } else {
            binding.history.getHistory();
        }
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        binding.wordSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchModels();
            }
        });

        binding.editQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    searchModels();
                }
                return false;
            }
        });
        binding.editQuery.setDeleteClickListener(new CleanableEditText.OnDeleteClickListener() {
            @Override
            public void deleteClickListener() {
                // Clearing the box brings the history list back.
                binding.history.getHistory();
            }
        });
        binding.history.setHistoryListener(new SearchHistoryView.OnHistoryListener() {
            @Override
            public void onHistoryItemClickListener(String key) {
                binding.editQuery.setText(key);
                searchModels();
            }

            @Override
            public void onShowHistory(List<String> list) {
                // An empty history hides the panel and leaves the result list as it was. A
                // non-empty history replaces the results on screen.
                if (list == null || list.size() == 0) {
                    binding.history.setVisibility(View.GONE);
                } else {
                    binding.history.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onHistoryCleanListener() {
                // After the history is cleared both panels are hidden, leaving a blank area until
                // the next search.
                binding.history.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化车型列表
     */
    private void initList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(SuperSearchActivity.this));
        adapter = new SuperSearchAdapter(new ArrayList<EpcModel4>());
        binding.recyclerView.setAdapter(adapter);
        // EpcModel4 item点击
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // nextLevel comes from the latest search. "item" rows open the part list directly,
                // and every other level goes through the filterMap routing.
                if (TextUtils.equals(nextLevel, "item")) {
                    openItemPage(position);
                } else {
                    openNextPage(position);
                }
            }
        });
    }

    public void searchModels() {
        // Reads the box text directly rather than the keyword field. Empty text sends nothing and
        // keeps the current view.
        if (TextUtils.isEmpty(binding.editQuery.getText().toString())) return;
        // The results list replaces the history panel as soon as a search starts.
        binding.history.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        Map<String, Object> map = new HashMap<>();
        map.put("word", binding.editQuery.getText().toString());
        map.put("shopid", shopId);
        showLoading();
        RemoteServer.get().getSuperModels(map).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object result) {
                handleResult((Bean<SuperModels>) result);
            }

            public void handleResult(Bean<SuperModels> result) {
                SuperModels models = result.getData();
                if (models != null && models.getData() != null) {
                    // Reply data is round-tripped through JSON to get a typed List<EpcModel4>. The
                    // rows are shown only after the second request in loadModelFields returns.
                    String jsonStr = GsonUtils.toJson(models.getData());
                    if (!TextUtils.isEmpty(jsonStr)) {
                        List<EpcModel4> mlist = new Gson().fromJson(jsonStr, new TypeToken<List<EpcModel4>>() {
                        }.getType());
                        loadModelFields(mlist);
                    }
                    // nextLevel is stored straight away, while the rows arrive later. With no data
                    // in the reply it keeps its previous value, and that value is what setType
                    // receives.
                    nextLevel = models.getNext();
                }
                adapter.setType(nextLevel);
                adapter.setEmptyView(createEmptyListView(""));
            }
        });
    }

    /**
     * 跳到下一页
     */
    private void openNextPage(int position) {
        EpcModel4 epcModel4 = adapter.getData().get(position);
        Intent intent = new Intent();
        Map<String, Object> map = new HashMap<>();
        map.put("map", filterMap);
        Map<String, Object> dataMap = new HashMap<>();
        // mod3_id is forwarded only when this screen was itself opened with one.
        if (!TextUtils.isEmpty(mod3Id))
            dataMap.put("mod3_id", mod3Id);
        // The level from the intent takes precedence, and nextLevel is the fallback. For example,
        // intent level "L3" with nextLevel "L4" sends "L3".
        if (TextUtils.isEmpty(level))
            dataMap.put("level", nextLevel);
        else
            dataMap.put("level", level);

        dataMap.put("shopid", shopId);// 传店铺id
        dataMap.put("brand_id", epcModel4.getBrand_id());
        dataMap.put("mod1_id", epcModel4.getMod1_id());
        dataMap.put("mod2_id", epcModel4.getMod2_id());

        map.put("data", dataMap);

        // "item" opens EpcItemActivity. Otherwise filterMap maps the level to a page name, so
        // filterMap {"L3": "engine"} with nextLevel "L3" opens EpcEngineActivity.
        if (TextUtils.equals(nextLevel, "item")) {
            intent.setClass(SuperSearchActivity.this, EpcItemActivity.class);
        } else if (filterMap != null && filterMap.containsKey(nextLevel)) {
            String nextPage = (String) filterMap.get(nextLevel);
            if (TextUtils.equals(nextPage, "mod2")) {
                intent.setClass(SuperSearchActivity.this, EpcModel2Activity.class);
            } else if (TextUtils.equals(nextPage, "mod3")) {
                intent.setClass(SuperSearchActivity.this, EpcModel4Activity.class);
            } else if (TextUtils.equals(nextPage, "cctrandrive")) {
                intent.setClass(SuperSearchActivity.this, EpcModel3Activity.class);
            } else if (TextUtils.equals(nextPage, "engine")) {
                intent.setClass(SuperSearchActivity.this, EpcEngineActivity.class);
            } else if (TextUtils.equals(nextPage, "drive")) {
                intent.setClass(SuperSearchActivity.this, EpcDriveActivity.class);
            } else if (TextUtils.equals(nextPage, "cc")) {
                intent.setClass(SuperSearchActivity.this, EpcCCActivity.class);
            }
        }
        // A level missing from filterMap, or mapped to an unlisted page, leaves no target, and the
        // click is ignored.
        if (intent.getComponent() == null) {
            return;
        }
        IntentMapUtils.putMapInIntent(intent, map);
        startActivity(intent);
    }

    private void openItemPage(int position) {
        Intent intent = new Intent();

        EpcModel4 model = adapter.getData().get(position);

        Map<String, Object> map = new HashMap<>();
        Map<String, Object> dataMap = new HashMap<>();

        dataMap.put("shopid", shopId);// 传店铺id
        // Only the shop id and mod3_id are sent in "data". No "map" entry is passed on from here.
        dataMap.put("mod3_id", model.getMod3_id());

        map.put("data", dataMap);
        String mod3_start_year = "";
        String mod3_end_year = "";
        // Builds the production span. An end year of "0" or "0.0" counts as open-ended, so start
        // "2010.0" with end "0" gives "2010 -", while start "2008.0" and end "2014.0" give "2008 -
        // 2014". replace removes every ".0" in the text, not only a trailing one.
        StringBuilder builder = new StringBuilder();
        // 拼车型生产时间段
        if ("0".equals(model.getMod3_end_year()) || "0.0".equals(model.getMod3_end_year())) {
            mod3_start_year = model.getMod3_start_year();
            if (!TextUtils.isEmpty(mod3_start_year))
                mod3_start_year = mod3_start_year.replace(".0", "");
            builder.append(mod3_start_year).append(" -");
        } else {
            mod3_start_year = model.getMod3_start_year();
            if (!TextUtils.isEmpty(mod3_start_year))
                mod3_start_year = mod3_start_year.replace(".0", "");
            mod3_end_year = model.getMod3_end_year();
            if (!TextUtils.isEmpty(mod3_end_year))
                mod3_end_year = mod3_end_year.replace(".0", "");
            builder.append(mod3_start_year).append(" - ").append(mod3_end_year);
        }

        // 用于详情页标题的车型名称
        // make_show_brand为1时显示品牌名称，否则显示厂商名称
        map.put("title_next", (TextUtils.equals("1", model.getMake_show_brand()) ? model.getBrand_name() : model.getMake_name()) + " " + model.getMod2_name() + " " + model.getMod3_name() + " " + builder);
        // title_next, built just above, joins the brand or make name, the mod2 name, the mod3 name
        // and the span with single spaces, for example "X A B 2008 - 2014".
        IntentMapUtils.putMapInIntent(intent, map);
        intent.setClass(SuperSearchActivity.this, EpcItemActivity.class);
        startActivity(intent);
    }

    /**
     * Left empty because, of the presenter callbacks, this screen acts only on onBrandSuperLoaded.
     */
    @Override
    public void onBrandsLoaded(List<List<FacBrand>> brands, Set<String> names, Map<Integer, String> subjects) {
    }

    @Override
    public void onFollowChanged(boolean follow) {
    }

    @Override
    public void onBrandSuperLoaded(BrandSuperInfo conf) {
        // A null config leaves filterMap as it was, which may be null.
        if (conf == null) return;
        filterMap = parseSuperConf(conf);
    }

    /**
     * 解析ssu_model里的L0-L6等级字段
     */
    private HashMap<String, Object> parseSuperConf(BrandSuperInfo superInfo) {
        HashMap<String, Object> map = new HashMap<>();
        String jsonStr = "", modelJson = "";
        try {
            jsonStr = GsonUtils.toJson(superInfo.getSsu_conf());// ssu_conf
            modelJson = GsonUtils.toJson(superInfo.getSsu_model());// ssu_model

            // ssu_model is parsed only when ssu_conf serialises to non-empty text. Each key from
            // L0 to L6 with a non-empty value is copied, and optString returns "" for missing
            // keys, so those are skipped. For example, {"L1":"mod2","L4":"engine"} yields a map
            // with just those two entries.
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject json = new JSONObject(modelJson);
                String levelMake = json.optString("L0");
                String levelModel1 = json.optString("L1");
                String levelModel2 = json.optString("L2");
                String levelModel3 = json.optString("L3");
                String levelEngine = json.optString("L4");
                String levelCC = json.optString("L5");
                String levelDrive = json.optString("L6");

                if (!TextUtils.isEmpty(levelMake)) map.put("L0", levelMake);
                if (!TextUtils.isEmpty(levelModel1)) map.put("L1", levelModel1);
                if (!TextUtils.isEmpty(levelModel2)) map.put("L2", levelModel2);
                if (!TextUtils.isEmpty(levelModel3)) map.put("L3", levelModel3);
                if (!TextUtils.isEmpty(levelEngine)) map.put("L4", levelEngine);
                if (!TextUtils.isEmpty(levelCC)) map.put("L5", levelCC);
                if (!TextUtils.isEmpty(levelDrive)) map.put("L6", levelDrive);
            }
        } catch (Exception e) {
            // If ssu_model is not valid JSON, the constructor throws before any put, so an empty
            // map is returned, and only "item" clicks can open a page.
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取店铺车型字段，设置到列表数据后显示
     */
    private void loadModelFields(List<EpcModel4> list) {
        // Fetches the shop's model field list and attaches it to every row before showing them. If
        // this request fails, a toast appears and the search rows are never put into the adapter.
        RemoteServer.get().getModInfo(shopId).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object result) {
                handleResult2((Bean<ModInfo>) result);
            }

            public void handleResult2(Bean<ModInfo> result) {
                ModInfo info = result.getData();
                if (!TextUtils.isEmpty(info.getModfield())) {
                    // Comma-separated fields such as "a,b,c" become ["a", "b", "c"]. String.split
                    // drops trailing empty entries, so "a,b," gives two. Every row receives the
                    // same list instance.
                    String[] modFields = info.getModfield().split(",");
                    ArrayList<String> types = new ArrayList<>();
                    types.clear();
                    for (int i = 0; i < modFields.length; i++) {
                        types.add(modFields[i]);
                    }
                    for (EpcModel4 model4 : list) {
                        model4.setListType(types);
                    }
                    adapter.setNewData(list);
                } else {
                    // With no field list the rows are shown unchanged.
                    adapter.setNewData(list);
                }
            }

            @Override
            public boolean onFail() {
                showToast2("获取数据失败，请重试");
                return super.onFail();
            }
        });
    }
}
