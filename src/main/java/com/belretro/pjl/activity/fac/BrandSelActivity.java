/*
 * Shows a brand-picking screen: a four-column grid of brands and a vertical list of parts, both
 * filled by one super-params request started from initData. The two adapters start empty and are
 * populated only in that request's success callback, so layout and listeners are wired before data
 * arrives. Tapping the first click view opens BandChoiceActivity for a result under request code
 * 234, and onActivityResult stores the returned string list in selectedList. Tapping a part row
 * only moves that adapter's selected position.
 */
package com.belretro.pjl.activity.fac;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.activity.offer.BandChoiceActivity;
import com.belretro.pjl.adapter.BrandHorSelAdapter;
import com.belretro.pjl.adapter.BrandSelAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.SuperParams;
import com.belretro.pjl.databinding.ActivityBrandSelBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

public class BrandSelActivity extends BaseActivity<ActivityBrandSelBinding> implements View.OnClickListener {
    /**
     * Grid adapter for brands; loadSuperParams gives it at most eight items.
     */
    private BrandSelAdapter brandAdapter;
    /**
     * Despite its name, this adapter sits in a vertical LinearLayoutManager list of parts.
     */
    private BrandHorSelAdapter horizontalAdapter;
    /**
     * Replaced wholesale by the list returned from BandChoiceActivity.
     */
    private ArrayList<String> selectedList = new ArrayList<>();

    @Override
    protected void initData() {
        // The adapters must exist before loadSuperParams runs, because its callback calls
        // setNewData on them.
        initLists();
        loadSuperParams();
        mBinding.firstClickView.setOnClickListener(this);
        mBinding.secondClickView.setOnClickListener(this);
    }

    private void initLists() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        brandAdapter = new BrandSelAdapter(new ArrayList<>());
        mBinding.brandRecyclerView.setAdapter(brandAdapter);
        mBinding.brandRecyclerView.setLayoutManager(gridLayoutManager);

        brandAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        horizontalAdapter = new BrandHorSelAdapter(new ArrayList<>());
        mBinding.partRecyclerView.setLayoutManager(linearLayoutManager);
        mBinding.partRecyclerView.setAdapter(horizontalAdapter);
        horizontalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is tracked inside the adapter by position, and no data is
                // reloaded.
                horizontalAdapter.setSelectedPosition(position);
            }
        });
    }


    private void loadSuperParams() {
        showLoading();
        RemoteServer.get().getSuperParams().compose(RxSchedulers.<Bean<SuperParams>>composeSchedulers())
                .subscribe(new BeanObserver<SuperParams>(this) {
                    @Override
                    public void onSuccess(Bean<SuperParams> bean) {
                        // With no data, both lists keep what they held before, which is empty on
                        // first load.
                        if (bean.getData() == null) return;

                        // only the first 8 brands are shown
                        if (bean.getData().getBrand() != null) {
                            List<Object> list = new ArrayList<>();
                            // Both bounds are needed: with 12 brands x stops at 8, and with 3 it
                            // stops at 3 without indexing past the end.
                            for (int x = 0; x < bean.getData().getBrand().size() && x < 8; x++) {
                                list.add(bean.getData().getBrand().get(x));
                            }
                            brandAdapter.setNewData(list);
                        }

                        List<Object> partList = new ArrayList<>();
                        // A null part list leaves the adapter's previous contents in place instead
                        // of clearing them.
                        if (bean.getData().getPart() != null) {
                            for (SuperParams.PartBean partBean : bean.getData().getPart()) {
                                partList.add(partBean);
                            }
                            horizontalAdapter.setNewData(partList);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_sel;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first_click_view:
                // 234 must match the check in onActivityResult, or the returned list is ignored.
                startActivityForResult(new Intent(BrandSelActivity.this, BandChoiceActivity.class), 234);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 234) {
            // The list is read only when the result carries "const.list"; otherwise selectedList
            // keeps its previous value, including when data is null.
            if (data != null && data.getSerializableExtra("const.list") != null) {
                data.getStringExtra("const.string");
                selectedList = data.getStringArrayListExtra("const.list");
            }
        }
    }
}
