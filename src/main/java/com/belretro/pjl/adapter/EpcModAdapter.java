/*
 * Lists second-level car models as rows that show the model name and its year span. Tapping a
 * row's content area forwards the tapped view and the model bean to an optional OnModClickListener
 * instead of going through the adapter's own child-click mechanism.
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

public class EpcModAdapter extends BaseQuickAdapter {


    public EpcModAdapter(@Nullable List data) {
        super(R.layout.item_epc_car_type_color, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMod(helper, (EpcCarModelAdd.Mod2Bean) item);
    }


    protected void bindMod(BaseViewHolder helper, EpcCarModelAdd.Mod2Bean item) {
        // The parts are joined with no separator. Name "X" with start "2010" gives "X2010" when
        // the end year is exactly empty, and "X20102015" with end "2015".
        if (TextUtils.equals(item.getMod2_end_year(), "")) {
            helper.setText(R.id.name, item.getMod2_name() + "" + item.getMod2_start_year() + "");
        } else {
            helper.setText(R.id.name, item.getMod2_name() + "" + item.getMod2_start_year() + "" + item.getMod2_end_year() + "");
        }

        // A new listener is attached on every bind, replacing the one left on a recycled row. It
        // captures this row's item.
        helper.getView(R.id.epc_mode_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modClickListener != null) {
                    // The first argument is always the constant 4, not the row position.
                    modClickListener.onModClick(4,helper.getView(R.id.epc_mode_content),item);
                }
            }
        });
    }


    public void setModClickListener(OnModClickListener modClickListener) {
        this.modClickListener = modClickListener;
    }

    /**
     * Receives that constant, the content view and the tapped model.
     */
    public interface OnModClickListener {
        void onModClick(int position, View v, EpcCarModelAdd.Mod2Bean carType);
    }

    public OnModClickListener modClickListener;
}
