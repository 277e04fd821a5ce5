/*
 * Binds a mixed list of CarTechMultipleItem rows, choosing one of two layouts by item type. The
 * constructor maps the TEXT and TITLE types to their layouts before any row is bound. convert
 * casts each row and passes it to bindItem, which fills either a part-detail row (name, optional
 * notice, image through Glide) or a title row.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.CarTechMultipleItem;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class CarTechNextAdapter extends BaseMultiItemQuickAdapter {

    public CarTechNextAdapter(@Nullable List data) {
        super(data);
        // Each item type must be mapped to a layout here, or a row of that type has no layout to
        // inflate.
        addItemType(CarTechMultipleItem.TEXT, R.layout.item_car_part_detail);
        addItemType(CarTechMultipleItem.TITLE, R.layout.string);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (CarTechMultipleItem) item);
    }

    protected void bindItem(final BaseViewHolder helper, final CarTechMultipleItem item) {
        switch (item.getItemType()) {
            case CarTechMultipleItem.TEXT:
                helper.setText(R.id.name, item.getBean().getGrp2_name());
                // A null or empty notice hides the time view, so the row shows no blank line.
                if (!TextUtils.isEmpty(item.getBean().getGrp2_notice())) {
                    helper.setText(R.id.time, item.getBean().getGrp2_notice());
                    helper.setVisible(R.id.time, true);
                } else {
                    helper.setGone(R.id.time, false);
                }
                ImageView view = helper.getView(R.id.pic);
                // Glide is tied to the row's view, so a recycled row's earlier load is replaced by
                // this one.
                Glide.with(view).load(item.getBean().getGrp_img()).apply(ImageLoader2.getDefaultOptions()).into(view);
                break;

            case CarTechMultipleItem.TITLE:
                // Title rows read only the title from the same bean.
                helper.setText(R.id.str, item.getBean().getTitle());
                break;
        }
    }
}
