/*
 * Lists car models grouped under make headers, using one layout for title rows and another for
 * content rows, chosen by each item's item type.
 */
package com.belretro.pjl.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.CarNumber;

import java.util.List;

/**
 * 车辆品牌 车型 型号选择
 */
public class ItemCarNumAdapter extends BaseMultiItemQuickAdapter<CarNumber.CarTypeBean, BaseViewHolder> {

    public ItemCarNumAdapter(List<CarNumber.CarTypeBean> data) {
        super(data);

        //单类型布局多样式 ,这里对应多少布局，就需要addItemType多少次
        addItemType(CarNumber.CarTypeBean.TITLE_TYPE, R.layout.item_car_number_title);
        addItemType(CarNumber.CarTypeBean.CONTENT_TYPE, R.layout.item_car_number_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarNumber.CarTypeBean item) {
        bindCarType(helper, item);
    }

    protected void bindCarType(BaseViewHolder helper, CarNumber.CarTypeBean item) {
        // Empty or null model names are replaced with "" on the item itself, so the HTML below
        // never shows "null". This changes the objects in the data list.
        if (TextUtils.isEmpty(item.getMod2_name())) item.setMod2_name("");
        if (TextUtils.isEmpty(item.getMod3_name())) item.setMod3_name("");
        if (item.getItemType() == CarNumber.CarTypeBean.TITLE_TYPE) {
            helper.setText(R.id.car_number_title, item.getMake_name());
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("<font color='#666666'>" + item.getMod2_name() + "</font>   ");
            builder.append("<font color='#666666'>" + item.getMod3_name() + "</font>");
            // Grey colors are embedded as font tags, which Html.fromHtml renders as colored spans.
            builder.append("<font color='#b2b2b2'>    " + item.getMod3_start_year() + " - </font>");
            // An end year of "0" means the model is still in production, so the text ends with the
            // start year and a dash, for example "2015 - ". Any other end year follows the dash,
            // as in "2015 - 2020".
            if ("0".equals(item.getMod3_end_year())) {
                helper.setText(R.id.car_number_content, Html.fromHtml(builder.toString()));
            } else {
                builder.append("<font color='#b2b2b2'>" + item.getMod3_end_year() + "</font>");
                helper.setText(R.id.car_number_content, Html.fromHtml(builder.toString()));
            }
        }
    }
}
