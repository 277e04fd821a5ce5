package com.belretro.pjl.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belretro.binding.R;
import com.belretro.pjl.adapter.SelectorCityAdapter;
import com.belretro.pjl.bean.CitySourceBean;
import com.belretro.pjl.bean.CityTextBean;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.json.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog that picks province, city and county, one list at a time, from the region data
 * cached in preferences under "city" (SplashActivity). The tabs above the list show the picks so
 * far and go back to that level. The pick is reported once the last level is chosen, or once a
 * city has no counties (county null).
 */
public class SelectorCityDialog extends Dialog {
    private static final String ALL = "all";

    private final int levels;
    private final boolean showAll;
    private CitySourceBean source;
    private final SelectorCityAdapter adapter = new SelectorCityAdapter(new ArrayList<CityTextBean>());
    private final TextView[] tabs;
    private final TextView tvLocation;
    private final CityTextBean[] picked = new CityTextBean[3];
    private int level;
    private CityDialogListener mCityDialogListener;
    private LocationAgainListener mLocationAgainDialogListener;

    public SelectorCityDialog(Context context) {
        this(context, false);
    }

    /**
     * @param showLocation shows the current location row with its relocate button
     */
    public SelectorCityDialog(Context context, boolean showLocation) {
        this(context, showLocation, 3, false);
    }

    /**
     * @param levels  3 for province, city and county; 2 stops at the city
     * @param showAll puts a whole-country entry before the provinces and a whole-province entry
     *                before each province's cities, both with the value "all"
     */
    protected SelectorCityDialog(Context context, boolean showLocation, int levels, boolean showAll) {
        super(context, R.style.BottomDialog);
        this.levels = levels;
        this.showAll = showAll;
        setContentView(R.layout.dialog_selector_city);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        String json = (String) PrefsUtils.getPreference(context, "city", "");
        if (!TextUtils.isEmpty(json)) {
            source = GsonUtils.getGson().fromJson(json, CitySourceBean.class);
        }

        findViewById(R.id.location_layout).setVisibility(showLocation ? View.VISIBLE : View.GONE);
        tvLocation = findViewById(R.id.tv_location);
        findViewById(R.id.location_again).setOnClickListener(v -> {
            if (mLocationAgainDialogListener != null) {
                mLocationAgainDialogListener.onLocationAgainListener();
            }
        });
        findViewById(R.id.close).setOnClickListener(v -> dismiss());

        tabs = new TextView[]{findViewById(R.id.tab_province), findViewById(R.id.tab_city), findViewById(R.id.tab_area)};
        for (int i = 0; i < tabs.length; i++) {
            final int tabLevel = i;
            tabs[i].setOnClickListener(v -> showLevel(tabLevel));
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> onPick(adapter.getItem(position)));
        showLevel(0);
    }

    /**
     * Preselects the region of comma-separated values "province,city,county"; fewer values, or
     * none, open the list at the next level to pick.
     */
    public void setFirstCity(String ids) {
        String[] values = TextUtils.isEmpty(ids) ? new String[0] : ids.split(",");
        picked[0] = picked[1] = picked[2] = null;
        showLevel(0);
        for (int i = 0; i < values.length && i < levels; i++) {
            CityTextBean bean = find(listFor(i), values[i]);
            if (bean == null) {
                break;
            }
            picked[i] = bean;
            List<CityTextBean> next = i + 1 < levels ? listFor(i + 1) : null;
            showLevel(next == null || next.isEmpty() ? i : i + 1);
        }
    }

    public void setLocation(String location) {
        tvLocation.setText(location);
    }

    public void setmCityDialogListener(CityDialogListener listener) {
        mCityDialogListener = listener;
    }

    public void setmLocationAgainDialogListener(LocationAgainListener listener) {
        mLocationAgainDialogListener = listener;
    }

    private void onPick(CityTextBean bean) {
        if (bean == null) {
            return;
        }
        picked[level] = bean;
        for (int i = level + 1; i < picked.length; i++) {
            picked[i] = null;
        }
        List<CityTextBean> next = level + 1 < levels && !ALL.equals(bean.getValue()) ? listFor(level + 1) : null;
        if (next == null || next.isEmpty()) {
            dismiss();
            onPicked(picked[0], picked[1], picked[2]);
        } else {
            showLevel(level + 1);
        }
    }

    /**
     * Reports a finished pick; the levels not reached are null.
     */
    protected void onPicked(CityTextBean province, CityTextBean city, CityTextBean county) {
        if (mCityDialogListener != null) {
            mCityDialogListener.onCityDialogListener(province, city, county);
        }
    }

    private void showLevel(int newLevel) {
        level = newLevel;
        List<CityTextBean> list = listFor(newLevel);
        for (CityTextBean bean : list) {
            bean.setCheck(bean == picked[newLevel]);
        }
        adapter.setNewData(list);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setVisibility(i < levels && (i == 0 || picked[i - 1] != null) ? View.VISIBLE : View.GONE);
            tabs[i].setText(picked[i] != null ? picked[i].getText() : "请选择");
            tabs[i].setSelected(i == newLevel);
        }
    }

    private List<CityTextBean> listFor(int forLevel) {
        List<CityTextBean> list = new ArrayList<>();
        List<CityTextBean> data = null;
        if (source != null) {
            if (forLevel == 0) {
                data = source.getProvs_data();
            } else if (forLevel == 1 && picked[0] != null && source.getCitys_data() != null) {
                data = source.getCitys_data().get(picked[0].getValue());
            } else if (forLevel == 2 && picked[1] != null && source.getDists_data() != null) {
                data = source.getDists_data().get(picked[1].getValue());
            }
        }
        if (showAll && forLevel < 2 && (forLevel == 0 || data != null)) {
            CityTextBean all = new CityTextBean();
            all.text = forLevel == 0 ? "全国" : "全部";
            all.value = ALL;
            list.add(all);
        }
        if (data != null) {
            list.addAll(data);
        }
        // The whole-country/province entries are new each time, so a picked one is matched by value.
        for (int i = 0; i < list.size(); i++) {
            if (picked[forLevel] != null && TextUtils.equals(picked[forLevel].getValue(), list.get(i).getValue())) {
                picked[forLevel] = list.get(i);
            }
        }
        return list;
    }

    private static CityTextBean find(List<CityTextBean> list, String value) {
        for (CityTextBean bean : list) {
            if (TextUtils.equals(bean.getValue(), value)) {
                return bean;
            }
        }
        return null;
    }

    public interface CityDialogListener {
        void onCityDialogListener(CityTextBean province, CityTextBean city, CityTextBean county);
    }

    public interface LocationAgainListener {
        void onLocationAgainListener();
    }
}
