/*
 * Binds each CartList group to an item_pre_order row: a header with the group name and a brand
 * logo, plus one freshly inflated item_order_detail sub-row per ItemBean in the group. Each
 * sub-row has a checkbox, an AmountView quantity control and a tap area. It forwards checkbox
 * changes, quantity changes and row taps to the registered listeners, together with the bean and
 * the outer row's current adapter position. The deleteMode flag decides which bean field drives
 * each checkbox, and the group's select_shop box ends up checked only when no sub-row box is
 * unchecked.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.CartList;
import com.belretro.pjl.utils.DialogUtils;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.view.AmountView;

import java.util.List;

/**
 * 预订单Adapter
 */

public class PreOrderAdapter extends BaseQuickAdapter<CartList, BaseViewHolder> {
    /**
     * Receives sub-row checkbox toggles through notifyCheckChanged; while it is null, toggles are
     * dropped.
     */
    private CheckChangeListener checkChangeListener;
    /**
     * Public as well as settable through setOnRowClickListener; it is read when a tap happens, so
     * replacing it also affects rows that are already bound.
     */
    public RowClickListener rowClickListener;
    /**
     * Notified both by AmountView step changes and by counts typed into the purchase dialog.
     */
    private AmountChangeListener amountChangeListener;
    /**
     * When true, each sub-row checkbox mirrors ItemBean.isDelete(); when false, it mirrors whether
     * getCar_checked() equals "1". It is read only while rows are bound.
     */
    private boolean deleteMode;

