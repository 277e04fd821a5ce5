/*
 * Shows a query field that, when tapped, opens EpcItemActivity with search type 1, a data map
 * holding the shop id and an empty number, and the brand's ssu name as the next title.
 */
package com.belretro.pjl.activity.fac.supershop.fragment;

import android.content.Intent;
import android.view.View;

import com.belretro.binding.R;
import com.belretro.pjl.activity.fac.supershop.EpcItemActivity;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.BrandSuperInfo;
import com.belretro.pjl.databinding.FragmentSuperOeBinding;
import com.belretro.pjl.utils.IntentMapUtils;

import java.util.HashMap;
import java.util.Map;

public class OeSuperFragment extends BaseFragment<FragmentSuperOeBinding> {

    private BrandSuperInfo brandInfo;
    private String shopId;

    public OeSuperFragment() {
    }

    /**
     * brandInfo and shopId are set only here. The empty constructor, which Android uses when it
     * recreates a fragment, leaves both null, so the shop id and the title are then sent as null.
     */
    public OeSuperFragment(BrandSuperInfo brandInfo, String shopId) {
        this.brandInfo = brandInfo;
        this.shopId = shopId;
    }

    @Override
    protected void initView() {
        binding.queryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOeActivity();
            }
        });
    }

    private void startOeActivity() {
        //goOe

        Intent intent = new Intent();
        Map<String, Object> map = new HashMap<>();
        String title = brandInfo != null ? brandInfo.getSsu_name() : null;
        intent.setClass(getActivity(), EpcItemActivity.class);


        // search_type goes straight into the intent as an int extra, while the rest of the values
        // travel in the map that follows.
        intent.putExtra("search_type", 1);
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("shopid", shopId);
        // The data map is nested inside the outer map as the value under data, next to title_next.
        dataMap.put("number", "");
        map.put("data", dataMap);
        map.put("title_next", title);

        IntentMapUtils.putMapInIntent(intent, map);
        getActivity().startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_super_oe;
    }


}
