/*
 * Shows the child entries of a part group in a three-column grid. When a child view of an entry is
 * clicked, it asks the hosting search activity to run a search for that entry's part id. The list
 * travels through the fragment arguments under the "childrenList" key, written by newInstance and
 * read in initView.
 */
package com.belretro.pjl.activity.epc.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.activity.epc.EtkSearchActivity;
import com.belretro.pjl.adapter.EtkSearchAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.EtkYpPart;
import com.belretro.pjl.databinding.FragmentEtkSearchBinding;

import java.util.ArrayList;
import java.util.List;

public class EtkSearchFragment extends BaseFragment<FragmentEtkSearchBinding> {


    public static EtkSearchFragment newInstance(ArrayList<EtkYpPart.ChildrenBean> list) {
        EtkSearchFragment fragment = new EtkSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("childrenList", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_etk_search;
    }

    @Override
    protected void initView() {
        List<EtkYpPart.ChildrenBean> list = new ArrayList<>();

        // Without arguments, or with no list stored under the key, the grid starts from an empty
        // list rather than null.
        if (getArguments() != null && getArguments().get("childrenList") != null) {
            list = (List<EtkYpPart.ChildrenBean>) getArguments().get("childrenList");
        }

        EtkSearchAdapter adapter = new EtkSearchAdapter(list);

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EtkYpPart.ChildrenBean bean = (EtkYpPart.ChildrenBean) adapter.getData().get(position);
                // Clicks do nothing unless the host is an EtkSearchActivity; the clicked entry's
                // part id goes in as the second search argument.
                if (getActivity() instanceof EtkSearchActivity) {
                    ((EtkSearchActivity) getActivity()).search("", bean.getEp_partid());
                }
            }
        });
    }

}
