/*
 * Lets the user choose one product style and one brand, then returns the choice to the caller in a
 * bundle. initData reads the preselected style and brand ids from the "bundle" extra and wires the
 * toolbar's right text, the brand list and the style list. It then starts loadBrands and
 * loadStyles, which fill the two lists and mark the preselected rows. A tap on a brand, a tap on a
 * style, or the toolbar text rebuilds the shared checkedBrandIds from the brand rows' check flags.
 * A style tap or the toolbar text then calls submitSelection, which validates the choice, packs
 * style, display text and brand ids into a bundle, and finishes.
 */
package com.belretro.pjl.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.OptionsStyleAdapter;
import com.belretro.pjl.adapter.SaleBrandAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.BaseOptions;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.OptionsStyle;
import com.belretro.pjl.databinding.ActivitySaleProductBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.CusToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主营产品选择
 */
public class SaleProductActivity extends BaseActivity<ActivitySaleProductBinding>{

    // <品牌>适用产品
    private SaleBrandAdapter brandAdapter;
    /**
     * Holds the style rows, and at most one row has its click flag set.
     */
    private OptionsStyleAdapter styleAdapter;
    /**
     * Initial empty data for brandAdapter. loadBrands later passes a freshly built list to
     * setNewData.
     */
    private List<Band> brands = new ArrayList<>();
    /**
     * Initial empty data for styleAdapter. loadStyles later passes a freshly built list to
     * setNewData.
     */
    private List<OptionsStyle> styles = new ArrayList<>();
    /**
     * Brand ids given by the caller. This becomes null if the bundle has no "const.list", which
     * loadBrands allows for.
     */
    private ArrayList<String> selectedBrandIds = new ArrayList<>();
    /**
     * Rebuilt by each brand tap, style tap or toolbar tap: it is cleared and then refilled with
     * the ids of checked brand rows. submitSelection returns it under "const.list".
     */
    private ArrayList<String> checkedBrandIds = new ArrayList<>();
    /**
     * The caller's style. loadStyles marks the equal option as clicked.
     */
    private String selectedStyle;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_product;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // The caller passes its values inside a nested bundle, not as direct extras.
            Bundle bundle = getIntent().getBundleExtra("bundle");
            selectedStyle = bundle.getString("const.string");
            selectedBrandIds = bundle.getStringArrayList("const.list");
        }

        binding.toolbar.setOnRightTextClickListener(new CusToolbar.OnRightTextClickListener() {
            @Override
            public void onRightTextClickListener(View view) {
                // Stays null if no style row is clicked, and submitSelection then asks the user to
                // choose a product type.
                String style = null;
                // Each checked id is followed by a comma, so checked ids "3" and "7" give "3,7,".
                // submitSelection only tests this string for emptiness.
                StringBuilder brandIds = new StringBuilder();
                checkedBrandIds.clear();
                if (brandAdapter != null && brandAdapter.getData() != null) {
                    for (int i = 0; i < brandAdapter.getData().size(); i++) {
                        if (brandAdapter.getData().get(i).getCheck()) {
                            brandIds.append(brandAdapter.getData().get(i).getBrand_id() + ",");
                            checkedBrandIds.add(brandAdapter.getData().get(i).getBrand_id());
                        }
                    }
                }
                if (styleAdapter != null && styleAdapter.getData() != null) {
                    for (int i = 0; i < styleAdapter.getData().size(); i++) {
                        if (styleAdapter.getData().get(i).isClick()) {
                            style = styleAdapter.getData().get(i).getStyle();
                            // Only the first clicked style is taken; the style tap handler keeps
                            // at most one clicked.
                            break;
                        }
                    }
                }
                submitSelection(style, brandIds.toString());
            }
        });

        brandAdapter = new SaleBrandAdapter(brands);
        binding.saleBrand.setLayoutManager(new LinearLayoutManager(this));
        binding.saleBrand.setAdapter(brandAdapter);
        brandAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Makes the brand list single-select: the tapped row is checked and every other
                // row, including the "all" row at 0, is cleared. For example, tapping position 2
                // of 4 rows leaves only row 2 checked.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    Band band = (Band) adapter.getData().get(i);
                    if (i == position) {
                        band.setCheck(true);
                    } else {
                        band.setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
                // Rebuilds checkedBrandIds right after the check flags change, so it matches the
                // list before any submit.
                StringBuilder brandIds = new StringBuilder();
                checkedBrandIds.clear();
                if (brandAdapter != null && brandAdapter.getData() != null) {
                    for (int i = 0; i < brandAdapter.getData().size(); i++) {
                        if (brandAdapter.getData().get(i).getCheck()) {
                            brandIds.append(brandAdapter.getData().get(i).getBrand_id() + ",");
                            checkedBrandIds.add(brandAdapter.getData().get(i).getBrand_id());
                        }
                    }
                }
            }
        });

        styleAdapter = new OptionsStyleAdapter(styles);
        binding.saleClassify.setLayoutManager(new LinearLayoutManager(this));
        binding.saleClassify.setAdapter(styleAdapter);
        styleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Makes the style list single-select in the same way as the brand list.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    OptionsStyle optionsStyle = (OptionsStyle) adapter.getData().get(i);
                    if (i == position) {
                        optionsStyle.setClick(true);
                    } else {
                        optionsStyle.setClick(false);
                    }
                }
                adapter.notifyDataSetChanged();
                StringBuilder brandIds = new StringBuilder();
                // Brand ids are collected again here because a style tap submits at once. With no
                // brand checked, submitSelection shows the brand prompt and the screen stays open.
                checkedBrandIds.clear();
                if (brandAdapter != null && brandAdapter.getData() != null) {
                    for (int i = 0; i < brandAdapter.getData().size(); i++) {
                        if (brandAdapter.getData().get(i).getCheck()) {
                            brandIds.append(brandAdapter.getData().get(i).getBrand_id() + ",");
                            checkedBrandIds.add(brandAdapter.getData().get(i).getBrand_id());
                        }
                    }
                }
                // Submits the tapped style directly instead of scanning the rows for the clicked
                // flag.
                submitSelection(((OptionsStyle) adapter.getData().get(position)).getStyle(), brandIds.toString());
            }
        });

        // Both requests start without waiting for each other, and each one calls showLoading.
        loadBrands();
        loadStyles();
    }

    private void loadBrands(){

        Map<String,Object> map = new HashMap<>();
        // Fixed query: type "cart", level "0" and brandId "0".
        map.put("type", "cart");
        map.put("level","0");
        map.put("brandId","0");
        showLoading();
        RemoteServer.get().models(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<List<Band>>(this){
                    @Override
                    public void onSuccess(Bean<List<Band>> bean) {
                        // A synthetic first row with id "all" and name "全部" is put at position 0
                        // ahead of the server brands. A null data list leaves just this row.
                        List<Band> list = new ArrayList<>();

                        Band band1 = new Band();
                        band1.setBrand_id("all");
                        band1.setBrand_name("全部");
                        list.add(band1);
                        if (bean.getData() != null) {
                            for (Band band : bean.getData()) {
                                list.add(band);
                            }
                        }

                        // Each row starts unchecked and is checked if its id appears in
                        // selectedBrandIds. For example, ids ["all","5"] check row 0 and the brand
                        // with id "5". A null selectedBrandIds leaves every row unchecked.
                        for (int i = 0; i < list.size(); i++) {
                            Band band = list.get(i);
                            band.setCheck(false);
                            if (selectedBrandIds != null) {
                                for (int k = 0; k < selectedBrandIds.size(); k++) {
                                    if (TextUtils.equals(band.getBrand_id(), selectedBrandIds.get(k))) {
                                        band.setCheck(true);
                                    }
                                }
                            }
                        }

                        brandAdapter.setNewData(list);
                    }
                });
    }

    private void loadStyles() {
        showLoading();
        RemoteServer.get().getBaseOptions()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<BaseOptions>(this){
                    @Override
                    public void onSuccess(Bean<BaseOptions> bean) {
                        // A null bean or null data changes nothing. A null pu_pro_style list shows
                        // the "没数据" empty view instead.
                        if (bean != null && bean.getData() != null) {
                            BaseOptions baseOptions = bean.getData();
                            if (baseOptions.getPu_pro_style() != null) {
                                List<OptionsStyle> list = new ArrayList<>();
                                for (int i = 0; i < baseOptions.getPu_pro_style().size(); i++) {
                                    OptionsStyle optionsStyle = new OptionsStyle();
                                    String style = baseOptions.getPu_pro_style().get(i);
                                    optionsStyle.setStyle(style);
                                    // TextUtils.equals accepts null, so a null selectedStyle
                                    // leaves every style unclicked.
                                    if (TextUtils.equals(style, selectedStyle)) {
                                        optionsStyle.setClick(true);
                                    } else {
                                        optionsStyle.setClick(false);
                                    }
                                    list.add(optionsStyle);
                                }
                                styleAdapter.setNewData(list);
                            } else {
                                styleAdapter.setEmptyView(createEmptyView("没数据"));
                            }
                        }
                    }
                });
    }

    /**
     * style must be non-empty and brandId must be the non-empty comma-joined id string. The ids
     * put in the result come from checkedBrandIds, not from brandId.
     */
    private void submitSelection(String style, String brandId) {
        if (TextUtils.isEmpty(style)) {
            Toast.makeText(SaleProductActivity.this, "请选择产品类型", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(brandId)) {
            Toast.makeText(SaleProductActivity.this, "请选择品牌", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("const.string", style);

        // Checked brand names are joined with trailing spaces and the style is appended. For
        // example, brands "A" and "B" with style "S" give "A B S" under "const.string1".
        StringBuilder brandNames = new StringBuilder();
        if (brandAdapter != null && brandAdapter.getData() != null) {
            for (int i = 0; i < brandAdapter.getData().size(); i++) {
                if (brandAdapter.getData().get(i).getCheck()) {
                    brandNames.append(brandAdapter.getData().get(i).getBrand_name() + " ");
                }
            }
        }
        bundle.putString("const.string1", brandNames.append(style).toString());
        // The checkedBrandIds field itself goes into the result, under the same "const.list" key
        // the caller used for the preselected ids.
        bundle.putStringArrayList("const.list", checkedBrandIds);

        intent.putExtra("bundle", bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

}
