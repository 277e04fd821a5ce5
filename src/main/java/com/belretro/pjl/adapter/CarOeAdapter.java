/*
 * Lists the OE entries of one special part: each row shows the factory, a display text, and count
 * and message lines drawn from the item's parameters. The part name given at construction is
 * shared by every row. When a row is tapped, that name is handed to OnOeClickListener together
 * with the row's holder, item and view.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.EpcCarSpecial;

import java.util.List;

/**
 * oe适配器
 */

public class CarOeAdapter extends BaseQuickAdapter<EpcCarSpecial.ItemsBean, BaseViewHolder> {

    private OnOeClickListener clickListener;

    private String partName;

    public CarOeAdapter(String partName, List<EpcCarSpecial.ItemsBean> oeslist) {
        super(R.layout.item_car_special_oe, oeslist);
        this.partName = partName;
    }

    @Override
    protected void convert(BaseViewHolder helper, EpcCarSpecial.ItemsBean item) {
        bindOe(helper, item);

    }

    protected void bindOe(BaseViewHolder helper, EpcCarSpecial.ItemsBean item) {
        // Concatenating "" converts the factory value to text whatever its type.
        helper.setText(R.id.oe, item.getFactory() + "");
        helper.setText(R.id.tv_oe_content, item.getDisplay());
        List<EpcCarSpecial.ItemsBean.ParaBean> paras = item.getPara();
        // Hides tv_msg before the parameters are scanned, so a recycled row does not keep the
        // previous item's message.
        helper.setGone(R.id.tv_msg,false);
        if (paras != null) {
            for (int i = 0; i < paras.size(); i++) {
                if (TextUtils.equals(item.getPara().get(i).getName(), "")) {
                    helper.setText(R.id.tv_count, item.getPara().get(i).getName() + "" + item.getPara().get(i).getVal());
                } else if (TextUtils.equals(item.getPara().get(i).getName(), "")) {
                    helper.setGone(R.id.tv_msg, true);
                    helper.setText(R.id.tv_msg, item.getPara().get(i).getName() + "" + item.getPara().get(i).getVal());
                }
            }
        }

        // The listener is attached directly to the view on each bind, not through child-click
        // registration. clickListener is read at tap time, so a listener set after binding still
        // gets the call.
        helper.getView(R.id.rl_special_oe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick2(helper, item, helper.getView(R.id.rl_special_oe), partName);
                }
            }
        });
    }

    public void setClickListener(OnOeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callback that receives the tapped row's holder, item and view together with the adapter's
     * part name.
     */
    public interface OnOeClickListener {
        void onClick2(BaseViewHolder helper, EpcCarSpecial.ItemsBean item, View view, String partName);
    }
}
