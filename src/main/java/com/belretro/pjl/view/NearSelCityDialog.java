package com.belretro.pjl.view;

import android.content.Context;

import com.belretro.pjl.bean.CityTextBean;

/**
 * The region dialog of the nearby screens: the current location row, then province and city
 * only. Reports (province, city); city is null when the province has no cities.
 */
public class NearSelCityDialog extends SelectorCityDialog {
    private CityDialogListener mCityDialogListener;

    public NearSelCityDialog(Context context) {
        this(context, false);
    }

    /**
     * @param showAll offers "全国" before the provinces and "全部" before each province's cities,
     *                both with the value "all"
     */
    public NearSelCityDialog(Context context, boolean showAll) {
        super(context, true, 2, showAll);
    }

    /**
     * Preselects the province and city with these values; empty values select nothing.
     */
    public void setFirstCity(String provinceValue, String cityValue) {
        setFirstCity(provinceValue + "," + cityValue);
    }

    public void setmCityDialogListener(CityDialogListener listener) {
        mCityDialogListener = listener;
    }

    @Override
    protected void onPicked(CityTextBean province, CityTextBean city, CityTextBean county) {
        if (mCityDialogListener != null) {
            mCityDialogListener.onCityDialogListener(province, city);
        }
    }

    public interface CityDialogListener {
        void onCityDialogListener(CityTextBean province, CityTextBean city);
    }
}
