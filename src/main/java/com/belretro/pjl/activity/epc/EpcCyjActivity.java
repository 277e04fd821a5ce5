/*
 * Lists one model's spart entries in a two-column grid and opens a tab screen for the chosen
 * entry. initData reads the title, year and vin extras, and mod3Id and brandId from the intent
 * map. It then starts two independent requests: the spart list, keyed by mod3Id, and the brand
 * logo, keyed by brandId. When a key is empty its request is skipped: the list case shows a toast,
 * and the logo case hides g.
 */
package com.belretro.pjl.activity.epc;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.EpcCyjAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ModelCyjSpart;
import com.belretro.pjl.databinding.ActivityEpcCyjBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.StatusBarUtils;
import com.belretro.pjl.utils.ToolbarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EpcCyjActivity extends BaseActivity<ActivityEpcCyjBinding> {

    /**
     * Read straight from intent extras, not from the intent map. year is forwarded to the tab
     * screen only when it is non-empty.
     */
    String year;
    String vin;
    /**
     * Taken from the intent map and cast to String, so a non-String value there throws. Both stay
     * null when the map itself is null.
     */
    private String mod3Id;
    private String brandId;
    private EpcCyjAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epc_cyj;
    }

    @Override
    protected void initData() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        ToolbarUtils.fitStatusBar(this, binding.b);

        Map<String, Object> map = IntentMapUtils.getMapFromIntent(getIntent());
        String title = getIntent().getStringExtra("const.KEY");

        year = getIntent().getStringExtra("year");
        vin = getIntent().getStringExtra("vin");
        System.out.println("EpcCyjActivity==="+vin);
        if (map != null) {
            mod3Id = (String) map.get("mod3Id");
            brandId = (String) map.get("brandId");
        }
        binding.e.setText(title);

        // The vin view h is shown with the vin text only when a vin was passed; otherwise it is
        // GONE.
        if (!TextUtils.isEmpty(vin)) {
            binding.h.setVisibility(View.VISIBLE);
            binding.h.setText(vin);
        } else {
            binding.h.setVisibility(View.GONE);
        }
        binding.d.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new EpcCyjAdapter(new ArrayList<>());
        binding.d.setAdapter(adapter);
        // Child-view clicks, not whole-item clicks, open EpcCyjTabActivity. The map carries
        // mod3_id (with an underscore, unlike the incoming mod3Id), the tapped entry's spartid
        // and, when present, year.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(EpcCyjActivity.this, EpcCyjTabActivity.class);
                Map<String, Object> map = new HashMap<>();
                map.put("mod3_id", mod3Id);
                map.put("spartid", ((ModelCyjSpart) adapter.getData().get(position)).getSpartid());
                if (!TextUtils.isEmpty(year)) {
                    map.put("year", year);
                }
                map.put("mod3_id", mod3Id);
                IntentMapUtils.putMapInIntent(intent, map);
                startActivity(intent);
            }
        });

        loadSpartList();
        loadBrandLogo();
    }

    /**
     * With no brandId, g is hidden and no request is sent. Otherwise the brand code in the
     * response names the .png image that Glide loads into a.
     */
    private void loadBrandLogo() {
        if (TextUtils.isEmpty(brandId)) {
            binding.g.setVisibility(View.GONE);
            return;
        }

        RemoteServer.get().modelBrand(brandId)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object data) {
                        showBrandLogo((Bean<Band>) data);
                    }

                    public void showBrandLogo(Bean<Band> data) {
                        String carLogo = "https://www.parts-catalog.example/static/images/chebiao/70/" + data.getData().getBrand_code() + ".png";
                        Glide.with(EpcCyjActivity.this)
                                .load(carLogo)
                                .into(binding.a);

                    }
                });
    }

    /**
     * Without mod3Id, a failure toast ("获取数据失败") is shown and no request is sent. The empty view
     * is set only when a response or error arrives, so it does not appear while loading. Null data
     * leaves the grid empty under that view.
     */
    private void loadSpartList() {
        if (TextUtils.isEmpty(mod3Id)) {
            showToast2("获取数据失败");
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("mod3_id", mod3Id);
        RemoteServer.get().getModelCyjSpart(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object data) {
                        showSpartList((Bean<List<ModelCyjSpart>>) data);
                    }


                    public void showSpartList(Bean<List<ModelCyjSpart>> data) {
                        adapter.setEmptyView(createEmptyListView("EPC_10010"));
                        if (data != null && data.getData() != null) {
                            adapter.setNewData(data.getData());

                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        adapter.setEmptyView(createEmptyListView("EPC_10010"));
                        super.onError(e);
                    }
                });
    }
}
