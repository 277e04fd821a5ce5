/*
 * Lists specific vehicle variants as two-line rows. The first line is a title with the make or
 * brand, model names and a cleaned-up year range. The second line is a detail line whose fields,
 * and their order, come from the item's own list of field keys. Only the row background is
 * registered for child clicks.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.EpcModel4;
import com.belretro.pjl.utils.CommonUtils;

import java.util.List;

public class EpcModel4Adapter extends BaseQuickAdapter {

    public EpcModel4Adapter(List data) {
        super(R.layout.item_fac_shop_model3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindModel4(helper, (EpcModel4) item);
    }

    protected void bindModel4(BaseViewHolder helper, EpcModel4 item) {

        StringBuilder year = new StringBuilder();
        // The end years "0" and "0.0" both mean still in production, and they give an open range
        // such as "2018 -".
        if ("0".equals(item.getMod3_end_year()) || "0.0".equals(item.getMod3_end_year())) {
            String start = item.getMod3_start_year();
            if (!TextUtils.isEmpty(start)) {
                //修正 2018.0显示
                start = start.replace(".0", "");
            }
            year.append(start);
            year.append(" -");
        } else {

            String start = item.getMod3_start_year();
            if (!TextUtils.isEmpty(start)) {
                //修正 2018.0显示
                start = start.replace(".0", "");
            }
            String end = item.getMod3_end_year();
            if (!TextUtils.isEmpty(end)) {
                //修正 2018.0显示
                end = end.replace(".0", "");
            }
            year.append(start);
            year.append(" - ");
            year.append(end);
        }


        // The brand name is used only when make_show_brand equals "1"; otherwise the make name is
        // used. Both lines are joined with single spaces.
        helper.setText(R.id.txt1, (TextUtils.equals(item.getMake_show_brand(), "1") ? item.getBrand_name() : item.getMake_name()) + " " + item.getMod2_name() + " " + item.getMod3_name() + " " + year);

        StringBuilder other = new StringBuilder();
        other.append(item.getMod3_engine() + " " + item.getMod3_kw() + "");
        if (!TextUtils.isEmpty(item.getMod3_cc()) && CommonUtils.parseInt(item.getMod3_cc()) != 0) {
            other.append(item.getMod3_cc() + "");
        }
        other.append(item.getMod3_transmission() + " " + item.getMod3_fuel());

        //展示数据类别处理
        String other1 = "";
        System.out.println("item.getListType()===" + item.getListType().size());
        // Each key in getListType adds one field, prefixed with a space, in list order. Unknown
        // keys are skipped and repeated keys repeat the field. For example,
        // ["mod3_engine","mod3_kw"] with engine "1.6T" and kw "110" gives " 1.6T 110".
        for (int i = 0; i < item.getListType().size(); i++) {
            if (item.getListType().get(i).equals("mod3_engine")) {
                other1 = other1 + " " + item.getMod3_engine();
            } else if (item.getListType().get(i).equals("mod3_kw")) {
                other1 = other1 + " " + item.getMod3_kw() + "";
            } else if (item.getListType().get(i).equals("mod3_cc")) {
                // Displacement is added only when it is non-empty and parses to a non-zero int,
                // the same rule the title uses.
                if (!TextUtils.isEmpty(item.getMod3_cc()) && CommonUtils.parseInt(item.getMod3_cc()) != 0) {
                    other1 = other1 + " " + item.getMod3_cc() + "";
                }
            } else if (item.getListType().get(i).equals("mod3_transmission")) {
                other1 = other1 + " " + item.getMod3_transmission();
            } else if (item.getListType().get(i).equals("mod3_drive")) {
                other1 = other1 + " " + item.getMod3_drive();
            } else if (item.getListType().get(i).equals("mod3_fuel")) {
                other1 = other1 + " " + item.getMod3_fuel();
            } else if (item.getListType().get(i).equals("mod3_body")) {
                other1 = other1 + " " + item.getMod3_body();
            } else if (item.getListType().get(i).equals("mod3_parking_brake")) {
                other1 = other1 + " " + item.getMod3_parking_brake();
            } else if (item.getListType().get(i).equals("mod3_rear_brake")) {
                other1 = other1 + " " + item.getMod3_rear_brake();
            } else if (item.getListType().get(i).equals("mod3_front_brake")) {
                other1 = other1 + " " + item.getMod3_front_brake();
            } else if (item.getListType().get(i).equals("mod3_name")) {
                other1 = other1 + " " + item.getMod3_name();
            } else if (item.getListType().get(i).equals("mod3_start_year")) {
                // Here the start and end years are used raw, without the ".0" cleanup applied to
                // the title line.
                other1 = other1 + " " + item.getMod3_start_year();
            } else if (item.getListType().get(i).equals("mod3_end_year")) {
                other1 = other1 + " " + item.getMod3_end_year();
            } else if (item.getListType().get(i).equals("mod3_start_stop")) {
                // Start-stop and chassis are the only other fields skipped when empty. Every other
                // field is appended even when blank.
                if (!TextUtils.isEmpty(item.getMod3_start_stop())) {
                    other1 = other1 + " " + item.getMod3_start_stop() + "";
                }
            } else if (item.getListType().get(i).equals("mod3_chassis")) {
                if (!TextUtils.isEmpty(item.getMod3_chassis())) {
                    other1 = other1 + " " + item.getMod3_chassis();
                }
            }
            System.out.println("" + other1);
        }

        // The detail line keeps its leading space from the first appended field, and it stays
        // empty when the key list is empty.
        helper.setText(R.id.txt2, other1);


        helper.addOnClickListener(R.id.background);
    }
}
