/*
 * Shows an offer's parts, each row with up to four price columns keyed by puq_id 1, 2, 3 and 0, a
 * row checkbox and a remark. Each part's check flag and checkID record which column is picked: -1
 * means none, and -2 marks a row to show as checked and to bind to the first column drawn.
 * Toggling the row box or a column box updates the bean, rebinds the row and calls updateTotal.
 * updateTotal sums price times count over the checked parts and reports the sum and the checked
 * count to the TotalListener. That listener must be set before any toggle, because updateTotal
 * calls it without a check.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.OfferDetail;

import java.util.Iterator;
import java.util.List;

/**
 * 报价明细Adapter
 */

public class PriceDetailAdapter extends BaseQuickAdapter<OfferDetail.ListBean, BaseViewHolder> {
    /**
     * Called at the end of every updateTotal.
     */
    private TotalListener totalListener;

    public PriceDetailAdapter(@Nullable List<OfferDetail.ListBean> data) {
        super(R.layout.item_price_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final OfferDetail.ListBean item) {
        // Clears every column first, so columns missing from this part's pop_price stay blank on a
        // recycled row.
        resetColumns(holder);
        // A checkID of -2 forces the row box checked regardless of isCheck.
        if (item.getCheckID() == -2) {
            holder.setChecked(R.id.group_check, true);
        } else {
            holder.setChecked(R.id.group_check, item.isCheck());
        }

        holder.setText(R.id.part_name, item.getPup_name());
        // Concatenated with "" so setText receives a String rather than an int, which would be
        // taken as a string resource id.
        holder.setText(R.id.part_count, "" + item.getPup_count());

        ((CheckBox) holder.getView(R.id.group_check)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // RecyclerView throws if notifyItemChanged is called while it computes layout, so
                // changes made then are ignored. On a recycled row, the previous bind's listener
                // is still attached when the setChecked calls above run. While the bean is
                // updated, the listener is detached so that nothing this handler triggers
                // re-enters it; it is reattached afterwards.
                if (!getRecyclerView().isComputingLayout()) {
                    ((CheckBox) holder.getView(R.id.group_check)).setOnCheckedChangeListener(null);
                    item.setCheck(b);
                    if (b == false) {
                        item.setCheckID(-1);
                    } else {
                        // Checking the row box picks the first price in pop_price's iteration
                        // order; for example, values ordered 2 then 1 select column 2. With no
                        // prices, checkID is left as it was.
                        Iterator<OfferDetail.ListBean.P1Bean> iterator = item.getPop_price().values().iterator();
                        if (iterator.hasNext()) {
                            OfferDetail.ListBean.P1Bean pp = iterator.next();
                            item.setCheckID(pp.getPuq_id());
                        }
                    }
                    // Rebinding repaints the columns for the new checkID before the total is
                    // reported.
                    notifyItemChanged(holder.getAdapterPosition());
                    updateTotal();
                    ((CheckBox) holder.getView(R.id.group_check)).setOnCheckedChangeListener(this);
                }
            }
        });

