/*
 * Shows a list of special items for one model, together with that model's brand logo. The caption
 * text and a vin arrive as intent extras, and the model and brand ids come from the intent map.
 * When the map is present, two requests go out back to back: one fills CarPartSpecialAdapter from
 * the "mod3Id" items, and one turns the brand's code into a logo image address. The activity
 * itself is the adapter's OE click listener, so a tapped item opens OEActivity with its display
 * text. A popup menu is created on the first tap of the more button and reused afterwards.
 */
package com.belretro.pjl.activity.epc;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.activity.oe.OEActivity;
import com.belretro.pjl.adapter.CarOeAdapter;
import com.belretro.pjl.adapter.CarPartSpecialAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.EpcCarSpecial;
import com.belretro.pjl.databinding.ActivityEpcSpecialBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.PopupMenuClickListener;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EpcSpecialTypeActivity extends BaseActivity<ActivityEpcSpecialBinding> implements View.OnClickListener, CarOeAdapter.OnOeClickListener {

    Map<String, Object> intentParams;
    CarPartSpecialAdapter partAdapter;
    ImageView logoView;
    String year;
    String vin;
    /**
     * Handed to the adapter as its starting empty list; later data replaces it through setNewData.
     */
    List<EpcCarSpecial> specialList = new ArrayList<>();
    PopupMenuClickListener popupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epc_special;
    }

    @Override
    protected void initData() {
        // Shown as the header caption in tv_car_detail.
        String keyword = getIntent().getStringExtra("const.KEY");
        year = getIntent().getStringExtra("year");
        vin = getIntent().getStringExtra("vin");

        TextView tvCarDetail = findViewById(R.id.tv_car_detail);
        tvCarDetail.setText(keyword);
        intentParams = IntentMapUtils.getMapFromIntent(getIntent());

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        // Passing this makes onClick2 below receive the adapter's OE item taps.
        partAdapter = new CarPartSpecialAdapter(specialList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(partAdapter);
        partAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Without an intent map, no loading indicator appears and neither request is made.
        if (intentParams != null) {
            showLoading();
            // The two responses can arrive in either order; each one writes only to its own view.
            loadOtherItems((String) intentParams.get("mod3Id"));
            loadBrandLogo((String) intentParams.get("brandId"));
        }

        // showBrandLogo loads into logoView, so it must be assigned before the brand response is
        // handled.
        logoView = findViewById(R.id.logo);

        ImageView imageView = findViewById(R.id.back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 弹出菜单按需创建，并显示在按钮下方
        binding.moreMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on the first tap only; later taps show the same instance under the button.
                if (popupWindow == null) {
                    popupWindow = new PopupMenuClickListener(EpcSpecialTypeActivity.this);
                }
                popupWindow.show(binding.moreMenu);
            }
        });

        TextView tv = findViewById(R.id.vin);

        System.out.println("EpcCyjActivity===" + vin);


    }

    /**
     * mod3Id is put into the map as given, even when the intent map had no such key.
     */
    private void loadOtherItems(String mod3Id) {
        Map<String, String> map = new HashMap<>();

        map.put("mod3Id", mod3Id);
        RemoteServer.get()
                .epcOthItems(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<EpcCarSpecial>>>(this) {

                    @Override
                    public void onSuccess(Bean<List<EpcCarSpecial>> epcCarSpecialBean) {
                        showOtherItems(epcCarSpecialBean);
                    }
                });
    }

    /**
     * The empty view is set on every response. An empty result skips setNewData, so the list stays
     * empty and the empty view shows.
     */
    private void showOtherItems(Bean<List<EpcCarSpecial>> specialBean) {
        partAdapter.setEmptyView(createEmptyListView(""));
        if (!specialBean.getData().isEmpty()) {
            partAdapter.setNewData(specialBean.getData());
        }
    }


    private void loadBrandLogo(String brandId) {
        // A null or empty brandId sends no request, so the logo view keeps whatever the layout
        // gives it.
        if (TextUtils.isEmpty(brandId)) return;
        RemoteServer.get().modelBrand(brandId)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Band>>(this) {
                    @Override
                    public void onSuccess(Bean<Band> s) {
                        onBrandLoaded(s);
                    }
                });
    }

    private void onBrandLoaded(Bean<Band> bandBean) {
        showBrandLogo(bandBean);
    }

    private void showBrandLogo(Bean<Band> bandBean) {
        // The file name is the brand code plus ".png" under a fixed path, so a brand code "ab"
        // loads ab.png.
        String url = "https://www.carparts.example/static/images/chebiao/70/" + bandBean.getData().getBrand_code() + ".png";
        Glide.with(this).load(url).into(logoView);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The item's display text becomes the OE search keyword, and name is passed through unchanged.
     */
    @Override
    public void onClick2(BaseViewHolder holder, EpcCarSpecial.ItemsBean item, View view, String name) {
        OEActivity.startWithKeyword(this, item.getDisplay(), name);
    }
}
