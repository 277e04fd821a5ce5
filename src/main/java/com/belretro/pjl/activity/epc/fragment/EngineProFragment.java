/*
 * Lists the engines linked to a product id. newInstance stores the product id and type under
 * "const.KEY" and "const.string", and initView reads them back. It then attaches an empty
 * EngineProAdapter to a vertical list and requests the engines at once. A type of "super" in any
 * case selects the super endpoint, and any other type the regular one. A successful response
 * replaces the adapter's data and sets a placeholder empty view.
 */
package com.belretro.pjl.activity.epc.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.EngineProAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ItemEngine;
import com.belretro.pjl.databinding.FragmentEngineProBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.MyFlexboxLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 功能描述：关联发动机列表
 */
public class EngineProFragment extends BaseFragment<FragmentEngineProBinding> {

    private String proId;
    private String type;

    /**
     * Use this factory so initView finds both arguments. A fragment made without them sends null
     * proId and type in the request.
     */
    public static EngineProFragment newInstance(String proId, String type) {

        EngineProFragment fragment = new EngineProFragment();
        Bundle b = new Bundle();
        b.putString("const.KEY", proId);
        b.putString("const.string", type);
        fragment.setArguments(b);
        return fragment;
    }

    private EngineProAdapter adapter;

    @Override
    protected void initView() {
        if (getArguments() != null){
            Bundle bundle = getArguments();
            proId = bundle.getString("const.KEY");
            type = bundle.getString("const.string");
        }

        MyFlexboxLayoutManager flexboxLayoutManager1 = new MyFlexboxLayoutManager(getContext(), FlexDirection.ROW, FlexWrap.WRAP);
        // Rows are laid out as a vertical list by a LinearLayoutManager.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new EngineProAdapter(new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        requestEngines();
    }

    private void requestEngines() {
        // Progress is shown before the request is built, so it covers the whole call.
        showProgress();
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("type", type);
        reqMap.put("proId", proId);
        Observable observable;
        // The null check comes first, so a missing type falls through to itemEngine instead of
        // failing in equalsIgnoreCase.
        if (type!= null && type.equalsIgnoreCase("super")) {
            observable = RemoteServer.get().getSuperitemEngine(reqMap);
        } else {
            observable = RemoteServer.get().itemEngine(reqMap);
        }

        observable.compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object o) {
                Bean<List<ItemEngine>> data = (Bean<List<ItemEngine>>) o;
                if(data == null&&data.getData()==null){
                    adapter.setEmptyView(createEmptyListViewWithHint(""));
                }else {
                    // setNewData replaces the whole list. The empty view with a blank hint is what
                    // shows when the returned list is empty.
                    adapter.setNewData(data.getData());
                    adapter.setEmptyView(createEmptyListViewWithHint(""));
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_engine_pro;
    }


}