    public PreOrderAdapter(@Nullable List<CartList> data) {
        super(R.layout.item_pre_order, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final CartList item) {
        // Clicks on these ids go to BaseQuickAdapter's item child click listener, not to the
        // listeners declared in this class.
        holder.addOnClickListener(R.id.post);
        holder.addOnClickListener(R.id.delete);
        holder.addOnClickListener(R.id.detail_item);
        holder.addOnClickListener(R.id.select_shop);
        // A group without base data gets an empty name, so a recycled row does not keep the
        // previous group's name.
        if (item.getBase() != null) {
            holder.setText(R.id.name, item.getBase().getName());
        } else {
            holder.setText(R.id.name, "");
        }
        LinearLayout detailItem = (LinearLayout) holder.getView(R.id.detail_item);
        // Sub-rows are rebuilt from scratch on every bind; without this clear, a recycled row
        // would append the new group's items after the old ones.
        detailItem.removeAllViews();
        // Starts true and is cleared by any unchecked sub-row, so a group with an empty item list
        // leaves select_shop checked.
        boolean selectChecked = true;
        for (int i = 0; i < item.getItem().size(); i++) {
            final CartList.ItemBean itemBean = item.getItem().get(i);
            View itemView = LayoutInflater.from(detailItem.getContext()).inflate(R.layout.item_order_detail, null);
            final CheckBox deleteSub = itemView.findViewById(R.id.delete_sub);
            final View empty = itemView.findViewById(R.id.empty);
            // The bean is stored as the tag so the checkbox listener can read back which item the
            // box belongs to.
            deleteSub.setTag(itemBean);
            empty.setTag(itemBean);
            // These setChecked calls run before the change listener is attached further down, so
            // seeding the state fires no callback. Example in normal mode: items with car_checked
            // "1" and "0" give one checked box, one unchecked box, and select_shop unchecked.
            if (deleteMode) {
                if (itemBean.isDelete()) {
                    deleteSub.setChecked(true);
                } else {
                    deleteSub.setChecked(false);
                    selectChecked = false;
                }
            } else {
                if (TextUtils.equals(itemBean.getCar_checked(), "1")) {
                    deleteSub.setChecked(true);
                } else {
                    deleteSub.setChecked(false);
                    selectChecked = false;
                }
            }
            final AmountView amountView = (AmountView) itemView.findViewById(R.id.count);
            amountView.setCount(itemBean.getPuc_count());
            amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {
                    if (amountChangeListener != null) {
                        // Uses the outer row's position at event time, not the loop index i, so
                        // the receiver identifies the group row.
                        amountChangeListener.onAmountChange2(PreOrderAdapter.this,
                                view, itemBean, holder.getAdapterPosition(), amount);
                    }
                }
            });
            amountView.setmEditTouchListener(new AmountView.EditTouchListener() {
                @Override
                public void onEditTouchListener(MotionEvent event) {
                    // Only the finger-up event opens the dialog, so one tap shows it once rather
                    // than once per touch event.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        DialogUtils.showPurchaseDialog(mContext, amountView.getCount().toString(), new DialogUtils.OnConfirmListener() {
                            @Override
                            public void onConfirm(View view, String content) {
                                // The typed text is shown even when it is not a number; only the
                                // listener call depends on the text parsing.
                                amountView.setCount(content);
                                if (amountChangeListener != null) {
                                    try {
                                        // Integer.valueOf throws on text such as "3a", so the
                                        // field still shows it but the listener is skipped.
                                        int count = Integer.valueOf(content);
                                        amountChangeListener.onAmountChange2(PreOrderAdapter.this,
                                                view, itemBean, holder.getAdapterPosition(), count);
                                    } catch (Exception e) {
                                        // non-numeric input is ignored
                                    }
                                }
                            }
                        });
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rowClickListener != null) {
                        // Passes both the group and the tapped item, so the receiver needn't look
                        // them up by position.
                        rowClickListener.onRowClick(holder, holder.getAdapterPosition(), item, itemBean);
                    }
                }
            });

            deleteSub.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The bean is read back from the tag set above; it is the same object as the
                    // captured itemBean.
                    final CartList.ItemBean detailBean = (CartList.ItemBean) compoundButton.getTag();
                    // The new state b is not forwarded; the receiver reads it from the
                    // CompoundButton. The adapter itself updates neither isDelete nor car_checked,
                    // so unless the receiver updates the bean, the next bind restores the old
                    // state.
                    notifyCheckChanged(PreOrderAdapter.this, compoundButton, detailBean, holder.getAdapterPosition());
                }
            });

            empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggling from the empty area fires the change listener above, just like a
                    // direct tap on the box.
                    deleteSub.setChecked(!deleteSub.isChecked());
                }
            });
            final ImageView logo = itemView.findViewById(R.id.logo);
            final TextView name = itemView.findViewById(R.id.name);
            final TextView content = itemView.findViewById(R.id.content);
            name.setText(itemBean.getPuc_name());
            content.setText(itemBean.getPuc_number());
            // Items without a picture get the default image set directly, and no load request is
            // made.
            if (!TextUtils.isEmpty(itemBean.getPuc_pic())) {
                Glide.with(detailItem).load(itemBean.getPuc_pic())
                        .apply(ImageLoader2.getFailOptions())
                        .into(logo);
            } else {
                logo.setImageResource(R.drawable.default_noimg);
            }
            detailItem.addView(itemView);
        }
        final ImageView carLogo = holder.getView(R.id.car_logo);
        // The logo address is built by appending the brand code and a PNG extension to a fixed
        // path. With no brand code, the view's pending request is cleared so a recycled row does
        // not show another group's logo.
        if (item.getBase() != null && !TextUtils.isEmpty(item.getBase().getBrand_code())) {
            String logo = "https://www.carparts.example/static/images/chebiao/70/" + item.getBase().getBrand_code() + ".png";
            Glide.with(carLogo).load(logo)
                    .apply(ImageLoader2.getFailOptions())
                    .into(carLogo);
        } else {
            Glide.with(carLogo).clear(carLogo);
        }
        // Set after the loop because it depends on every sub-row's state.
        holder.setChecked(R.id.select_shop, selectChecked);
    }


    public void setOnRowClickListener(RowClickListener rowClickListener) {
        this.rowClickListener = rowClickListener;
    }

    /**
     * Single path for checkbox changes; it does nothing when no listener is set.
     */
    private void notifyCheckChanged(BaseQuickAdapter adapter, View view, CartList.ItemBean item, int position) {
        if (checkChangeListener != null) {
            checkChangeListener.onCheckChanged(adapter, view, item, position);
        }
    }

    public void setOnCheckChangeListener(CheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    public void setOnAmountChangeListener(AmountChangeListener amountChangeListener) {
        this.amountChangeListener = amountChangeListener;
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    /**
     * Takes effect only at the next bind; nothing here refreshes the rows.
     */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    /**
     * position is the outer group row; group and item are the objects bound to the tapped sub-row.
     */
    public interface RowClickListener {
        void onRowClick(BaseViewHolder viewHolder, int position, CartList group, CartList.ItemBean item);
    }

    public interface CheckChangeListener {
        void onCheckChanged(BaseQuickAdapter adapter, View view, CartList.ItemBean item, int position);
    }

    /**
     * count is the new quantity, either from an AmountView step or from a parsed dialog entry.
     */
    public interface AmountChangeListener {
        void onAmountChange2(BaseQuickAdapter adapter, View view, CartList.ItemBean item, int position, int count);
    }
}
