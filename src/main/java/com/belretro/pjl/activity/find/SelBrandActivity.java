/*
 * Lets the user tick any number of car brands and returns the ticked ids and names to the caller.
 * Ids passed in under "const.list" preselect matching brands once the brand list loads. Tapping a
 * row toggles its check, reset unticks them all, and confirm sets the result and finishes. The
 * result always carries a "const.list" array, empty when nothing is ticked, and carries
 * "const.string" only when at least one name is ticked.
 */
package com.belretro.pjl.activity.find;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.SaleBrandAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.databinding.ActivitySelBrandBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Title: 选择品牌
 */
public class SelBrandActivity extends BaseActivity<ActivitySelBrandBinding> {

    private SaleBrandAdapter saleBrandAdapter;

    /**
     * Ids preselected by the caller; this becomes null when the intent has no such extra, which
     * loadBrands and returnResult tolerate.
     */
    private List<String> selectedBrandIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sel_brand;
    }

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        if (getIntent() != null) {
            selectedBrandIds = getIntent().getStringArrayListExtra("const.list");
        }
        initBrandList();
        loadBrands();

        binding.sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnResult();
                finish();
            }
        });

        binding.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearChecked();
            }
        });
    }

    private void initBrandList() {
        saleBrandAdapter = new SaleBrandAdapter(new ArrayList<>());
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleView.setAdapter(saleBrandAdapter);
        saleBrandAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The check is toggled on the row's own object, and the whole list is redrawn.
                Band band = (Band) adapter.getData().get(position);
                band.setCheck(!band.getCheck());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void loadBrands() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "cart");
        params.put("level", "0");
        params.put("brandId", "0");
        showLoading();
        RemoteServer.get()
                .models(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<List<Band>>(this) {
                    @Override
                    public void onSuccess(Bean<List<Band>> listBaseBean) {
                        List<Band> listBeanList = new ArrayList<>();
                        List<Band> data = listBaseBean.getData();
                        // Each brand is checked only if its id appears in selectedBrandIds; a null
                        // or empty response gives an empty list.
                        if (data != null && data.size() > 0) {
                            listBeanList.addAll(data);
                            for (Band bean : listBeanList) {
                                if (selectedBrandIds != null && selectedBrandIds.contains(bean.getBrand_id())) {
                                    bean.setCheck(true);
                                } else {
                                    bean.setCheck(false);
                                }
                            }
                        }
                        saleBrandAdapter.setNewData(listBeanList);
                    }
                });
    }

    /**
     * Returns null when no brands are loaded, otherwise the ids of the checked rows, which may be
     * an empty list.
     */
    private List<String> getCheckedIds() {
        if (saleBrandAdapter != null
                && saleBrandAdapter.getData() != null
                && saleBrandAdapter.getData().size() > 0) {
            List<String> checkedBrandIds = new ArrayList<>();
            for (Band band : saleBrandAdapter.getData()) {
                if (band.getCheck()) {
                    checkedBrandIds.add(band.getBrand_id());
                }
            }
            return checkedBrandIds;
        }
        return null;
    }

    /**
     * Each checked name is followed by a space, so "A" and "B" give "A B "; with nothing checked
     * the result is "", which returnResult treats as no names.
     */
    private String getCheckedNames() {
        if (saleBrandAdapter != null
                && saleBrandAdapter.getData() != null
                && saleBrandAdapter.getData().size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (Band band : saleBrandAdapter.getData()) {
                if (band.getCheck()) {
                    builder.append(band.getBrand_name() + " ");
                }
            }
            return builder.toString();
        }
        return null;
    }

    /**
     * Unticks every row in place; the change reaches the caller only if confirm is pressed
     * afterwards.
     */
    private void clearChecked() {
        if (saleBrandAdapter != null
                && saleBrandAdapter.getData() != null
                && saleBrandAdapter.getData().size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (Band band : saleBrandAdapter.getData()) {
                if (band.getCheck()) {
                    band.setCheck(false);
                }
            }
            saleBrandAdapter.notifyDataSetChanged();
        }
    }

    private void returnResult() {
        String checkedBrandNames = getCheckedNames();
        List<String> checkedBrandIds = getCheckedIds();

        Intent intent = new Intent();
        if (checkedBrandIds != null && checkedBrandIds.size() > 0) {
            // The cast holds because getCheckedIds builds an ArrayList.
            intent.putStringArrayListExtra("const.list", (ArrayList<String>) checkedBrandIds);
        } else {
            intent.putStringArrayListExtra("const.list", new ArrayList<>());
        }
        if (!TextUtils.isEmpty(checkedBrandNames)) {
            intent.putExtra("const.string", checkedBrandNames);
        }
        // Confirm always reports RESULT_OK; leaving by back sets no result here, so the caller
        // gets Android's default canceled result.
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
