/*
 * Lays out a list of brands in a five-column grid with divider decoration. When a child view of a
 * brand is clicked, it posts an event on the default EventBus carrying this fragment's category
 * and that brand. The brand list and category come only from the two-argument constructor and are
 * kept in fields that initView reads.
 */
package com.belretro.pjl.activity.epc.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.MyFollowListAdapter2;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.BrandSuper;
import com.belretro.pjl.bean.EventEpcBrand;
import com.belretro.pjl.databinding.FragmentBarnd1Binding;
import com.belretro.pjl.view.MDGridRvDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FacBrand1Fragment extends BaseFragment<FragmentBarnd1Binding> {
    private List<BrandSuper> brands;
    private MyFollowListAdapter2 adapter;
    private String category;

    /**
     * Leaves both brands and category null, so initView hands the adapter a null list and clicks
     * post a null category.
     */
    public FacBrand1Fragment() {
    }

    public FacBrand1Fragment(List<BrandSuper> brands, String category) {
        this.brands = brands;
        this.category = category;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_barnd1;
    }

    @Override
    protected void initView() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // The adapter starts on an empty list and then takes the constructor's brand list as its
        // data.
        adapter = new MyFollowListAdapter2(new ArrayList<>());
        adapter.setNewData(brands);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new MDGridRvDividerDecoration(getActivity()));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a click whose position falls outside the adapter's current data.
                if (adapter == null || adapter.getData() == null || adapter.getData().size() <= position) return;
                BrandSuper bs = (BrandSuper) adapter.getData().get(position);
                // The event pairs the clicked brand with the category given at construction, so
                // receivers get both from one post.
                EventBus.getDefault().post(EventEpcBrand.getInstance(category,bs));
            }
        });
    }
}