        // Any other puq_id gets no column. Each column receives its puq_id as checkID, which is
        // the same match updateTotal uses to find the chosen price.
        for (OfferDetail.ListBean.P1Bean pp : item.getPop_price().values()) {
            if (pp.getPuq_id() == 1) {
                bindPriceColumn(holder, item, pp, R.id.column1, R.id.price_origin, R.id.f_check_origin, R.id.check_origin, 1);
            } else if (pp.getPuq_id() == 2) {
                bindPriceColumn(holder, item, pp, R.id.column2, R.id.price_dis, R.id.f_check_dis, R.id.check_dis, 2);
            } else if (pp.getPuq_id() == 3) {
                bindPriceColumn(holder, item, pp, R.id.column3, R.id.price_band, R.id.f_check_band, R.id.check_band, 3);
            } else if (pp.getPuq_id() == 0) {
                bindPriceColumn(holder, item, pp, R.id.column4, R.id.price_other, R.id.f_check_other, R.id.check_other, 0);
            }
        }
        String remark = item.getPop_remark();
        // An empty remark is set to "", so a recycled row does not show the previous part's
        // remark.
        if (!TextUtils.isEmpty(remark)) {
            holder.setText(R.id.remark, "" + remark);
        } else {
            holder.setText(R.id.remark, "");
        }
    }

    /**
     * Walks every row, not just the changed one. For each checked part it takes the price whose
     * puq_id equals checkID and multiplies it by the count; for example, a price of 12.5 with
     * count 2 adds 25.0. A checked part whose checkID matches no price is counted but adds
     * nothing.
     */
    public void updateTotal() {
        double total = 0.0;
        int count = 0;
        for (OfferDetail.ListBean bean : mData) {
            if (bean.isCheck()) {
                count++;
                for (OfferDetail.ListBean.P1Bean pp : bean.getPop_price().values()) {
                    if (pp.getPuq_id() == bean.getCheckID()) {
                        total += Double.valueOf(pp.getPrice()) * Double.valueOf(bean.getPup_count());
                        break;
                    }
                }
            }
        }
        totalListener.onTotalChanged(total, count);
    }

    /**
     * parent is the column container showing the quality, text is the price cell, freeCheck is the
     * checkbox cell, check is the checkbox, and checkID is the puq_id this column selects.
     */
    private void bindPriceColumn(final BaseViewHolder holder, final OfferDetail.ListBean bean, OfferDetail.ListBean.P1Bean priceInfo, int parent, int text, int freeCheck, final int check, final int checkID) {
        // The selected column, or any column while checkID is -2, is red with white text and its
        // box mirrors isCheck. Every other column gets dark text on white and an unchecked box.
        if (bean.getCheckID() == checkID || bean.getCheckID() == -2) {
            holder.setBackgroundColor(parent, holder.getView(R.id.column1).getResources().getColor(R.color.red));
            holder.setTextColor(parent, holder.getView(R.id.column1).getResources().getColor(R.color.white));
            holder.setChecked(check, bean.isCheck());
        } else {
            holder.setTextColor(parent, holder.getView(R.id.column1).getResources().getColor(R.color.gray_2d));
            holder.setBackgroundColor(parent, holder.getView(R.id.column1).getResources().getColor(R.color.white));
            holder.setChecked(check, false);
        }
        // Tapping the column or its price toggles the checkbox, which runs the change listener
        // below.
        holder.getView(parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = holder.getView(check);
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
        holder.getView(text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = holder.getView(check);
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
        holder.setBackgroundColor(text, holder.getView(R.id.column1).getResources().getColor(R.color.white));
        holder.setBackgroundColor(freeCheck, holder.getView(R.id.column1).getResources().getColor(R.color.white));

        holder.setText(text, priceInfo.getPrice());
        holder.setText(parent, priceInfo.getQuality());
        holder.setVisible(check, true);
        ((CheckBox) holder.getView(check)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Same layout guard as the row box. Checking sets checkID to this column, so
                // picking another column replaces the earlier pick; unchecking sets checkID to -1
                // and clears the check flag.
                if (!getRecyclerView().isComputingLayout()) {
                    bean.setCheck(b);
                    if (b == true) {
                        bean.setCheckID(checkID);
                    } else {
                        bean.setCheckID(-1);
                    }
                    notifyItemChanged(holder.getAdapterPosition());
                    updateTotal();
                }
            }
        });


        // Turns -2 into the first column bound, so later columns in this loop see a concrete id.
        // For example, prices ordered 3 then 1 with -2 leave checkID at 3 and highlight only
        // column 3.
        if (bean.getCheckID() == -2) {
            bean.setCheckID(checkID);
        }
    }

    /**
     * Puts all four columns in the unpriced state: grey text and fill, hidden unchecked boxes and
     * empty price text. bindPriceColumn then overrides the columns that have a price.
     */
    private void resetColumns(BaseViewHolder holder) {
        holder.setTextColor(R.id.column1, holder.getView(R.id.column1).getResources().getColor(R.color.gray_99));
        holder.setTextColor(R.id.column2, holder.getView(R.id.column1).getResources().getColor(R.color.gray_99));
        holder.setTextColor(R.id.column3, holder.getView(R.id.column1).getResources().getColor(R.color.gray_99));
        holder.setTextColor(R.id.column4, holder.getView(R.id.column1).getResources().getColor(R.color.gray_99));

        holder.setBackgroundColor(R.id.column1, holder.getView(R.id.column1).getResources().getColor(R.color.gray_f5));
        holder.setBackgroundColor(R.id.price_origin, holder.getView(R.id.column1).getResources().getColor(R.color.gray_f5));
        holder.setBackgroundColor(R.id.f_check_origin, holder.getView(R.id.column1).getResources().getColor(R.color.gray_f5));

        holder.setBackgroundColor(R.id.column2, holder.getView(R.id.column2).getResources().getColor(R.color.gray_f5));
        holder.setBackgroundColor(R.id.price_dis, holder.getView(R.id.column2).getResources().getColor(R.color.gray_f5));
        holder.setBackgroundColor(R.id.f_check_dis, holder.getView(R.id.column2).getResources().getColor(R.color.gray_f5));

        holder.setBackgroundColor(R.id.column3, holder.getView(R.id.column2).getResources().getColor(R.color.gray_f5));
        holder.setBackgroundColor(R.id.price_band, holder.getView(R.id.column2).getResources().getColor(R.color.gray_f5));
        holder.setBackgroundColor(R.id.f_check_band, holder.getView(R.id.column2).getResources().getColor(R.color.gray_f5));


        holder.setBackgroundColor(R.id.column4, holder.getView(R.id.column2).getResources().getColor(R.color.gray_f5));
        holder.setBackgroundColor(R.id.price_other, holder.getView(R.id.column2).getResources().getColor(R.color.gray_f5));
        holder.setBackgroundColor(R.id.f_check_other, holder.getView(R.id.column2).getResources().getColor(R.color.gray_f5));

        holder.setVisible(R.id.check_origin, false);
        holder.setVisible(R.id.check_dis, false);
        holder.setVisible(R.id.check_band, false);
        holder.setVisible(R.id.check_other, false);
        holder.setChecked(R.id.check_origin, false);
        holder.setChecked(R.id.check_dis, false);
        holder.setChecked(R.id.check_band, false);
        holder.setChecked(R.id.check_other, false);
        holder.setText(R.id.price_origin, "");
        holder.setText(R.id.price_dis, "");
        holder.setText(R.id.price_band, "");
        holder.setText(R.id.price_other, "");
    }

    public void setTotalListener(TotalListener totalListener) {
        this.totalListener = totalListener;
    }

    /**
     * price is the summed total; count is the number of checked parts.
     */
    public interface TotalListener {
        void onTotalChanged(double price, int count);
    }
}
