package com.belretro.pjl.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.SaleTypeAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.BaseOptions;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.databinding.ActivitySaleTypeBinding;
import com.belretro.pjl.im.ImProfileManager;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists work-style options from the pu_work_style field of getBaseOptions and saves a tapped one
 * as "pu_work_style" through setInfo. initData creates the empty adapter and its click listener
 * before loadWorkStyles fills it; a null option list shows the "没数据" empty view instead. A tap on
 * a row's child view passes that row's string to saveWorkStyle. Only when the response data is
 * Boolean true does the activity set the result under "const.KEY", write the style to the IM
 * custom field "Tag_Profile_Custom_comstyle", and finish. Any other response shows a retry toast
 * and keeps the list open.
 */
public class SaleTypeActivity extends BaseActivity<ActivitySaleTypeBinding>{

    private SaleTypeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_type;
    }

    @Override
    protected void initData() {
        adapter = new SaleTypeAdapter(new ArrayList<String>(), false);
        binding.typeList.setAdapter(adapter);
        binding.typeList.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                saveWorkStyle(String.valueOf(adapter.getItem(position)));
            }
        });
        loadWorkStyles();
    }

    private void loadWorkStyles(){
        showLoading();
        RemoteServer.get().getBaseOptions()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<BaseOptions>(this){
                    @Override
                    public void onSuccess(Bean<BaseOptions> bean) {
                        if (bean != null && bean.getData() != null) {
                            BaseOptions baseOptions = bean.getData();
                            if (baseOptions.getPu_work_style() != null) {
                                adapter.setNewData(baseOptions.getPu_work_style());
                            } else {
                                adapter.setEmptyView(createEmptyView("没数据"));
                            }
                        }
                    }
                });
    }

    private void saveWorkStyle(final String workStyle) {
        if (TextUtils.isEmpty(workStyle)) {
            return;
        }
        showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("pu_work_style", workStyle);
        RemoteServer.get().setInfo(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Object>(this){
                    @Override
                    public void onSuccess(Bean<Object> bean) {
                        if (bean.getData() instanceof Boolean && (Boolean)bean.getData()) {
                            Intent intent = new Intent();
                            intent.putExtra("const.KEY", workStyle);
                            setResult(RESULT_OK, intent);
                            ImProfileManager.getInstance().updateCustomField("Tag_Profile_Custom_comstyle", workStyle);
                            finish();
                        } else {
                            Toast.makeText(SaleTypeActivity.this,
                                    "设置失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
