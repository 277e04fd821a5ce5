/*
 * Lets the user choose provinces and cities and saves them to the server as the shop's focus
 * areas. CityManager loads the City data first, and only then is the saved focus fetched and
 * marked, because applyHistory needs provinceAdapter and city. Choice flags live on the
 * City.TextValue objects inside city, and both adapters share them. Choosing a province sets all
 * of its cities, and the city adapter reports its province's state back through a parent listener.
 * Confirm and reset do nothing until city has loaded.
 */
package com.belretro.pjl.activity.offer;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.LocateChoiceAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.City;
import com.belretro.pjl.bean.OfferSearchHistory;
import com.belretro.pjl.databinding.ActivityLocateChoiceBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.CityManager;
import com.belretro.pjl.utils.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LocateChoiceActivity extends BaseActivity<ActivityLocateChoiceBinding> {
    private City city;
    private City.TextValue selectedProvince;
    private LocateChoiceAdapter provinceAdapter;
    private LocateChoiceAdapter cityAdapter;
    /**
     * Areas from the saved focus. They are matched against province and city values with contains,
     * are consulted again whenever a province is opened, and are emptied by clearAll.
     */
    private List<City.TextValue> selectedAreas = new ArrayList<>();

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        CityManager.getInstance().loadCity(new CityManager.CityCallback() {
            @Override
            public void onCityLoaded(City data) {
                LocateChoiceActivity.this.onCityLoaded(data);
                loadHistory();
            }
        });

        binding.sureText.setOnClickListener(v -> {
            // submitAreas and clearAll walk city's province and city data, so both wait until it
            // has loaded.
            if (city != null) {
                submitAreas();
            }
        });
        binding.resetText.setOnClickListener(v -> {
            if (city != null) {
                clearAll();
            }
        });
    }

    private void loadHistory() {
        RemoteServer.get().getShopFocus()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<OfferSearchHistory>>(this) {
                    @Override
                    public void onSuccess(Bean<OfferSearchHistory> data) {
                        applyHistory(data.getData());
                    }
                });
    }

    private void applyHistory(OfferSearchHistory history) {
        // Each saved area becomes a chosen TextValue that serves only as a lookup key for
        // contains.
        if (history.getArea() != null) {
            for (OfferSearchHistory.AreaBean areaBean : history.getArea()) {
                City.TextValue v = new City.TextValue(areaBean);
                v.setChoice(true);
                selectedAreas.add(v);
            }
        }

        // Provinces and cities are both marked here. Cities are tagged with their province so
        // submitAreas can prefix them.
        for (City.TextValue value : provinceAdapter.getData()) {
            if (selectedAreas != null && selectedAreas.contains(value)) {
                value.setChoice(true);
            }
        }
        for (Map.Entry<String, List<City.TextValue>> e : city.getCitys_data().entrySet()) {
            for (City.TextValue value : e.getValue()) {
                if (selectedAreas.contains(value)) {
                    value.setChoice(true);
                    value.parentValue = e.getKey();
                }
            }
        }
        // Only the province list is redrawn; the city list is built when a province is opened, and
        // by then these flags are already set.
        provinceAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_locate_choice;
    }

    private void onCityLoaded(City top) {
        this.city = top;
        // The province adapter holds the same TextValue objects as city.getProvs_data(), so a flag
        // toggled in the list is what submitAreas reads.
        provinceAdapter = new LocateChoiceAdapter(top.getProvs_data());
        binding.provinceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.cityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.provinceRecyclerView.setAdapter(provinceAdapter);
        provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening a province records it as selectedProvince and rebuilds the city list for
                // it.
                selectedProvince = (City.TextValue) adapter.getData().get(position);
                setupCityAdapter(selectedProvince);
            }
        });

        provinceAdapter.setItemChoiceListener(new LocateChoiceAdapter.OnItemChoiceListener() {
            @Override
            public void onItemChoice(City.TextValue data, int position) {
                // When the toggled province is the one currently open, its cities in the shown
                // list follow the new state and are redrawn. Otherwise its cities change in the
                // data only and are tagged with the province, so they carry the prefix when
                // submitted.
                if (selectedProvince != null && selectedProvince.value.equals(data.value)) {
                    if (cityAdapter != null) {
                        for (City.TextValue v : cityAdapter.getData()) {
                            if (data.isChoice()) {
                                v.setChoice(true);
                            } else {
                                v.setChoice(false);
                            }
                        }
                        cityAdapter.notifyDataSetChanged();
                    }
                } else {
                    // This lookup expects every province value to be a key of getCitys_data.
                    for (City.TextValue value : top.getCitys_data().get(data.getValue())) {
                        if (data.isChoice()) {
                            value.setChoice(true);
                        } else {
                            value.setChoice(false);
                        }
                        value.parentValue = data.value;
                    }
                }
            }
        });
    }

    /**
     * Each time a province is opened, its cities are turned on if the province is chosen, and then
     * cities found in the saved history are forced on. Earlier single-city choices under it are
     * kept.
     */
    private void setupCityAdapter(City.TextValue data) {
        List<City.TextValue> list = city.getCitys_data().get(data.getValue());
        for (City.TextValue value : list) {
            if (selectedProvince.isChoice()) {
                value.setChoice(true);
            }
            // Every city of the opened province is tagged with it, chosen or not.
            value.parentValue = data.getValue();
            if (selectedAreas != null && selectedAreas.contains(value)) {
                value.setChoice(true);
            }
        }
        cityAdapter = new LocateChoiceAdapter(list);
        cityAdapter.setContainerClickable(true);
        cityAdapter.setParentValue(data);
        // When the city list changes its province's state, the matching province row is set to the
        // same state and redrawn.
        cityAdapter.setParentChoiceListener(new LocateChoiceAdapter.OnParentChoiceListener() {
            @Override
            public void onParentChoice(String value, boolean isChoice) {
                for (int index = 0; index < provinceAdapter.getData().size(); index++) {
                    if (provinceAdapter.getData().get(index).value.equals(value)) {
                        provinceAdapter.getData().get(index).setChoice(isChoice);
                        provinceAdapter.notifyItemChanged(index);
                    }
                }
            }
        });

        cityAdapter.setItemChoiceListener(new LocateChoiceAdapter.OnItemChoiceListener() {
            @Override
            public void onItemChoice(City.TextValue value, int position) {
                // Tags any city toggled in this list with its province value for submitAreas.
                value.parentValue = data.getValue();
            }
        });

        binding.cityRecyclerView.setAdapter(cityAdapter);
    }

    /**
     * Collects chosen provinces keyed by value, then chosen cities only from provinces that are
     * not chosen, so a chosen province stands for all of its cities. For example, with province
     * "11" chosen, its cities are left out and only "11" is sent; with province "12" not chosen
     * but its city "1201" chosen and tagged "12", the entry is "12,1201". The result, such as
     * "11|12,1201", follows HashMap order.
     */
    private void submitAreas() {
        Map<String, Object> values = new HashMap<>();
        Map<String, City.TextValue> areas = new HashMap<>();
        for (City.TextValue r : city.getProvs_data()) {
            if (r.isChoice()) {
                areas.put(r.value, r);
            }
        }

        for (Map.Entry<String, List<City.TextValue>> e : city.getCitys_data().entrySet()) {
            // A province's cities are skipped when that province itself is in the chosen set.
            if (!areas.containsKey(e.getKey())) {
                for (City.TextValue r : e.getValue()) {
                    if (r.isChoice()) {
                        areas.put(r.value, r);
                    }
                }
            }
        }


        // Each area is "parent,value" (parent left out when empty or "0"), joined by '|'
        StringBuilder builder = new StringBuilder();
        if (areas.values() != null && areas.values().size() > 0) {
            for (City.TextValue v : areas.values()) {
                if (v.isChoice()) {
                    if (!TextUtils.isEmpty(v.parentValue) && !v.parentValue.equals("0")) {
                        builder.append(v.parentValue);
                        builder.append(",");
                    }
                    builder.append(v.value);
                    builder.append("|");
                }
            }

            if (builder.length() > 0) {
                // Drops the trailing '|'; an empty selection sends an empty "areas" value.
                builder.deleteCharAt(builder.length() - 1);
            }
        }

        values.put("areas", builder.toString());
        showLoading();
        RemoteServer.get().updateFocus(values)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Boolean>>(this) {
                    @Override
                    public void onSuccess(Bean<Boolean> booleanBean) {
                        // Closes the screen only when the server's data is true; otherwise the
                        // user stays on the screen.
                        if (booleanBean.getData()) {
                            finish();
                        }
                    }
                });
    }

    /**
     * Observable.just has no scheduler applied here, so the map step runs synchronously on the
     * clicking thread. It clears every flag, and then the TObserver callback redraws both lists.
     */
    private void clearAll() {
        showLoading();
        Observable.just("")
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String s) throws Exception {
                        // selectedAreas must be emptied as well, because setupCityAdapter turns on
                        // any city found in it whenever a province is opened.
                        selectedAreas.clear();
                        for (City.TextValue value1 : city.getProvs_data()) {
                            if (value1.isChoice()) {
                                value1.setChoice(false);
                            }
                        }
                        Set<Map.Entry<String, List<City.TextValue>>> entries = city.getCitys_data().entrySet();
                        for (Map.Entry<String, List<City.TextValue>> entry : entries) {
                            List<City.TextValue> list = entry.getValue();
                            for (City.TextValue value1 : list) {
                                if (value1.isChoice()) {
                                    value1.setChoice(false);
                                }
                            }
                        }
                        return true;
                    }
                }).subscribe(new TObserver<Boolean>(this) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (provinceAdapter != null) {
                    provinceAdapter.notifyDataSetChanged();
                }
                if (cityAdapter != null) {
                    cityAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
