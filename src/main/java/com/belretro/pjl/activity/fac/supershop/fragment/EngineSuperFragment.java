/*
 * Shows a query field that, when tapped, opens SuperEngineActivity with a map holding an empty
 * search word, the shop id and the brand's ssu name as the next title, which IntentMapUtils puts
 * into the intent.
 */
package com.belretro.pjl.activity.fac.supershop.fragment;

import android.content.Intent;
import android.view.View;

import com.belretro.binding.R;
import com.belretro.pjl.activity.fac.supershop.SuperEngineActivity;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.BrandSuperInfo;
import com.belretro.pjl.databinding.FragmentSuperEngineBinding;
import com.belretro.pjl.utils.IntentMapUtils;

import java.util.HashMap;
import java.util.Map;

public class EngineSuperFragment extends BaseFragment<FragmentSuperEngineBinding> {

    private BrandSuperInfo brandInfo;
    private String shopId;

    public EngineSuperFragment() {
    }

    /**
     * This constructor is the only place brandInfo and shopId are set. The empty constructor,
     * which Android uses when it recreates a fragment, leaves both null.
     */
    public EngineSuperFragment(BrandSuperInfo brandInfo, String shopId) {
        this.brandInfo = brandInfo;
        this.shopId = shopId;
    }

    @Override
    protected void initView() {
        binding.queryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startEngineActivity();
            }
        });
    }

    private void startEngineActivity() {
        //goEngine
        Intent intent = new Intent();
        Map<String, Object> map = new HashMap<>();
        // With no brand info, title_next is sent as null.
        String title = brandInfo != null ? brandInfo.getSsu_name() : null;
        intent.setClass(getActivity(), SuperEngineActivity.class);
        map.put("word", "");
        map.put("shop_id", shopId);
        IntentMapUtils.putMapInIntent(intent,map);

        // title_next is added after the first put, and the call below passes the whole map again,
        // now with the title.
        map.put("title_next", title);
        IntentMapUtils.putMapInIntent(intent, map);
        getActivity().startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_super_engine;
    }

}
