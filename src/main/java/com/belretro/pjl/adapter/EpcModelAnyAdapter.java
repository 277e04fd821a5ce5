/*
 * Binds a RecyclerView list of ModelAnyType items through the BRVAH multi-item adapter. The
 * constructor maps five item types to one single-line layout and the MODEL type to a two-text
 * layout. convert passes each row to bindItem, which switches on the item type. Single-line rows
 * show a divider and section title only at adapter position 0, and every row colours its text by
 * the item's click flag. All rows register the background view for child clicks, so taps reach the
 * item-child-click listener set by the adapter's owner.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ModelAnyType;
import com.belretro.pjl.utils.CommonUtils;

import java.util.List;

public class EpcModelAnyAdapter extends BaseMultiItemQuickAdapter<ModelAnyType, BaseViewHolder> {

    /**
     * The base class inflates the layout registered for the value getItemType returns. YEAR,
     * CCTRAN, DRIVE, ENGINEKWCC and VAL share one layout, so they differ only in the text bindItem
     * writes into it.
     */
    public EpcModelAnyAdapter(List<ModelAnyType> data) {
        super(data);
        addItemType(ModelAnyType.YEAR, R.layout.item_epc_model_year);
        addItemType(ModelAnyType.CCTRAN, R.layout.item_epc_model_year);
        addItemType(ModelAnyType.DRIVE, R.layout.item_epc_model_year);
        addItemType(ModelAnyType.ENGINEKWCC, R.layout.item_epc_model_year);
        addItemType(ModelAnyType.VAL, R.layout.item_epc_model_year);
        addItemType(ModelAnyType.MODEL, R.layout.item_two_txt);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelAnyType item) {
        bindItem(helper, item);
    }

    /**
     * Protected so a subclass can change the binding. The five single-line cases repeat the same
     * header and colour logic and differ only in the text put into name.
     */
    protected void bindItem(BaseViewHolder holder, ModelAnyType mModelAnyType) {
        switch (mModelAnyType.getItemType()) {
            case ModelAnyType.YEAR:
                // setGone(id, true) makes the view visible and false makes it gone. So only the
                // row at position 0 shows the divider and the section title, which is taken from
                // that row's own name; every later row hides both.
                if (holder.getAdapterPosition() == 0) {
                    holder.setGone(R.id.line, true);
                    holder.setGone(R.id.epc_title, true);
                    holder.setText(R.id.epc_title, mModelAnyType.getName());
                } else {
                    holder.setGone(R.id.line, false);
                    holder.setGone(R.id.epc_title, false);
                }
                String show = mModelAnyType.getShow();
                // A show value ending in ".0" has every ".0" removed, so "2015.0" becomes "2015".
                // Empty or other values are shown as they are.
                holder.setText(R.id.name, (!TextUtils.isEmpty(mModelAnyType.getShow()) && mModelAnyType.getShow().endsWith(".0")) ? mModelAnyType.getShow().replace(".0", "") : show);
                // Items flagged by isClick take the gray_a2 colour and the rest take gray_2d; the
                // same rule repeats in each case below.
                if (mModelAnyType.isClick()) {
                    holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.gray_a2));
                } else {
                    holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.gray_2d));
                }
                break;
            case ModelAnyType.CCTRAN:
                if (holder.getAdapterPosition() == 0) {
                    holder.setGone(R.id.line, true);
                    holder.setGone(R.id.epc_title, true);
                    holder.setText(R.id.epc_title, mModelAnyType.getName());
                } else {
                    holder.setGone(R.id.line, false);
                    holder.setGone(R.id.epc_title, false);
                }
                // Joins cc and transmission with one space, e.g. cc "1.6" and tran "MT" give "1.6
                // MT".
                holder.setText(R.id.name, mModelAnyType.getCc() + " " + mModelAnyType.getTran());
                if (mModelAnyType.isClick()) {
                    holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.gray_a2));
                } else {
                    holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.gray_2d));
                }
                break;
            case ModelAnyType.DRIVE:
                if (holder.getAdapterPosition() == 0) {
                    holder.setGone(R.id.line, true);
                    holder.setGone(R.id.epc_title, true);
                    holder.setText(R.id.epc_title, mModelAnyType.getName());
                } else {
                    holder.setGone(R.id.line, false);
                    holder.setGone(R.id.epc_title, false);
                }
                holder.setText(R.id.name, mModelAnyType.getShow());
                if (mModelAnyType.isClick()) {
                    holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.gray_a2));
                } else {
                    holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.gray_2d));
                }

                break;
            case ModelAnyType.ENGINEKWCC:
                if (holder.getAdapterPosition() == 0) {
                    holder.setGone(R.id.line, true);
                    holder.setGone(R.id.epc_title, true);
                    holder.setText(R.id.epc_title, mModelAnyType.getName());
                } else {
                    holder.setGone(R.id.line, false);
                    holder.setGone(R.id.epc_title, false);
                }
                holder.setText(R.id.name, mModelAnyType.getShow());
                if (mModelAnyType.isClick()) {
                    holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.gray_a2));
                } else {
                    holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.gray_2d));
                }
                break;
            case ModelAnyType.VAL:
                if (holder.getAdapterPosition() == 0) {
                    holder.setGone(R.id.line, true);
                    holder.setGone(R.id.epc_title, true);
                    holder.setText(R.id.epc_title, mModelAnyType.getName());
                } else {
                    holder.setGone(R.id.line, false);
                    holder.setGone(R.id.epc_title, false);
                }
                holder.setText(R.id.name, mModelAnyType.getShow());
                if (mModelAnyType.isClick()) {
                    holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.gray_a2));
                } else {
                    holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.gray_2d));
                }

                break;
            case ModelAnyType.MODEL:
                String mod3 = new String();
                // Builds the production-year range, where "0" means no year. Start "2010" with end
                // "2016" gives "2010 - 2016", and end "0" gives "2010-". Start "0" with end "2016"
                // gives " - 2016", and both "0" leave the range empty.
                if ("0".equals(mModelAnyType.getMod3_end_year()) || "0".equals(mModelAnyType.getMod3_start_year())) {
                    if (!"0".equals(mModelAnyType.getMod3_start_year())) {
                        mod3 = mModelAnyType.getMod3_start_year() + "-";
                    } else if (!"0".equals(mModelAnyType.getMod3_end_year())) {
                        mod3 = " - " + mModelAnyType.getMod3_end_year();
                    }
                } else {
                    mod3 = mModelAnyType.getMod3_start_year() + " - " + mModelAnyType.getMod3_end_year();
                }
                // Line one is the series name, the model name and the year range, separated by
                // single spaces.
                holder.setText(R.id.txt1, mModelAnyType.getMod2_name() + " " + mModelAnyType.getMod3_name() + " " + mod3);
                // Line two joins only the non-empty specs. Engine, transmission, chassis and fuel
                // each get a trailing space, while kw and cc are appended with none.
                StringBuilder texts = new StringBuilder();
                if (!TextUtils.isEmpty(mModelAnyType.getMod3_engine())) {
                    texts.append(mModelAnyType.getMod3_engine() + " ");
                }
                if (!TextUtils.isEmpty(mModelAnyType.getMod3_kw())) {
                    texts.append(mModelAnyType.getMod3_kw() + "");
                }
                // A cc that CommonUtils.parseFloat turns into zero is skipped, as is an empty one.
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
                holder.setText(R.id.txt2, texts.toString());
                // Only txt1 changes colour with the click flag; txt2 uses gray_a2 in both
                // branches.
                if (mModelAnyType.isClick()) {
                    holder.setTextColor(R.id.txt1, mContext.getResources().getColor(R.color.gray_a2));
                    holder.setTextColor(R.id.txt2, mContext.getResources().getColor(R.color.gray_a2));
                } else {
                    holder.setTextColor(R.id.txt1, mContext.getResources().getColor(R.color.gray_2d));
                    holder.setTextColor(R.id.txt2, mContext.getResources().getColor(R.color.gray_a2));
                }
                break;
        }
        // Registered for every item type, so a tap on the background reaches the item-child-click
        // listener with this row's position.
        holder.addOnClickListener(R.id.background);
    }

}
