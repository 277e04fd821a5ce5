/*
 * Binds VinSearchBigCar rows into the item_search layout, using the same field rules as the model
 * branch of the VIN search list. The title in R.id.name is mod_name, plus sma_year when present.
 * R.id.detail lists engine, power, displacement, transmission, drive, size, vehicle type, make,
 * type and code. convert goes through bindCar to bindCarDetail. There is no second field set here,
 * and the view_line divider is never changed.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.VinSearchBigCar;

import java.util.List;

public class VinSearchBigCarAdapter extends BaseQuickAdapter<VinSearchBigCar, BaseViewHolder> {


    public VinSearchBigCarAdapter(@Nullable List<VinSearchBigCar> data) {
        super(R.layout.item_search, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VinSearchBigCar item) {
        bindCar(holder,item);
    }

    /**
     * This protected step between convert and the private binder lets a subclass replace the whole
     * binding.
     */
    protected   void  bindCar(BaseViewHolder holder,VinSearchBigCar item){
        bindCarDetail(holder,item);
    }


    private void bindCarDetail(BaseViewHolder holder,VinSearchBigCar item){

        // Both branches set the color because holders are reused across items.
        if(item.isClick()){
            holder.setTextColor(R.id.name,mContext.getResources().getColor(R.color.gray_a2));
        }else {
            holder.setTextColor(R.id.name,mContext.getResources().getColor(R.color.gray_2d));
        }
        if (!TextUtils.isEmpty(item.getSma_year())) {
            holder.setText(R.id.name, item.getMod_name() + " " + item.getSma_year());
        } else {
            holder.setText(R.id.name, item.getMod_name());
        }
        // Each non-empty field adds itself plus a space, so the text ends in a trailing space when
        // anything is present and is empty when nothing is.
        StringBuilder detail = new StringBuilder();
        if (!TextUtils.isEmpty(item.getSma_engine())) {
            detail.append(item.getSma_engine() + " ");
        }
        if (!TextUtils.isEmpty(item.getSma_kw())) {
            detail.append(item.getSma_kw() + " ");
        }
        if (!TextUtils.isEmpty(item.getSma_cc())) {
            detail.append(item.getSma_cc() + " ");
        }
        if (!TextUtils.isEmpty(item.getMod_tran())) {
            detail.append(item.getMod_tran() + " ");
        }
        if (!TextUtils.isEmpty(item.getMod_drive())) {
            detail.append(item.getMod_drive() + " ");
        }
        if (!TextUtils.isEmpty(item.getSize())) {
            detail.append(item.getSize() + " ");
        }
        if (!TextUtils.isEmpty(item.getSma_vtype())) {
            detail.append(item.getSma_vtype() + " ");
        }
        if (!TextUtils.isEmpty(item.getMod_make())) {
            detail.append(item.getMod_make() + " ");
        }

        if (!TextUtils.isEmpty(item.getMod_type())) {
            detail.append(item.getMod_type() + " ");
        }

        if (!TextUtils.isEmpty(item.getMod_code())) {
            detail.append(item.getMod_code() + " ");
        }
        holder.setText(R.id.detail, detail.toString());
    }




}
