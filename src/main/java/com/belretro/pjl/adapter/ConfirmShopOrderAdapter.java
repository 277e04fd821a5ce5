/*
 * Shows each product in a shop-order confirmation with an editable quantity. bindItem fills name,
 * part number, price and an optional image, then wires the row's AmountView. Lifting a finger on
 * the amount field opens a purchase dialog, and the text confirmed there becomes the new count.
 * Any count change is passed to the AmountChangeListener with the product and its current adapter
 * position.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.BuidOrderInfo;
import com.belretro.pjl.utils.DialogUtils;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.view.AmountView;

import java.util.List;

public class ConfirmShopOrderAdapter extends BaseQuickAdapter {

    public ConfirmShopOrderAdapter(@Nullable List data) {
        super(R.layout.item_confirm_shop_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (BuidOrderInfo.ProBean) item);
    }

    protected void bindItem(final BaseViewHolder helper, final BuidOrderInfo.ProBean pro) {
        helper.setText(R.id.name, pro.getOdp_pup_name());
        String number = pro.getOdp_pup_number();
        helper.setText(R.id.oem, "" + (TextUtils.isEmpty(number) ? "" : number));
        helper.setText(R.id.price, "" + pro.getOdp_price());

        final AmountView amountView = helper.getView(R.id.count);
        amountView.setCount("" + pro.getOdp_count());

        // With no image URL the image view is hidden instead of showing a stale picture from a
        // recycled row.
        if (!TextUtils.isEmpty(pro.getOdp_img())) {
            Glide.with(mContext).load(pro.getOdp_img()).apply(ImageLoader2.getDefaultOptions())
                    .into((ImageView) helper.getView(R.id.pro_img));
            helper.setGone(R.id.pro_img, true);
        } else {
            helper.setGone(R.id.pro_img, false);
        }

        amountView.setmEditTouchListener(new AmountView.EditTouchListener() {
            @Override
            public void onEditTouchListener(MotionEvent event) {
                // Only ACTION_UP opens the dialog, so one tap shows it once rather than once per
                // touch event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    DialogUtils.showPurchaseDialog(mContext, amountView.getCount().toString(), new DialogUtils.OnConfirmListener() {
                        @Override
                        public void onConfirm(View view, String text) {
                            amountView.setCount(text);
                        }
                    });
                }
            }
        });
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {

                // The position is read when the change happens, so it reflects any moves since
                // binding.
                if (listener != null) {
                    listener.onAmountChanged(pro, amount + "", helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Shared by all rows and null until setListener is called; until then amount changes are not
     * reported.
     */
    private AmountChangeListener listener;

    public interface AmountChangeListener {
        void onAmountChanged(BuidOrderInfo.ProBean data, String amount, int position);
    }

    public void setListener(AmountChangeListener listener) {
        this.listener = listener;
    }
}
