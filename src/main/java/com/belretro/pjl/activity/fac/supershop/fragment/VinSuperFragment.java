/*
 * Gives two entry points. Tapping the query text opens VinDecodeActivity with the shop id, an
 * empty const.KEY extra and the brand's ssu name as the next title. Tapping the camera starts the
 * Smartvision camera screen through its static helper instead.
 */
package com.belretro.pjl.activity.fac.supershop.fragment;

import android.content.Intent;
import android.view.View;

import com.kernal.smartvision.activity.SmartvisionCameraActivity;
import com.belretro.binding.R;
import com.belretro.pjl.activity.fac.supershop.VinDecodeActivity;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.BrandSuperInfo;
import com.belretro.pjl.databinding.FragmentSuperVinBinding;
import com.belretro.pjl.utils.IntentMapUtils;

import java.util.HashMap;
import java.util.Map;

public class VinSuperFragment extends BaseFragment<FragmentSuperVinBinding> {

    private BrandSuperInfo brandInfo;
    private String shopId;

    public VinSuperFragment() {
    }

    /**
     * These are the only values the query uses. With the empty constructor both stay null, so
     * title_next and shop_id are sent as null.
     */
    public VinSuperFragment(BrandSuperInfo brandInfo, String shopId) {
        this.brandInfo = brandInfo;
        this.shopId = shopId;
    }

    @Override
    protected void initView() {
        binding.tvQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVinActivity();
            }
        });
        binding.camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCamera();
            }
        });

    }

    private void startCamera() {
        // The camera screen gets the host activity and the string VinDecodeActivity; no shop id or
        // title is passed to it.
        SmartvisionCameraActivity.startMyCameraActivity(getActivity(), "VinDecodeActivity");
    }

    private void startVinActivity() {
        //goVin
        Intent intent = new Intent();
        Map<String, Object> map = new HashMap<>();
        String title = brandInfo != null ? brandInfo.getSsu_name() : null;
        intent.setClass(getActivity(), VinDecodeActivity.class);
        map.put("shop_id", shopId);
        IntentMapUtils.putMapInIntent(intent, map);

        intent.putExtra("const.KEY", "");
        // title_next is added after the first put, and the call below passes the map again with
        // both entries.
        map.put("title_next", title);

        IntentMapUtils.putMapInIntent(intent, map);
        getActivity().startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_super_vin;
    }

}
