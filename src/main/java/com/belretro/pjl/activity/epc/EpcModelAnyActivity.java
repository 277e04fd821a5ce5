/*
 * Lets the user narrow a car model step by step (year, cc and transmission, drive, engine power)
 * and then pick a final model. Filters chosen so far live in the extras map; loadModels turns them
 * into a query, and handleModelResponse turns the reply into typed rows and caches them under the
 * current step. Picking a filter row adds a crumb and a step value and then reloads. Crumb taps,
 * the back key and clearing the search box restore cached lists rather than querying again. An
 * idle handler measures the list to choose which skip-to-end control to show.
 */
package com.belretro.pjl.activity.epc;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.belretro.binding.R;
import com.belretro.pjl.activity.order.CarBandActivity;
import com.belretro.pjl.activity.order.NewOrderActivity;
import com.belretro.pjl.adapter.EpcModelAnyAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.EpcModelAny;
import com.belretro.pjl.bean.ModelAnyType;
import com.belretro.pjl.databinding.ActivityEpcModelAnyBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.GsonUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.PopupMenuClickListener;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.ScreenUtils;
import com.belretro.pjl.utils.ToolbarUtils;
import com.belretro.pjl.utils.json.GsonHolder;
import com.belretro.pjl.view.TextViewList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EpcModelAnyActivity extends BaseActivity<ActivityEpcModelAnyBinding> implements View.OnClickListener {
    /**
     * Breadcrumb labels shown in the header; entries from index 3 onward are the filter labels
     * this screen adds, and their text must match stepValues entries for backToStep to find them.
     */
    private ArrayList<String> crumbs;

    /**
     * Decides what a final-model tap does: "newOrder" opens an order, "data" returns the model id
     * to the caller, anything else opens the model detail screen.
     */
    private String resultType;
    private EpcModelAnyAdapter modelAdapter;
    /**
     * Filter and context values read from the launching intent (mod1_id, mod2_id, year, cctran,
     * drive, enginekwcc, brandId, result_type); onModelTypeSelected adds filters here and
     * clearFilterParam removes them.
     */
    private Map<String, Object> extras;
    /**
     * One-shot search word, sent with the next request and then cleared in loadModels.
     */
    private String searchWord;
    private PopupMenuClickListener filterPopup;

    private View footerView;
    private Map<Integer, String> stepValues = new HashMap<>();// crumbs 中每一步的type，数值 （year,cctran,drive,enginekwcc）
    private Map<Integer, Boolean> stepHasMore = new HashMap<>();// 每一步是否有更多选项
    /**
     * Code under which the next response is cached: 1 to 4 after a filter pick, 7 after
     * skip-to-end, 8 when opened from a mod2_id, 9 for a search, and 0 when backToStep matches no
     * crumb.
     */
    private int currentStep;
    private int noAuto = 0; // 不为 0 时请求带上 noauto（跳到最后一级）

    /**
     * Cached row lists keyed by the currentStep in force when they were loaded; search results
     * (step 9) are never stored.
     */
    private Map<Integer, List<ModelAnyType>> stepModels = new HashMap<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_epc_model_any;
    }

    @Override
    protected void initData() {

        // A missing intent map becomes an empty map, so later reads and writes on extras need no
        // null check.
        extras = IntentMapUtils.getMapFromIntent(getIntent());
        if (extras == null) {
            extras = new HashMap<>();
        }
        resultType = (String) extras.get("result_type");

        crumbs = getIntent().getStringArrayListExtra("const.list");
        if (crumbs != null && crumbs.size() > 0) {
            // The title is the crumb at index 1, not the first one.
            binding.toolbarTitle.setText(crumbs.get(1));
            showCrumbs(crumbs);
        }

        if (crumbs == null) {
            crumbs = new ArrayList<>();
        }


        modelAdapter = new EpcModelAnyAdapter(new ArrayList<>());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(modelAdapter);
        modelAdapter.setEmptyView(createEmptyListView(""));
        modelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the row as tapped, then sends final models (type 6) to the resultType
                // action and every other row type into the filter flow.
                ModelAnyType bean = (ModelAnyType) adapter.getData().get(position);
                bean.setClick(true);
                if (bean.getItemType() == 6) {
                    if (TextUtils.equals(resultType, "newOrder")) {
                        openNewOrder(adapter, view, position);
                    } else if (TextUtils.equals(resultType, "data")) {
                        returnModelResult(adapter, view, position);
                    } else {
                        openModelDetail(adapter, view, position);
                    }
                } else {
                    onModelTypeSelected(bean);
                }
            }
        });

        footerView = LayoutInflater.from(this).inflate(R.layout.item_foot_skip, null);
        // From here on footerView is the go_to_end button inside the inflated layout, so that
        // button is what gets shown, hidden and added as the list footer.
        footerView = footerView.findViewById(R.id.go_to_end);
        footerView.setVisibility(View.GONE);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same request as the fixed go_to_end button: noauto is set for one request and
                // the result is cached under step 7.
                noAuto = 1;
                currentStep = 7;
                showLoading();
                loadModels();
            }
        });
        modelAdapter.addFooterView(footerView);

        String brandId = (String) extras.get("brandId");
        loadBrandLogo(brandId);
        // Must run before the first loadModels so the first response is cached under the step that
        // the last incoming crumb belongs to.
        restoreStepFromCrumbs();


        showLoading();
        loadModels();

        binding.rightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterPopup == null) {
                    filterPopup = new PopupMenuClickListener(EpcModelAnyActivity.this);
                }
                filterPopup.show(binding.rightMenu);
            }
        });


        binding.editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard search action starts a search; returning false lets the editor
                // go on with its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    searchWord = binding.editSearch.getText().toString();
                    currentStep = 9;
                    showLoading();
                    loadModels();
                }
                return false;
            }
        });
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // On a cleared box, the skip-to-end list is restored from cache when present;
                // otherwise the list reloads. currentStep is not changed here, so after a search
                // the reload still runs as step 9 and its result is again not cached.
                if (TextUtils.isEmpty(editable) || TextUtils.isEmpty(editable.toString())) {
                    // 搜索框清空后还原列表
                    if (stepModels.containsKey(7) && stepModels.get(7) != null && stepModels.get(7) instanceof List) {
                        modelAdapter.setNewData(stepModels.get(7));
                        updateFooterVisibility(7);
                        updateSearchTip(7);
                    } else {
                        loadModels();
                    }

                }
            }
        });


        binding.backButton.setOnClickListener(this);
        binding.goToEnd.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        binding.searchText.setOnClickListener(this);
    }

    private void loadBrandLogo(String brand_id) {
        // With no brand id no logo request is made and the logo view keeps its default.
        if (TextUtils.isEmpty(brand_id)) return;

        RemoteServer.get().modelBrand(brand_id)
                .compose(RxSchedulers.<Bean<Band>>composeSchedulers())
                .subscribe(new TObserver<Bean<Band>>(this) {
                    @Override
                    public void onSuccess(Bean<Band> result) {
                        if (result == null || result.getData() == null) {
                            return;
                        }
                        // The logo URL is the fixed image path with the brand code and ".png"
                        // appended.
                        String logo = "https://www.carparts.example/static/images/chebiao/70/" + result.getData().getBrand_code() + ".png";

                        Glide.with(EpcModelAnyActivity.this).load(logo).into(binding.carLogo);
                    }
                });
    }


    /**
     * Re-binds the crumb list and its click handling; called again after every change to crumbs.
     */
    private void showCrumbs(ArrayList<String> stringList) {
        binding.textList.setStringList(stringList);
        binding.textList.setOnListClickListener(new TextViewList.OnListClickListener() {
            @Override
            public void onClick(String name, int position) {

                switch (position) {
                    // Crumbs 0 to 2 leave this screen. With a resultType the caller gets RESULT_OK
                    // and position + 1 (1, 2 or 3); without one the matching earlier EPC screen
                    // opens with the same crumb list.
                    case 0:

                        if (!TextUtils.isEmpty(resultType)) {
                            Intent intent = new Intent(EpcModelAnyActivity.this, CarBandActivity.class);
                            intent.putExtra("position", 1);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Intent intent = new Intent(EpcModelAnyActivity.this, EpcType0Activity.class);
                            intent.putExtra("const.list", stringList);
                            startActivity(intent);
                            finish();
                        }
                        break;
                    case 1:

                        if (!TextUtils.isEmpty(resultType)) {
                            Intent intent = new Intent(EpcModelAnyActivity.this, CarBandActivity.class);
                            intent.putExtra("position", 2);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Intent intent = new Intent(EpcModelAnyActivity.this, EpcType1Activity.class);
                            intent.putExtra("const.list", stringList);
                            startActivity(intent);
                            finish();
                        }
                        break;
                    case 2:

                        if (!TextUtils.isEmpty(resultType)) {
                            Intent intent = new Intent(EpcModelAnyActivity.this, CarBandActivity.class);
                            intent.putExtra("position", 3);
                            setResult(RESULT_OK,intent);
                            finish();
                        } else {
                            Intent intent = new Intent(EpcModelAnyActivity.this, EpcType1AddActivity.class);
                            intent.putExtra("const.list", stringList);
                            startActivity(intent);
                            finish();
                        }
                        break;
                    case 3:
                    case 4:
                    case 5:
                    // Crumbs 3 to 6 are filters picked on this screen and are trimmed locally
                    // without a request.
                    case 6:
                        backToStep(position);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    private void restoreStepFromCrumbs() {

        // Only one step is restored, in the order year, then cctran, then mod2_id. For example,
        // year "2015" in extras with crumbs [A, B, C, 2015] gives currentStep 1 and stepValues {1:
        // "2015"}.
        if (crumbs != null && crumbs.size() > 0) {

            if (!TextUtils.isEmpty((String) extras.get("year"))) {
                currentStep = 1;
                stepValues.put(1, crumbs.get(crumbs.size() - 1));
            } else if (!TextUtils.isEmpty((String) extras.get("cctran"))) {
                currentStep = 2;
                stepValues.put(2, crumbs.get(crumbs.size() - 1));
            } else if (!TextUtils.isEmpty((String) extras.get("mod2_id"))) {
                currentStep = 8;
                stepValues.put(8, crumbs.get(crumbs.size() - 1));
            }


        }

    }


    private void loadModels() {


        // The type of the first row on screen, 0 when the list is empty; it decides which filter a
        // skip request leaves out.
        int itemType = getCurrentItemType();


        Map<String, Object> param = new HashMap<>();

        // Only non-empty extras become query parameters.
        if (extras != null && !TextUtils.isEmpty((String) extras.get("mod1_id"))) {
            param.put("mod1_id", extras.get("mod1_id"));
        }
        if (extras != null && !TextUtils.isEmpty((String) extras.get("mod2_id"))) {
            param.put("mod2_id", extras.get("mod2_id"));
        }

        // 跳到最后一级时，不带当前列表这一级的筛选值
        if (extras != null && !TextUtils.isEmpty((String) extras.get("year"))) {
            // During a skip, the filter for the row type now shown is dropped. For example, with
            // year rows (type 1) on screen and year in extras, a skip sends noauto=1 without year.
            if (itemType != 1 || noAuto == 0) {
                param.put("year", extras.get("year"));
            }
        }
        if (extras != null && !TextUtils.isEmpty((String) extras.get("cctran"))) {
            if (itemType != 2 || noAuto == 0) {
                param.put("cctran", extras.get("cctran"));
            }
        }
        if (extras != null && !TextUtils.isEmpty((String) extras.get("drive"))) {
            if (itemType != 3 || noAuto == 0) {
                param.put("drive", extras.get("drive"));
            }
        }
        if (extras != null && !TextUtils.isEmpty((String) extras.get("enginekwcc"))) {
            if (itemType != 4 || noAuto == 0) {
                param.put("enginekwcc", extras.get("enginekwcc"));
            }
        }


        if (noAuto != 0) {
            param.put("noauto", noAuto);
        }


        if (!TextUtils.isEmpty(searchWord)) {
            param.put("word", searchWord);
        }
        // Both values are cleared as soon as the parameters are built, so the following request
        // sends neither unless a click sets it again.
        searchWord = null;
        noAuto = 0;

        RemoteServer.get().searchModelByAny(param)
                .compose(RxSchedulers.<Bean<EpcModelAny>>composeSchedulers())
                .subscribe(new TObserver<Bean<EpcModelAny>>(this) {
                               @Override
                               public void onSuccess(Bean<EpcModelAny> result) {
                                   handleModelResponse(result);
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Errors go only to the base observer; the list and caches keep
                                   // their previous state.
                                   super.onError(e);
                               }
                           }
                );
    }

    private void handleModelResponse(Bean<EpcModelAny> result) {
        if (result != null && result.getData() != null) {

            EpcModelAny data = result.getData();

            // The key of "next" sets the row type (year 1, cctran 2, drive 3, enginekwcc 4). When
            // "next" is absent or has another key, a non-empty models list gives 6, and anything
            // else stays 0.
            int clickType = 0;
            if (data.getNext() != null && TextUtils.equals(data.getNext().getKey(), "year")) {
                clickType = 1;
            } else if (data.getNext() != null && TextUtils.equals(data.getNext().getKey(), "cctran")) {
                clickType = 2;
            } else if (data.getNext() != null && TextUtils.equals(data.getNext().getKey(), "drive")) {
                clickType = 3;
            } else if (data.getNext() != null && TextUtils.equals(data.getNext().getKey(), "enginekwcc")) {
                clickType = 4;
            } else if (data.getModels() != null && data.getModels().size() > 0) {
                clickType = 6;
            }

            List<ModelAnyType> types = null;
            // && binds tighter than ||, so rows are built when next has values or when models is
            // non-empty.
            if (data.getNext() != null && data.getNext().getVals() != null && data.getNext().getVals().size() > 0 || data.getModels() != null && data.getModels().size() > 0) {
                // 不同步骤的模型结构不一样
                String listJson = clickType == 6 ? GsonUtils.toJson(data.getModels()) : GsonUtils.toJson(data.getNext().getVals());
                types = GsonHolder.getGson().fromJson(listJson, new TypeToken<List<ModelAnyType>>() {
                }.getType());
                if (types != null && types.size() > 0) {
                    for (ModelAnyType type : types) {
                        type.setItemType(clickType);
                        if (data.getNext() != null) {
                            // Each row's name is overwritten with the name of the next step
                            // whenever next is present.
                            type.setName(data.getNext().getName());
                        }
                    }
                }
            }

            if (types == null) {
                types = new ArrayList<>();
            }
            modelAdapter.setNewData(types);


            // 搜索之后不保存 list
            if (currentStep != 9) {
                stepModels.put(currentStep, types);
                updateSearchTip(clickType);
            } else {
                updateSearchTip(currentStep);
            }

            // Final models, skip and search results offer no further skipping, so both skip
            // controls are hidden and the step is recorded as not fitting.
            if (clickType == 6
                    || currentStep == 7 // 跳过
                    ||currentStep ==9) {
                stepHasMore.put(currentStep, false);
                footerView.setVisibility(View.GONE);
                binding.goToEnd.setVisibility(View.GONE);
                return;
            }

            // The footer check waits until the message queue is idle, after the new rows have been
            // laid out and can be measured.
            Looper.myQueue().addIdleHandler(new FooterVisibilityChecker());


        } else {
            // A null reply or missing data shows an empty list, caches it unless searching, and
            // shows the search bar only when currentStep is 7 or 9.
            modelAdapter.setNewData(new ArrayList<>());

            if (currentStep != 9) {
                stepModels.put(currentStep, new ArrayList<>());
            }

            updateSearchTip(currentStep);
        }
    }

    private void onModelTypeSelected(ModelAnyType bean) {


        // Each filter type writes its value into extras and uses the same label for the crumb and
        // the step value, because backToStep later matches crumbs to steps by that text.
        if (bean.getItemType() == 1) {
            // year
            extras.put("year", bean.getVal());
            String show = bean.getShow();
            // Year labels drop ".0", so "2015.0" is shown as "2015".
            if (!TextUtils.isEmpty(bean.getShow()) && bean.getShow().endsWith(".0")) {
                show = bean.getShow().replace(".0", "");
            }
            crumbs.add(show);
            currentStep = 1;
            stepValues.put(1, show);
        } else if (bean.getItemType() == 2) {
            currentStep = 2;
            //cctran
            extras.put("cctran", bean.getVal());
            // The cctran label is cc and transmission joined by a space, e.g. "1.6 AT".
            crumbs.add(bean.getCc() + " " + bean.getTran());

            stepValues.put(2, bean.getCc() + " " + bean.getTran());
        } else if (bean.getItemType() == 3) {
            // drive
            extras.put("drive", bean.getVal());
            crumbs.add(bean.getShow());
            currentStep = 3;
            stepValues.put(3, bean.getShow());
        } else if (bean.getItemType() == 4) {
            // enginekwcc
            extras.put("enginekwcc", bean.getVal());
            crumbs.add(bean.getShow());
            currentStep = 4;
            stepValues.put(4, bean.getShow());
        }

        // A row of any other type changes no state, but the crumbs are re-bound and a reload still
        // runs.
        showCrumbs(crumbs);

        showLoading();
        loadModels();
    }


    private void openModelDetail(BaseQuickAdapter adapter, View view, int position) {
        ModelAnyType bean = (ModelAnyType) adapter.getData().get(position);
        bean.setClick(true);
        // Refreshes the whole list so the tapped state set on the row is drawn.
        adapter.notifyDataSetChanged();


        // mod3_id、brand_id
        Map<String, Object> params = new HashMap<>();
        params.put("mod3Id", bean.getMod3_id());
        params.put("brandId", bean.getBrand_id());
        StringBuilder builder = new StringBuilder();
        // An end year of "0" leaves the range open: start 2010 gives "2010 - ", while start 2010
        // and end 2015 gives "2010 - 2015".
        if ("0".equals(bean.getMod3_end_year())) {
            builder.append(bean.getMod3_start_year()).append(" - ");
        } else {
            builder.append(bean.getMod3_start_year()).append(" - ");
            builder.append(bean.getMod3_end_year());
        }


        Intent intent = new Intent(this, EpcBrandActivity.class);
        IntentMapUtils.putMapInIntent(intent, params);
        // The title uses the brand name when make_show_brand is "1", otherwise the make name,
        // followed by the mod2 and mod3 names and the year range.
        intent.putExtra("const.KEY", (TextUtils.equals(bean.getMake_show_brand(), "1") ? bean.getBrand_name() : bean.getMake_name()) + " " + bean.getMod2_name() + " " + bean.getMod3_name() + " " + builder);
        startActivity(intent);
    }

    private void openNewOrder(BaseQuickAdapter adapter, View view, int position) {
        ModelAnyType bean = (ModelAnyType) adapter.getData().get(position);
        // Only the mod3 id goes to the order screen, and this screen stays open behind it.
        Map<String, Object> modelMap = new HashMap<>();
        modelMap.put("mod3Id", bean.getMod3_id());

        Intent intent = new Intent();
        IntentMapUtils.putMapInIntent(intent, modelMap);
        intent.setClass(this, NewOrderActivity.class);
        startActivity(intent);
    }


    private void returnModelResult(BaseQuickAdapter adapter, View view, int position) {
        ModelAnyType bean = (ModelAnyType) adapter.getData().get(position);
        Intent intent = new Intent();
        // The caller receives the mod3 id under "const.KEY", and this screen closes.
        intent.putExtra("const.KEY", bean.getMod3_id());
        setResult(RESULT_OK, intent);
        finish();
    }




    /* 退出上上级的时候，把上级的选项清除 */
    private void clearFilterParam(int type) {
        // Removes only the extras key that matches the step type; types other than 1 to 4 and 6
        // change nothing.
        if (type == 1 && extras.containsKey("year")) {
            extras.remove("year");
        } else if (type == 2 && extras.containsKey("cctran")) {
            extras.remove("cctran");
        } else if (type == 3 && extras.containsKey("drive")) {
            extras.remove("drive");
        } else if (type == 4 && extras.containsKey("enginekwcc")) {
            extras.remove("enginekwcc");
        } else if (type == 6 && extras.containsKey("noauto")) {
            extras.remove("noauto");
        }
    }

    /**
     * For 6, 7 and 9 both skip controls are hidden. For any other type the stored measurement
     * decides: the inline footer when the list fits, the fixed button when it fills the screen,
     * and neither for a restored final model list.
     */
    private void updateFooterVisibility(int type) {
        if (type == 6 || type == 7 || type == 9) {
            footerView.setVisibility(View.GONE);
            binding.goToEnd.setVisibility(View.GONE);
            return;
        }

        if (stepHasMore.containsKey(type) && stepHasMore.get(type)) {
            footerView.setVisibility(View.VISIBLE);
            binding.goToEnd.setVisibility(View.GONE);
        } else if (getCurrentItemType() == 6) {
            footerView.setVisibility(View.GONE);
            binding.goToEnd.setVisibility(View.GONE);
        } else {
            footerView.setVisibility(View.GONE);
            binding.goToEnd.setVisibility(View.VISIBLE);
        }
    }

    private void updateSearchTip(int type) {
        // Final, skip and search lists show the search bar, and the first such list may also show
        // the one-time tip.
        if (type == 6 || type == 7 || type == 9) {
            showSearchTipDialog();
            binding.searchContain.setVisibility(View.VISIBLE);
        } else {
            binding.searchContain.setVisibility(View.GONE);
        }
    }

    private int getCurrentItemType() {
        int itemType = 0;
        // Reads the type from the first row only; every row in a response gets the same type.
        if (modelAdapter != null && modelAdapter.getData().size() > 0) {
            ModelAnyType itemValue = modelAdapter.getData().get(0);
            itemType = itemValue.getItemType();
        }
        return itemType;
    }


    private void showSearchTipDialog() {

        // The flag is written as false before the dialog opens, so the tip appears at most once
        // while the preference is kept.
        boolean needShowTip = (boolean) PrefsUtils.getPreference(this, "epc_sign_search_tip_2", true);
        if (!needShowTip) {
            return;
        }

        PrefsUtils.putPreference(this, "epc_sign_search_tip_2", false);

        final Dialog dialog = new Dialog(this, R.style.dialog_style);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_epc_any_search_tip, null, false);

        dialog.setContentView(dialogView);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Zero padding with full-size window parameters and no dim makes the tip cover the screen
        // as an overlay; any tap on it dismisses it.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        lp.gravity = Gravity.TOP;
        dialogWindow.setAttributes(lp);
        dialog.setContentView(dialogView);
        dialogWindow.setDimAmount(0f);
        dialog.show();

        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.back:
                // Goes through the step-back logic in onBackPressed rather than closing directly.
                onBackPressed();
                break;
            case R.id.go_to_end:
                noAuto = 1;
                currentStep = 7;
                showLoading();
                loadModels();

                break;
            case R.id.cancel:
                // In both result modes the caller gets position 1; otherwise the first EPC screen
                // opens and this one stays in the back stack.
                if (TextUtils.equals(resultType, "newOrder")) {
                    Intent intent = new Intent(this, CarBandActivity.class);
                    intent.putExtra("position", 1);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (TextUtils.equals(resultType, "data")) {
                    Intent intent = new Intent(EpcModelAnyActivity.this, CarBandActivity.class);
                    intent.putExtra("position", 1);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    startActivity(new Intent(this, EpcType0Activity.class));
                }
                break;
            case R.id.search_text:

                // Same path as the keyboard search action: the word is sent once and the response
                // is shown under step 9 without caching.
                searchWord = binding.editSearch.getText().toString();
                currentStep = 9;
                showLoading();
                loadModels();
                break;
        }
    }


    private void backToStep(int position) {
        if (crumbs != null && crumbs.size() > 0) {
            // Keeps crumbs 0 through position; position 0 or an index past the end changes
            // nothing.
            if (position > 0 && crumbs.size() > position) {

                ArrayList<String> newCrumbs = new ArrayList<>();
                int subIndex = 0;
                while (subIndex <= position) {
                    newCrumbs.add(crumbs.get(subIndex));
                    subIndex += 1;
                }
                crumbs.clear();
                crumbs.addAll(newCrumbs);
                // crumbs 重新赋值Map
                currentStep = 0;
                // Step values are rebuilt by matching kept crumb text against stored labels, and
                // the step whose label sits at the tapped index becomes current. With crumbs [A,
                // B, C, 2015, 1.6 AT], position 3 and stepValues {1: 2015, 2: 1.6 AT}, the result
                // is {1: 2015} with currentStep 1.
                Map<Integer, String> map = new HashMap<>();
                Set<Integer> steps = stepValues.keySet();
                if (steps.size() > 0 && crumbs.size() > 0) {
                    for (int crumbIndex = 0; crumbIndex < crumbs.size(); crumbIndex++) {
                        String crumb = crumbs.get(crumbIndex);
                        for (Integer step : steps) {
                            String crumbStepValue = stepValues.get(step);
                            if (TextUtils.equals(crumb, crumbStepValue)) {
                                map.put(step, crumbStepValue);
                                if (crumbIndex == position) {
                                    currentStep = step;
                                }
                            }
                        }
                    }
                }
                stepValues.clear();
                stepValues.putAll(map);

                // 本地的还原数据要删除。
                Map<Integer, List<ModelAnyType>> newModels = new HashMap<>();
                // Cached lists survive only for steps that still have a value. Dropped filter
                // steps also lose their extras key, so the next request no longer sends them; in
                // the example, step 2 and cctran go.
                Set<Integer> itemTypes = stepModels.keySet();
                for (Integer i : itemTypes) {
                    if (stepValues.containsKey(i)) {
                        newModels.put(i, stepModels.get(i));
                    } else {
                        clearFilterParam(i);
                    }
                }
                stepModels.clear();
                stepModels.putAll(newModels);

                showCrumbs(crumbs);

                // When the target step has no cached list, the rows on screen stay and no request
                // is made.
                if (stepModels.containsKey(currentStep)
                        && stepModels.get(currentStep) != null
                        && stepModels.get(currentStep) instanceof List) {
                    modelAdapter.setNewData(stepModels.get(currentStep));
                    updateFooterVisibility(currentStep);
                    updateSearchTip(currentStep);
                }
            }
        }
    }


    private void resetState() {
        // Clears the shared maps and crumbs before the screen is left.
        extras.clear();
        stepModels.clear();
        crumbs.clear();
        stepValues.clear();
    }

    @Override
    public void onBackPressed() {
        // 跳到最后一级后返回时先去掉该级缓存，否则回退一级面包屑
        if ((stepValues != null && stepValues.size() > 1) || stepModels.containsKey(7)) {
            // After a skip, the cached skip list is removed and the last crumb is re-selected,
            // which restores that step's cached list. Otherwise the last crumb is dropped. With
            // one crumb or none, nothing happens.
            if (stepModels.containsKey(7)) {
                stepModels.remove(7);
                if (crumbs.size() > 0) {
                    backToStep(crumbs.size() - 1);
                }
            } else if (crumbs.size() > 1) {
                backToStep(crumbs.size() - 2);
            }
        } else {
            // With at most one step value and no skip list, state is cleared and the screen closes
            // normally.
            resetState();
            super.onBackPressed();
        }
    }


    /* 列表高度不满一屏时在列表底部显示跳过按钮，否则显示固定的按钮 */
    class FooterVisibilityChecker implements MessageQueue.IdleHandler {

        @Override
        public boolean queueIdle() {

            Boolean hasMore = false;
            // Uses the second child's height times the row count as the list height. With no
            // second child, the list is treated as short and the inline footer is shown.
            if (binding.recyclerView.getChildAt(1) != null) {
                int value = binding.recyclerView.getChildAt(1).getHeight() * modelAdapter.getData().size();
                // The space left is the screen height minus 151dp and the status bar. For example,
                // a 1920px screen at density 3 minus 453 and 72 leaves 1395; 10 rows of 120px give
                // 1200, so the inline footer shows and true is stored.
                int availableHeight = ScreenUtils.getScreenHeight() - CommonUtils.dp2px(EpcModelAnyActivity.this,151) - ToolbarUtils.getStatusBarHeight(EpcModelAnyActivity.this);
                if (value >= availableHeight) {
                    footerView.setVisibility(View.GONE);
                    binding.goToEnd.setVisibility(View.VISIBLE);
                    hasMore = false;
                    stepHasMore.put(currentStep, hasMore);
                } else {
                    footerView.setVisibility(View.VISIBLE);
                    binding.goToEnd.setVisibility(View.GONE);
                    hasMore = true;
                    stepHasMore.put(currentStep, hasMore);
                }
            } else {
                footerView.setVisibility(View.VISIBLE);
                binding.goToEnd.setVisibility(View.GONE);
                hasMore = true;
                stepHasMore.put(currentStep, hasMore);
            }

            // Returning false removes the handler, so each load measures once.
            return false;
        }
    }
}
