/*
 * Shows vehicle search results in two modes, chosen by the type field. In "item" mode the first
 * line holds make, series, model and year span. The second line holds model attributes, either
 * picked by the item's list of attribute keys or from a fixed default set. In any other mode only
 * the series name and its year span are shown and the second line is removed. Year values are
 * tidied by formatYearRange.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.EpcModel4;
import com.belretro.pjl.utils.CommonUtils;

import java.util.List;

public class SuperSearchAdapter extends BaseQuickAdapter<EpcModel4, BaseViewHolder> {

    /**
     * Read on every bind. It stays null until setType is called, and null falls into the
     * series-only mode.
     */
    private String type;

    public SuperSearchAdapter(@Nullable List<EpcModel4> data) {
        super(R.layout.item_super_search_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EpcModel4 item) {
        convertSearch(helper, item);
    }

    protected void convertSearch(BaseViewHolder helper, EpcModel4 item) {
        // setGone(id, true) makes the second line VISIBLE in this library.
        if (TextUtils.equals(type, "item")) {
            helper.setGone(R.id.txt2, true);
            // A flag of "1" shows the brand name; any other value, including null, shows the make
            // name.
            String make = TextUtils.equals(item.getMake_show_brand(), "1") ? item.getBrand_name() : item.getMake_name();
            // Example: make "A", series "S1", model "M2", years "2010.0" and "0" give "A S1 M2
            // 2010 -".
            helper.setText(R.id.txt1, make + " " + item.getMod2_name() + " " + item.getMod3_name() + " " + formatYearRange(item.getMod3_start_year(), item.getMod3_end_year()));
            // A non-empty key list decides which attributes appear, and in what order.
            if (item.getListType() != null && item.getListType().size() > 0) {
                System.out.println("item.getListType()===" + item.getListType().size());
                String ctype = "";
                // Each known key adds a leading space plus its value; unknown keys add nothing.
                // Example: keys ["mod3_engine","mod3_kw"] with "1.6T" and "90" give " 1.6T 90kw ".
                for (int i = 0; i < item.getListType().size(); i++) {
                    if (item.getListType().get(i).equals("mod3_engine")) {
                        ctype = ctype + " " + item.getMod3_engine();
                    } else if (item.getListType().get(i).equals("mod3_kw")) {
                        ctype = ctype + " " + item.getMod3_kw() + "kw ";
                    } else if (item.getListType().get(i).equals("mod3_cc")) {
                        // Displacement is appended only if non-empty and parseInt gives non-zero.
                        if (!TextUtils.isEmpty(item.getMod3_cc()) && CommonUtils.parseInt(item.getMod3_cc()) != 0) {
                            ctype = ctype + " " + item.getMod3_cc() + "cc ";
                        }
                    } else if (item.getListType().get(i).equals("mod3_transmission")) {
                        ctype = ctype + " " + item.getMod3_transmission();
                    } else if (item.getListType().get(i).equals("mod3_drive")) {
                        ctype = ctype + " " + item.getMod3_drive();
                    } else if (item.getListType().get(i).equals("mod3_fuel")) {
                        ctype = ctype + " " + item.getMod3_fuel();
                    } else if (item.getListType().get(i).equals("mod3_body")) {
                        ctype = ctype + " " + item.getMod3_body();
                    } else if (item.getListType().get(i).equals("mod3_parking_brake")) {
                        ctype = ctype + " " + item.getMod3_parking_brake();
                    } else if (item.getListType().get(i).equals("mod3_rear_brake")) {
                        ctype = ctype + " " + item.getMod3_rear_brake();
                    } else if (item.getListType().get(i).equals("mod3_front_brake")) {
                        ctype = ctype + " " + item.getMod3_front_brake();
                    } else if (item.getListType().get(i).equals("mod3_name")) {
                        ctype = ctype + " " + item.getMod3_name();
                    } else if (item.getListType().get(i).equals("mod3_start_year")) {
                        ctype = ctype + " " + item.getMod3_start_year();
                    } else if (item.getListType().get(i).equals("mod3_end_year")) {
                        ctype = ctype + " " + item.getMod3_end_year();
                    } else if (item.getListType().get(i).equals("mod3_start_stop")) {
                        // Start-stop is skipped when empty. Otherwise it is followed by a fixed
                        // suffix with no space.
                        if (!TextUtils.isEmpty(item.getMod3_start_stop())) {
                            ctype = ctype + " " + item.getMod3_start_stop() + "启停";
                        }
                    } else if (item.getListType().get(i).equals("mod3_chassis")) {
                        if (!TextUtils.isEmpty(item.getMod3_chassis())) {
                            ctype = ctype + " " + item.getMod3_chassis();
                        }
                    }
                    System.out.println("粘贴===" + ctype);
                }
                helper.setText(R.id.txt2, ctype);
            } else {
                // With no key list, the default order is engine, power, displacement,
                // transmission, fuel. Each present part has a trailing space.
                StringBuilder info = new StringBuilder();
                if (!TextUtils.isEmpty(item.getMod3_engine())) {
                    info.append(item.getMod3_engine() + " ");
                }
                if (!TextUtils.isEmpty(item.getMod3_kw())) {
                    info.append(item.getMod3_kw() + "kw ");
                }
                // This path checks displacement with parseFloat, so a value like "0.0" is also
                // treated as zero and left out.
                if (!TextUtils.isEmpty(item.getMod3_cc()) && CommonUtils.parseFloat(item.getMod3_cc()) != 0) {
                    info.append(item.getMod3_cc() + "cc ");
                }
                if (!TextUtils.isEmpty(item.getMod3_transmission())) {
                    info.append(item.getMod3_transmission() + " ");
                }
                if (!TextUtils.isEmpty(item.getMod3_fuel())) {
                    info.append(item.getMod3_fuel() + " ");
                }
                helper.setText(R.id.txt2, info.toString());
            }
        } else {
            // setGone(id, false) removes the second line entirely (GONE). This mode uses only the
            // series fields.
            helper.setGone(R.id.txt2, false);
            helper.setText(R.id.txt1, item.getMod2_name() + " " + formatYearRange(item.getMod2_start_year(), item.getMod2_end_year()));
        }
        helper.addOnClickListener(R.id.background);
    }

    /**
     * Renders a year span and strips ".0" from each year. An end year of "0" or "0.0" means
     * open-ended. Examples: ("2010.0","0") gives "2010 -" and ("2010.0","2015.0") gives "2010 -
     * 2015".
     */
    private String formatYearRange(String startYear, String endYear) {
        StringBuilder result = new StringBuilder();
        // For an open-ended span the end year is not printed. Only a dash follows the start year.
        if (TextUtils.equals("0", endYear) || TextUtils.equals("0.0", endYear)) {
            if (!TextUtils.isEmpty(startYear)) {
                startYear = startYear.replace(".0", "");
            }
            result.append(startYear);
            result.append(" -");
        } else {
            // Empty years are left as they are and appended unchanged.
            if (!TextUtils.isEmpty(startYear)) {
                startYear = startYear.replace(".0", "");
            }
            if (!TextUtils.isEmpty(endYear)) {
                endYear = endYear.replace(".0", "");
            }
            result.append(startYear);
            result.append(" - ");
            result.append(endYear);
        }
        return result.toString();
    }

    /**
     * No rebind is triggered. Rows already on screen keep their old mode until they are bound
     * again.
     */
    public void setType(String type) {
        this.type = type;
    }

}
