/*
 * Binds each displacement option into a row showing displacement and transmission. Taps on the row
 * container go to a CcItemListener, which is held in a public field and can also be set through
 * the setter.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.EpcCarModelAdd;

import java.util.List;

public class EpcCcAdapter extends BaseQuickAdapter<EpcCarModelAdd.CcBean, BaseViewHolder> {
    public CcItemListener listener;

    public EpcCcAdapter(@Nullable List<EpcCarModelAdd.CcBean> data) {
        super(R.layout.item_car_out_put, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, EpcCarModelAdd.CcBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, EpcCarModelAdd.CcBean item) {

        // An empty-string displacement clears both labels, so a recycled row shows nothing.
        if (TextUtils.equals(item.getCc(), "")) {
            helper.setText(R.id.car_size, "");
            helper.setText(R.id.car_type, "");
        } else {
            helper.setText(R.id.car_size, item.getCc());
            //变速箱
            if (!TextUtils.isEmpty(item.getTran()) && item.getTran().length() < 4) {
                // Values of length 2 or 3 set the text unchanged, as the else branch does for
                // empty values and for values of length 4 or more. A one-character value matches
                // neither check and leaves car_type as it was.
                if (item.getTran().length() == 2) {
                    helper.setText(R.id.car_type, item.getTran() + "");
                } else if (item.getTran().length() == 3) {
                    helper.setText(R.id.car_type, item.getTran() + "");
                }
            } else {
                helper.setText(R.id.car_type, item.getTran());
            }
        }
        helper.getView(R.id.car_output_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The first argument is the fixed value 2, not the row position. The listener
                    // is read at tap time, so one set after binding still receives taps.
                    listener.onItemClick(2, helper.getView(R.id.car_output_content), item);
                }
            }
        });
    }

    public interface CcItemListener {
        void onItemClick(int position, View view, EpcCarModelAdd.CcBean ccBean);
    }

    public void setListener(CcItemListener listener) {
        this.listener = listener;
    }
}
