/*
 * Lets the user pick main vehicle brands and saves them to the profile. Brand rows come from the
 * models endpoint with an extra "all" row placed at index 0, and rows whose ids appear in the
 * "const.list" list of the incoming "bundle" extra start checked. Taps change the check flags in
 * place on the adapter's data; the toolbar's right action turns those flags into a request string
 * and an id list, and after a successful save the chosen names and ids are returned as the
 * activity result.
 */
package com.belretro.pjl.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.SaleBrandAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.databinding.ActivityCompanyTypeBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主营车型
 */
public class CompanyTypeActivity extends BaseActivity<ActivityCompanyTypeBinding> {

    /**
     * Starts empty and only seeds the adapter; loadBrands later hands the adapter a separate list.
     */
    private List<Band> brands = new ArrayList<>();
    private SaleBrandAdapter brandAdapter;
    /**
     * Ids received from the caller, used only to pre-check rows when the brands load.
     */
    private ArrayList<String> selectedBrandIds = new ArrayList<>();
    /**
     * Cleared and rebuilt on each submit tap, then returned to the caller on success.
     */
    private ArrayList<String> selectedBrandIdsResult = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_type;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            selectedBrandIds = getIntent().getBundleExtra("bundle").getStringArrayList("const.list");
        }
        brandAdapter = new SaleBrandAdapter(brands);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(brandAdapter);
        brandAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Band band = (Band) adapter.getData().get(position);
                // Tapping "all" toggles its own flag and clears every other row in both branches,
                // so this path never leaves "all" checked together with a specific brand; the
                // loops start at 1 because row 0 is "all".
                if (TextUtils.equals(band.getBrand_id(), "all")) {
                    if (band.getCheck()) {
                        band.setCheck(false);
                        //全部未选中
                        for (int i = 1; i < adapter.getData().size(); i++) {
                            ((Band) adapter.getData().get(i)).setCheck(false);
                        }
                    } else {
                        band.setCheck(true);
                        //全部未选中
                        for (int i = 1; i < adapter.getData().size(); i++) {
                            ((Band) adapter.getData().get(i)).setCheck(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    //点击的不是第一个
                    ((Band) adapter.getData().get(0)).setCheck(false);
                    if (band.getCheck()) {
                        band.setCheck(false);
                    } else {
                        band.setCheck(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        binding.toolbar.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder builder = new StringBuilder();
                selectedBrandIdsResult.clear();
                try {
                    if (brandAdapter != null && brandAdapter.getData() != null && brandAdapter.getData().size() > 0) {
                        // When "all" is checked only its id is sent; otherwise each checked row's
                        // id is appended with a trailing comma, e.g. ids 3 and 7 give "3,7,".
                        if (brandAdapter.getData().get(0) != null && brandAdapter.getData().get(0).getCheck()) {
                            //选择了全部
                            builder.append(brandAdapter.getData().get(0).getBrand_id());
                            selectedBrandIdsResult.add(brandAdapter.getData().get(0).getBrand_id());
                        } else {
                            //非全部车型
                            for (int i = 0; i < brandAdapter.getData().size(); i++) {
                                if (brandAdapter.getData().get(i).getCheck()) {
                                    builder.append(brandAdapter.getData().get(i).getBrand_id() + ",");
                                    selectedBrandIdsResult.add(brandAdapter.getData().get(i).getBrand_id());
                                }
                            }
                        }
                    }
                    // With nothing checked the string is empty, which submitBrands rejects with a
                    // toast before any request.
                    submitBrands(builder.toString(), selectedBrandIdsResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        loadBrands();
    }

    private void loadBrands() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "cart");
        params.put("level", "0");
        params.put("brandId", "0");
        showLoading();
        RemoteServer.get().models(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<List<Band>>(this) {
                    @Override
                    public void onSuccess(Bean<List<Band>> listBean) {
                        List<Band> data = listBean.getData();
                        // This local list shadows the field, so the field itself stays the empty
                        // starting list.
                        List<Band> brands = new ArrayList<>();
                        Band band = new Band();
                        // Synthetic row that must stay at index 0, since the tap and submit logic
                        // treat position 0 as "all".
                        band.setBrand_id("all");
                        band.setBrand_name("全部");
                        brands.add(band);
                        if (data != null) {
                            for (int i = 0; i < data.size(); i++) {
                                brands.add(data.get(i));
                            }
                        }
                        for (int i = 0; i < brands.size(); i++) {
                            Band brand = brands.get(i);
                            brand.setCheck(false);
                            // A row is checked when its id matches any passed id, so a passed
                            // "all" checks the synthetic row; with no passed ids every row starts
                            // unchecked.
                            if (selectedBrandIds != null && selectedBrandIds.size() > 0) {
                                for (int j = 0; j < selectedBrandIds.size(); j++) {
                                    if (TextUtils.equals(brand.getBrand_id(), selectedBrandIds.get(j))) {
                                        brand.setCheck(true);
                                    }
                                }
                            }
                        }
                        brandAdapter.setNewData(brands);
                    }
                });
    }

    private void submitBrands(String id, ArrayList<String> list) {
        if (TextUtils.isEmpty(id)) {
            showToast2("请选择主营车型");
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("pu_brands", id);
        RemoteServer.get()
                .setInfo(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Object>(this) {
                    @Override
                    public void onSuccess(Bean<Object> objectBean) {
                        // Only a Boolean true body counts as a saved profile; any other data
                        // leaves the screen open.
                        if (objectBean.getData() instanceof Boolean && (Boolean) objectBean.getData()) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            //展示在页面上的字符串
                            StringBuilder builder = new StringBuilder();
                            if (brandAdapter != null && brandAdapter.getData() != null) {
                                for (int i = 0; i < brandAdapter.getData().size(); i++) {
                                    if (brandAdapter.getData().get(i).getCheck()) {
                                        // The separating space is skipped only after the list's
                                        // last row, e.g. rows "A" and "B" checked out of three
                                        // give "A B ".
                                        if (i == brandAdapter.getData().size() - 1) {
                                            builder.append(brandAdapter.getData().get(i).getBrand_name());
                                        } else {
                                            builder.append(brandAdapter.getData().get(i).getBrand_name() + " ");
                                        }
                                    }
                                }
                            }
                            // The caller reads the display names under "const.string" and the id
                            // list under "const.list", the same key used for the incoming ids.
                            bundle.putString("const.string", builder.toString());
                            bundle.putStringArrayList("const.list", list);
                            intent.putExtras(bundle);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
