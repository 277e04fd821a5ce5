package com.belretro.pjl.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ModelAnyType;
import com.belretro.pjl.utils.CommonUtils;

import java.util.List;

public class EpcModelAnyAdapter extends BaseMultiItemQuickAdapter<ModelAnyType, BaseViewHolder> {

    public EpcModelAnyAdapter(List<ModelAnyType> data) {
        super(data);
        a(1, R.layout.item_epc_model_year);
        a(2, R.layout.item_epc_model_year);  //cc trans
        a(3, R.layout.item_epc_model_year);
        a(4, R.layout.item_epc_model_year);
        a(5, R.layout.item_epc_model_year);
        a(6, R.layout.item_two_txt);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelAnyType item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, ModelAnyType mModelAnyType) {
        switch (mModelAnyType.getItemType()) {
            case 1:
                if (holder.getAdapterPosition() == 0) {
                    holder.a(R.id.line, true);
                    holder.a(R.id.epc_title, true);
                    holder.a(R.id.epc_title, mModelAnyType.getName());
                } else {
                    holder.a(R.id.line, false);
                    holder.a(R.id.epc_title, false);
                }
                String show = mModelAnyType.getShow();
                holder.a(R.id.name, (!TextUtils.isEmpty(mModelAnyType.getShow()) && mModelAnyType.getShow().endsWith(".0")) ? mModelAnyType.getShow().replace(".0", "") : show);
                if (mModelAnyType.isClick()) {
                    holder.d(R.id.name, mContext.getResources().getColor(R.color.gray_a2));
                } else {
                    holder.d(R.id.name, mContext.getResources().getColor(R.color.gray_2d));
                }
                break;
            case 2:
                if (holder.getAdapterPosition() == 0) {
                    holder.a(R.id.line, true);
                    holder.a(R.id.epc_title, true);
                    holder.a(R.id.epc_title, mModelAnyType.getName());
                } else {
                    holder.a(R.id.line, false);
                    holder.a(R.id.epc_title, false);
                }
                holder.a(R.id.name, mModelAnyType.getCc() + " " + mModelAnyType.getTran());
                if (mModelAnyType.isClick()) {
                    holder.d(R.id.name, mContext.getResources().getColor(R.color.gray_a2));
                } else {
                    holder.d(R.id.name, mContext.getResources().getColor(R.color.gray_2d));
                }
                break;
            case 3:
                if (holder.getAdapterPosition() == 0) {
                    holder.a(R.id.line, true);
                    holder.a(R.id.epc_title, true);
                    holder.a(R.id.epc_title, mModelAnyType.getName());
                } else {
                    holder.a(R.id.line, false);
                    holder.a(R.id.epc_title, false);
                }
                holder.a(R.id.name, mModelAnyType.getShow());
                if (mModelAnyType.isClick()) {
                    holder.d(R.id.name, mContext.getResources().getColor(R.color.gray_a2));
                } else {
                    holder.d(R.id.name, mContext.getResources().getColor(R.color.gray_2d));
                }

                break;
            case 4:
                if (holder.getAdapterPosition() == 0) {
                    holder.a(R.id.line, true);
                    holder.a(R.id.epc_title, true);
                    holder.a(R.id.epc_title, mModelAnyType.getName());
                } else {
                    holder.a(R.id.line, false);
                    holder.a(R.id.epc_title, false);
                }
                holder.a(R.id.name, mModelAnyType.getShow());
                if (mModelAnyType.isClick()) {
                    holder.d(R.id.name, mContext.getResources().getColor(R.color.gray_a2));
                } else {
                    holder.d(R.id.name, mContext.getResources().getColor(R.color.gray_2d));
                }
                break;
            case 5:
                if (holder.getAdapterPosition() == 0) {
                    holder.a(R.id.line, true);
                    holder.a(R.id.epc_title, true);
                    holder.a(R.id.epc_title, mModelAnyType.getName());
                } else {
                    holder.a(R.id.line, false);
                    holder.a(R.id.epc_title, false);
                }
                holder.a(R.id.name, mModelAnyType.getShow());
                if (mModelAnyType.isClick()) {
                    holder.d(R.id.name, mContext.getResources().getColor(R.color.gray_a2));
                } else {
                    holder.d(R.id.name, mContext.getResources().getColor(R.color.gray_2d));
                }

                break;
            case 6:
                String mod3 = new String();
                if ("0".equals(mModelAnyType.getMod3_end_year()) || "0".equals(mModelAnyType.getMod3_start_year())) {
                    if (!"0".equals(mModelAnyType.getMod3_start_year())) {
                        mod3 = mModelAnyType.getMod3_start_year() + "-";
                    } else if (!"0".equals(mModelAnyType.getMod3_end_year())) {
                        mod3 = " - " + mModelAnyType.getMod3_end_year();
                    }
                } else {
                    mod3 = mModelAnyType.getMod3_start_year() + " - " + mModelAnyType.getMod3_end_year();
                }
                holder.a(R.id.txt1, mModelAnyType.getMod2_name() + " " + mModelAnyType.getMod3_name() + " " + mod3);
                StringBuilder texts = new StringBuilder();
                if (!TextUtils.isEmpty(mModelAnyType.getMod3_engine())) {
                    texts.append(mModelAnyType.getMod3_engine() + " ");
                }
                if (!TextUtils.isEmpty(mModelAnyType.getMod3_kw())) {
                    texts.append(mModelAnyType.getMod3_kw() + "");
                }
                if (!TextUtils.isEmpty(mModelAnyType.getMod3_cc()) && CommonUtils.parseFloat(mModelAnyType.getMod3_cc()) != 0) {
                    texts.append(mModelAnyType.getMod3_cc() + "");
                }
                if (!TextUtils.isEmpty(mModelAnyType.getMod3_transmission())) {
                    texts.append(mModelAnyType.getMod3_transmission() + " ");
                }
                if (!TextUtils.isEmpty(mModelAnyType.getMod3_chassis())) {
                    texts.append(mModelAnyType.getMod3_chassis() + " ");
                }
                if (!TextUtils.isEmpty(mModelAnyType.getMod3_fuel())) {
                    texts.append(mModelAnyType.getMod3_fuel() + " ");
                }
                holder.a(R.id.txt2, texts.toString());
                if (mModelAnyType.isClick()) {
                    holder.d(R.id.txt1, mContext.getResources().getColor(R.color.gray_a2));
                    holder.d(R.id.txt2, mContext.getResources().getColor(R.color.gray_a2));
                } else {
                    holder.d(R.id.txt1, mContext.getResources().getColor(R.color.gray_2d));
                    holder.d(R.id.txt2, mContext.getResources().getColor(R.color.gray_a2));
                }
                break;
        }
        holder.a(R.id.background);
    }

}
