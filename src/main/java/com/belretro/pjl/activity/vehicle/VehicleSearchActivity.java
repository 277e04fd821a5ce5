/*
 * Looks up a vehicle by its full model number and then lists the matching models. Every search
 * path ends in searchMakeNo: the launch extra, the search view, the custom keyboard, history chips
 * and a result from another screen. That method hides the history area and asks the server for
 * vehicle details, and applyMakeNoResult fills in the brand, engines, parameters and image. The
 * next button fetches models for the last searched number; tapping a model opens EpcBrandActivity.
 * With no query the screen shows the server-stored history as chips. Panel visibility acts as the
 * screen state, and onBackPressed reads it together with hasSearchResult to step back one level.
 */
package com.belretro.pjl.activity.vehicle;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonSyntaxException;
import com.kernal.smartvision.view.SafeKeyboard;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belretro.binding.R;
import com.belretro.pjl.activity.epc.EpcBrandActivity;
import com.belretro.pjl.activity.epc.EpcType0Activity;
import com.belretro.pjl.adapter.CarModel3Adapter;
import com.belretro.pjl.adapter.EngineAdapter;
import com.belretro.pjl.adapter.LabelAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.BandModel3;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.EngineHistoryBean;
import com.belretro.pjl.bean.Vehicle;
import com.belretro.pjl.databinding.ActivityVehicleSearchBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.DisplayUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.CusSearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VehicleSearchActivity extends BaseActivity<ActivityVehicleSearchBinding> implements View.OnClickListener {
    /**
     * The last keyword passed to searchMakeNo; searchModelsByMakeNo reuses it, so the model list
     * follows the latest submitted search, not the text currently in the box.
     */
    private String makeNo;

    /**
     * Starting lists for the engine and parameter adapters; showVehicleDetail later swaps in the
     * response lists through setNewData.
     */
    private List<Vehicle.EngineBean> engineList=new ArrayList<>();
    private List<Vehicle.ParaBean> paraList=new ArrayList<>();
    private EngineAdapter engineAdapter;
    private LabelAdapter labelAdapter;
    private CarModel3Adapter modelAdapter;
    private SafeKeyboard keyboard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_search;
    }

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // A non-empty const.KEY extra fills the box and searches at once; without it the history
        // is loaded instead.
        final String intentPart = getIntent() == null ? null : getIntent().getStringExtra("const.KEY");
        // Adapters, keyboard and listeners are set up before any search starts, because the search
        // callbacks write to the adapters and hide the keyboard.
        initAdapters();
        initKeyboard();
        initListeners();
        if (!TextUtils.isEmpty(intentPart)) {
            binding.searchView.setSearchText(intentPart);
            searchMakeNo(intentPart);
        } else {
            loadSearchHistory();
        }
        // Runs only when the box is still empty after the steps above; the focus request and the
        // keyboard are posted to run 100 ms later on the main thread.
        if (TextUtils.isEmpty(binding.searchView.getSearchText())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.searchView.getEditQuery().requestFocus();
                    keyboard.showKeyboard();
                }
            }, 100);
        }
    }

    private void initAdapters() {
        engineAdapter=new EngineAdapter(engineList);
        binding.engineRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.engineRecyclerview.setNestedScrollingEnabled(false);
        binding.engineRecyclerview.setAdapter(engineAdapter);

        labelAdapter=new LabelAdapter(paraList);
        binding.paraRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.paraRecyclerview.setNestedScrollingEnabled(false);
        binding.paraRecyclerview.setAdapter(labelAdapter);
        // The model list starts empty and is filled only by searchModelsByMakeNo.
        ArrayList<BandModel3.DataBean> data=new ArrayList<>();
        modelAdapter = new CarModel3Adapter(data);
        binding.nextRecyclerview.setAdapter(modelAdapter);
        binding.nextRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        modelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position indexes the adapter's current data, and openEpcBrand checks
                // it against the list size again.
                if (adapter.getData() != null) {
                    openEpcBrand(adapter.getData(), position);
                }
            }
        });
    }

    private void initKeyboard() {
        // Ties the custom keyboard to the search box's edit field and draws it in
        // keyboardViewPlace; its search key runs the same search as the search view.
        keyboard = new SafeKeyboard(getApplicationContext(), binding.keyboardViewPlace, binding.searchView.getEditQuery(), 1, false);
        keyboard.setOnSafeKeyBoardListener(new SafeKeyboard.OnSafeKeyboardListener() {
            @Override
            public void onSearchListener(View view, String keyword) {
                searchMakeNo(keyword);
            }
        });
    }

    private void initListeners() {
        binding.next.setOnClickListener(this);
        binding.deleteImg.setOnClickListener(this);
        binding.emptyContent.setOnClickListener(this);

        // The details panel starts hidden and is shown only once a vehicle result arrives.
        binding.searchContain.setVisibility(View.GONE);
        binding.searchView.setSearchListener(new CusSearchView.OnSearchClickListener() {
            @Override
            public void onSearchClick(String textStr) {
                searchMakeNo(textStr);
            }

            @Override
            public void onSearchTextChange(String s) {
                // Clearing the text reopens the keyboard and reloads the history; a non-empty
                // change does nothing until a search is submitted.
                if (TextUtils.isEmpty(s)) {
                    showKeyboardIfHidden();
                    loadSearchHistory();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.searchView.getEditQuery().clearFocus();
    }

    private void showKeyboardIfHidden() {
        // Wrapped in runOnUiThread so callers on any thread can use it; the isShow check avoids
        // showing the keyboard again when it is already up.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (keyboard != null && !keyboard.isShow()) {
                    keyboard.showKeyboard();
                }
            }
        });
    }
    /**
     * Set to true by a detail result or a non-empty history, and to false by an empty history or
     * the delete click; onBackPressed uses it to choose between showing history again and leaving
     * the screen.
     */
    private boolean hasSearchResult;
    private void searchMakeNo(String keyword) {
        // An empty keyword only shows a toast, and no request is sent.
        if (TextUtils.isEmpty(keyword)) {
            showToast2("请输入整车型号");
            return;
        }
        // History, default image, empty hint and web area are hidden before the request, so old
        // content is not shown while it loads.
        binding.history.setVisibility(View.GONE);
        binding.defaultImg.setVisibility(View.GONE);
        binding.emptyContent.setVisibility(View.GONE);
        binding.layoutWeb.setVisibility(View.GONE);
        // Set before the request, so makeNo changes even when this search fails.
        this.makeNo = keyword;
        Map<String, Object> map = new HashMap<>();
        map.put("makeNo", keyword);
        showLoading();
        RemoteServer.get().getMakeNoInfo(map).compose(RxSchedulers.<Bean<Vehicle>>composeSchedulers()).subscribe(new TObserver<Bean<Vehicle>>(this) {
            @Override
            public void onSuccess(Bean<Vehicle> bean) {
                applyMakeNoResult(bean);
            }

            @Override
            public void onError(Throwable err) {
                hideLoading();
                // A JsonSyntaxException shows the empty hint instead of the default error handling.
                if (err instanceof JsonSyntaxException) {
                    binding.emptyContent.setVisibility(View.VISIBLE);
                } else {
                    super.onError(err);
                }
            }
        });
    }
    private void showVehicleDetail(Vehicle vehicle) {
        // A null vehicle leaves every panel unchanged.
        if (vehicle==null){
            return;
        }
        binding.searchContain.setVisibility(View.VISIBLE);
        // The details replace the model list, and the next button is shown so the models for this
        // number can be fetched.
        binding.nextRecyclerview.setVisibility(View.GONE);
        binding.next.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(vehicle.getJml_make())){
            binding.brandContent.setVisibility(View.VISIBLE);
            binding.brand.setText(vehicle.getJml_make());
        }else {
            binding.brandContent.setVisibility(View.GONE);
        }
        // A missing or empty list hides its view but leaves the adapter's previous data in place;
        // the same holds for the parameters below.
        if (vehicle.getEngine()!=null&&vehicle.getEngine().size()>0){
            binding.engineRecyclerview.setVisibility(View.VISIBLE);
            engineAdapter.setNewData(vehicle.getEngine());
        }else {
            binding.engineRecyclerview.setVisibility(View.GONE);
        }
        if (vehicle.getPara()!=null&&vehicle.getPara().size()>0){
            binding.paraRecyclerview.setVisibility(View.VISIBLE);
            labelAdapter.setNewData(vehicle.getPara());
        }else {
            binding.paraRecyclerview.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(vehicle.getImg())){
            // thumbnail(0.1f) first shows a copy at a tenth of the full size while the full image
            // loads.
            Glide.with(this).load(vehicle.getImg()).thumbnail( 0.1f).into(binding.img);
            binding.imgContain.setVisibility(View.VISIBLE);
            binding.line.setVisibility(View.VISIBLE);
        }else {
            binding.line.setVisibility(View.GONE);
            binding.imgContain.setVisibility(View.GONE);
        }

    }
    /**
     * A null bean or null data shows the empty hint instead of the details; a result hides the
     * keyboard if it is up.
     */
    public void applyMakeNoResult(Bean<Vehicle> bean) {
        if (bean != null && bean.getData() != null) {
            hasSearchResult = true;
            binding.emptyContent.setVisibility(View.GONE);
            showVehicleDetail(bean.getData());
            if (keyboard!=null&&keyboard.isShow()){
                keyboard.hideKeyboard();
            }
        } else {
            binding.emptyContent.setVisibility(View.VISIBLE);
        }
    }

    private void searchModelsByMakeNo() {
        // Does nothing until a search has set makeNo.
        if (TextUtils.isEmpty(makeNo)) {
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("makeNo", makeNo);
        RemoteServer.get().getMakeNoYpcModel(map).compose(RxSchedulers.<Bean<List<BandModel3.DataBean>>>composeSchedulers())
                .subscribe(new BeanObserver<List<BandModel3.DataBean>>(this) {
                    @Override
                    public void onSuccess(Bean<List<BandModel3.DataBean>> bean) {
                        if (keyboard!=null&&keyboard.isShow()){
                            keyboard.hideKeyboard();
                        }
                        if (bean != null && bean.getData() != null) {
                            // An empty list gets an empty view before the data is set, so that
                            // view appears in place of the rows.
                            if (bean.getData().size()==0){
                                modelAdapter.setEmptyView(createEmptyListView(""));
                            }
                            modelAdapter.setNewData(bean.getData());
                            // The model list takes the place of the detail panel and the next
                            // button; onBackPressed reverses this swap.
                            binding.nextRecyclerview.setVisibility(View.VISIBLE);
                            binding.searchContain.setVisibility(View.GONE);
                            binding.next.setVisibility(View.GONE);
                            binding.emptyContent.setVisibility(View.GONE);
                        } else {
                            showToast2("没数据");
                        }
                    }
                });
    }

    private void openEpcBrand(List<BandModel3.DataBean> datas, int position) {
        // Positions past the end of the list are ignored.
        if (datas != null && datas.size() > position) {
            Map<String, Object> map = new HashMap<>();
            // Only the chosen item's mod3Id travels to the next screen, as intent extras built
            // from this map.
            map.put("mod3Id", datas.get(position).getMod3_id());
            Intent intent = new Intent(this, EpcBrandActivity.class);

            IntentMapUtils.putMapInIntent(intent, map);
            startActivity(intent);
        }
    }

    /**
     * A null or empty list hides the history, shows the default image and clears hasSearchResult;
     * otherwise the chips are rebuilt from the list.
     */
    private void showSearchHistory(List<String> datas) {
        binding.searchContain.setVisibility(View.GONE);
        binding.layoutWeb.setVisibility(View.VISIBLE);
        if (datas != null && datas.size() > 0) {
            hasSearchResult = true;
            binding.history.setVisibility(View.VISIBLE);
            binding.defaultImg.setVisibility(View.GONE);
            // Old chips are removed first, so loading the history again does not duplicate
            // entries.
            binding.historyFlexbox.removeAllViews();
            for (int i = 0; i < datas.size(); i++) {
                final String value = datas.get(i);
                final TextView view = (TextView) getLayoutInflater().inflate(R.layout.item_text_circle, null);
                // Each chip is 30 dp tall, with a 10 dp gap below it and 7 dp to its right,
                // converted to pixels for the current screen.
                final FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(this, 30));
                final int topMargin = DisplayUtils.dpToPx(this, 10);
                final int rightMargin = DisplayUtils.dpToPx(this, 7);
                layoutParams.bottomMargin = topMargin;
                layoutParams.topMargin = 0;
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = rightMargin;
                view.setLayoutParams(layoutParams);
                view.setText(value);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A chip tap puts its text in the search box and searches for it.
                        binding.searchView.setSearchText(((TextView) v).getText().toString());
                        searchMakeNo(((TextView) v).getText().toString());
                    }
                });
                binding.historyFlexbox.addView(view);
            }
        } else {
            hasSearchResult = false;
            binding.history.setVisibility(View.GONE);
            binding.defaultImg.setVisibility(View.VISIBLE);
        }
    }

    private void loadSearchHistory() {
        Map<String, Object> map = new HashMap<>();
        // Uses the same style value as clearSearchHistory, so loading and deleting work on the
        // same history list.
        map.put("style", "makeno");
        RemoteServer.get().getSearchHistory(map).compose(RxSchedulers.<Bean<List<EngineHistoryBean>>>composeSchedulers())
                .subscribe(new TObserver<Bean<List<EngineHistoryBean>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<EngineHistoryBean>> bean) {
                        applyHistoryBean(bean);
                    }
                });
    }

    /**
     * Each entry's seh_value becomes one chip in order; a null bean or null data leaves the
     * current history view as it is.
     */
    public void applyHistoryBean(Bean<List<EngineHistoryBean>> bean) {
        if (bean != null && bean.getData() != null) {
            List<String> strings = new ArrayList<>();
            for (EngineHistoryBean traitBean : bean.getData()) {
                strings.add(traitBean.getSeh_value());
            }
            showSearchHistory(strings);
        }
    }

    private void clearSearchHistory() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("style", "makeno");
        RemoteServer.get().delSearchHistory(map).compose(RxSchedulers.<Bean<Object>>composeSchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(Bean<Object> bean) {
                        applyDeleteResult(bean);
                    }
                });
    }

    /**
     * The response is not examined; any success empties the history view.
     */
    public void applyDeleteResult(Bean<Object> bean) {
        showSearchHistory(null);
    }

    @Override
    public void onBackPressed() {
        // Back moves up one level: from the model list to the details, then from the details or
        // the empty hint to the history when hasSearchResult is set, and otherwise it closes the
        // screen.
        if (binding.nextRecyclerview.getVisibility() == View.VISIBLE) {
            binding.searchContain.setVisibility(View.VISIBLE);
            binding.next.setVisibility(View.VISIBLE);
            binding.nextRecyclerview.setVisibility(View.GONE);
            binding.emptyContent.setVisibility(View.GONE);
        } else if (binding.searchContain.getVisibility() == View.VISIBLE
                || binding.emptyContent.getVisibility() == View.VISIBLE
                || binding.next.getVisibility() == View.VISIBLE) {
            binding.defaultImg.setVisibility(View.GONE);
            binding.searchContain.setVisibility(View.GONE);
            binding.emptyContent.setVisibility(View.GONE);
            binding.next.setVisibility(View.GONE);
            // When hasSearchResult is false, for example after a delete, the screen closes instead
            // of showing an empty history.
            if (hasSearchResult) {
                loadSearchHistory();
                binding.layoutWeb.setVisibility(View.VISIBLE);
                binding.history.setVisibility(View.VISIBLE);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 with a non-empty const.string extra is handled; that text goes
        // into the search box and is searched, and any other result is ignored.
        if (requestCode == 200 && data != null && data.getStringExtra("const.string") != null && !TextUtils.isEmpty(data.getStringExtra("const.string"))) {
            binding.searchView.setSearchText(data.getStringExtra("const.string"));
            searchMakeNo(data.getStringExtra("const.string"));
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks from the views registered in initListeners by their ids.
        switch (v.getId()) {
            case R.id.next:
                searchModelsByMakeNo();
                break;
            case R.id.delete:
                // Cleared before the request is sent, so back closes the screen even while the
                // delete is still pending.
                hasSearchResult = false;
                clearSearchHistory();
                break;
            case R.id.contain:
                binding.searchView.getEditQuery().clearFocus();
                break;
            case R.id.empty_content:
                // The empty-result hint leads to EpcType0Activity.
                startActivity(new Intent(VehicleSearchActivity.this, EpcType0Activity.class));
                break;
        }
    }
}
