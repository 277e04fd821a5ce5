/*
 * Lets the user pick a sale type from a list fetched from the server and hands the choice back to
 * the launching screen. initData reads two flags from the launching intent, attaches an initially
 * empty adapter and starts the request. The async callback fills the adapter using the
 * hideRepairShop flag set earlier. Tapping an item child passes its text to returnSelected, which
 * sets RESULT_OK with it and closes the screen.
 */
package com.belretro.pjl.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.SaleTypeAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.BaseOptions;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.databinding.ActivitySelectorSaleTypeBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

public class SelectorSaleTypeActivity extends BaseActivity<ActivitySelectorSaleTypeBinding> {
    private SaleTypeAdapter saleTypeAdapter;
    private boolean showAllOption = true;
    private boolean hideRepairShop = false;
    @Override
    protected void initData() {
        // Without an intent the field defaults stay: all-option shown, repair shop kept.
        if(getIntent()!=null){
            showAllOption = getIntent().getBooleanExtra("const.bool",true);
            hideRepairShop = getIntent().getBooleanExtra("const.bool.1",false);
        }
        // The list starts empty and is filled only when the server response arrives.
        saleTypeAdapter = new SaleTypeAdapter(new ArrayList<>(),showAllOption);
        binding.recyclerView.setAdapter(saleTypeAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        saleTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                returnSelected(String.valueOf(adapter.getItem(position)));
            }
        });
        loadSaleTypes();
    }

    private void loadSaleTypes() {
        showLoading();
        RemoteServer.get().getBaseOptions()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<BaseOptions>(this) {
                    @Override
                    public void onSuccess(Bean<BaseOptions> bean) {
                        // A null bean or null data leaves the list empty and sets no empty view.
                        if(bean!=null&&bean.getData()!=null){
                            BaseOptions options = bean.getData();
                            if (options.getShop_style()!=null){
                                List<String> list = new ArrayList<>();
                                // The "全部" entry is always first, so the server styles start at
                                // index 1. For example, styles [A, "维修厂", B] with hideRepairShop
                                // true give ["全部", A, B].
                                list.add("全部");
                                for (String style:options.getShop_style()) {
                                    // Skip the repair shop entry when requested by the caller
                                    if(hideRepairShop){
                                        if(!TextUtils.equals(style,"维修厂")){
                                            list.add(style);
                                        }
                                    } else {
                                        list.add(style);
                                    }
                                }
                                saleTypeAdapter.setNewData(list);
                            }else {
                                saleTypeAdapter.setEmptyView(createEmptyView("没数据"));
                            }
                        }
                    }
                });
    }

    private void returnSelected(String name) {
        // An empty name leaves the screen open and sets no result.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        Intent intent = new Intent();
        // The caller reads the chosen text from the result intent under "const.KEY".
        intent.putExtra("const.KEY", name);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selector_sale_type;
    }
}
