/*
 * Turns the car type entries passed in the "data" argument into list rows. A type-1 heading row is
 * inserted whenever an entry's make name differs from the previous entry's, and every original
 * entry is marked type 2. Grouping compares only neighbouring entries, so input must already be
 * ordered by make, or a repeated make gets a second heading.
 */
package com.belretro.pjl.activity.epc.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belretro.binding.R;
import com.belretro.pjl.adapter.ItemCarNumAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.CarNumber;
import com.belretro.pjl.databinding.ItemNumberRecycleviewBinding;

import java.util.ArrayList;

/**
 * 功能描述：按品牌分组显示车型编号
 */
public class CarNumberYpcFragment extends BaseFragment<ItemNumberRecycleviewBinding> {

    ItemCarNumAdapter adapter;

    @Override
    protected void initView() {
        // Stays null when there are no arguments or no "data" entry, which leaves listRows empty.
        ArrayList<CarNumber.CarTypeBean> carTypeBeans = null;
        if (getArguments() != null)
            carTypeBeans = (ArrayList<CarNumber.CarTypeBean>) getArguments().get("data");
        String lastMakeName = null;
        ArrayList<CarNumber.CarTypeBean> listRows = new ArrayList<>();
        if (carTypeBeans != null) {
            for (int i = 0; i < carTypeBeans.size(); i++) {
                // type 1：品牌分组标题；type 2：车型条目
                if (!TextUtils.equals(lastMakeName, carTypeBeans.get(i).getMake_name())) {
                    CarNumber.CarTypeBean carTypeBean = new CarNumber.CarTypeBean();
                    carTypeBean.setType(1);
                    carTypeBean.setMake_name(carTypeBeans.get(i).getMake_name());
                    listRows.add(carTypeBean);
                    lastMakeName = carTypeBeans.get(i).getMake_name();
                }
                // Sets the type on the entries passed in, not on copies made here.
                carTypeBeans.get(i).setType(2);
                listRows.add(carTypeBeans.get(i));
            }
        }
        adapter = new ItemCarNumAdapter(listRows);
        // An empty list gets the white rounded background drawable so the blank area still shows a
        // card.
        if (listRows.size() <= 0) {
            binding.recyclerView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_white_3));
        }
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_number_recycleview;
    }

}
