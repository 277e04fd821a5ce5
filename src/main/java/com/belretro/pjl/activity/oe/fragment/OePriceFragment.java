/*
 * Shows a list of PriceTable rows in a vertical RecyclerView, with a price header row above them.
 * newInstance stores the list in the fragment arguments under "const.list", and initView reads it
 * back, so rows appear only when the fragment is built through newInstance. Otherwise the adapter
 * gets the empty list that the field starts with.
 */
package com.belretro.pjl.activity.oe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belretro.binding.R;
import com.belretro.pjl.adapter.Oe4SPriceAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.PriceTable;
import com.belretro.pjl.databinding.FragmentOePriceBinding;

import java.util.ArrayList;
import java.util.List;

public class OePriceFragment extends BaseFragment<FragmentOePriceBinding> {
    private List<PriceTable> priceList = new ArrayList<>();
    private Oe4SPriceAdapter priceAdapter;

    public static OePriceFragment newInstance(ArrayList<PriceTable> list) {
        OePriceFragment fragment = new OePriceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("const.list", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oe_price;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            // Replaces the empty default only when arguments exist; the unchecked cast expects the
            // ArrayList of PriceTable that newInstance stored.
            priceList = (List<PriceTable>) getArguments().get("const.list");
        }

        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        priceAdapter = new Oe4SPriceAdapter(priceList);
        binding.recyclerview.setAdapter(priceAdapter);
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.item_head_price, null);
        priceAdapter.addHeaderView(header);
    }
}
