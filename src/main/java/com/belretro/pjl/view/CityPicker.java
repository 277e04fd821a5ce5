/*
 * Province, city and district picker made of three non-cyclic wheels inflated from a layout. Its
 * region data is a JSON string kept in preferences under "city", which Gson parses into
 * SourceBean. Picking a province rebuilds the city and district adapters, and picking a city
 * rebuilds the district adapter, so the lower wheels follow the entry chosen above them. setCityId
 * can preselect a stored id triple once the thread's message queue is idle. The ok button checks
 * that the three shown items still match the parsed data before passing them to ISelect, and
 * cancel just notifies ICancel.
 */
package com.belretro.pjl.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.WheelAdapter;
import com.belretro.pjl.wheel.OnItemSelectedListener;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.json.GsonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CityPicker extends FrameLayout {
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView areaWheel;
    private ISelect iSelect;
    private ICancel iCancel;
    private Adapter provinceAdapter;
    private Adapter cityAdapter;
    private Adapter areaAdapter;
    /**
     * Parsed region data. It stays null until loadData finds a non-empty preference, and both
     * setCityId's idle task and the ok check test for that.
     */
    SourceBean mSourceBean;
    /**
     * cityList and areaList hold the lists currently shown in the city and district wheels. The
     * city listener indexes cityList, so it must be replaced whenever the city adapter is.
     */
    List<TextValue> cityList;
    List<TextValue> areaList;
    /**
     * Container made visible only after data has been parsed.
     */
    View dataGroup;
    /**
     * Comma-separated parts of the last setCityId argument, read by its idle task. Parts missing
     * from a later call keep their earlier values.
     */
    String id1, id2, id3;

    public CityPicker(Context context) {
        this(context, null);
    }

    public CityPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 获取InputStream中的数据转成字符串
     */
    private String getStringFromInputStream(InputStream is) {
        // Lines are appended without their separators, so multi-line text comes back joined. A
        // read error is swallowed and whatever was read so far is returned, and the reader, with
        // the stream under it, is closed in finally.
        BufferedReader reader = null;
        StringBuilder body = new StringBuilder();
        String line = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            while ((line = reader.readLine()) != null) {
                body.append(line);
            }
        } catch (IOException e) {
        } finally {
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return body.toString();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    private void init(Context context, AttributeSet attrs) {
        // With attachToRoot true the layout goes inside this FrameLayout, so the findViewById
        // calls below resolve against it.
        LayoutInflater.from(context).inflate(R.layout.view_city_picker, this, true);
        provinceWheel = findViewById(R.id.province);
        provinceWheel.setCyclic(false);
        cityWheel = findViewById(R.id.city);
        cityWheel.setCyclic(false);
        areaWheel = findViewById(R.id.area);
        areaWheel.setCyclic(false);
        dataGroup = findViewById(R.id.data);
        findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCancel != null) {
                    iCancel.onCancel();
                }
            }
        });
        findViewById(R.id.ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap when there is no listener, or while the province wheel is in a
                // layout pass or either lower wheel reports isLoop.
                if (iSelect == null || provinceWheel.isInLayout() || cityWheel.isLoop() || areaWheel.isLoop()) {
                    return;
                }

                // Items are read from the adapters at the wheels' current positions, and these are
                // what the listener receives.
                TextValue prov = provinceAdapter.getItem(provinceWheel.getCurrentItem());
                TextValue city = cityAdapter.getItem(cityWheel.getCurrentItem());
                TextValue area = areaAdapter.getItem(areaWheel.getCurrentItem());
                // Cross-checks the shown items against the parsed data so that a city or district
                // left over from another parent is not reported. For example, if province P maps
                // to cities [A, B] and the city wheel sits at index 1 showing B, list.get(1)
                // equals B and the check passes; an adapter showing any other value at that index
                // makes the click return.
                if (mSourceBean != null && mSourceBean.getCitys_data() != null && mSourceBean.getDists_data() != null) {//验证数据是否正常
                    if (!(city == null || TextUtils.isEmpty(city.getValue()))) {
                        List<TextValue> list = mSourceBean.getCitys_data().get(prov.getValue());
                        if (list == null || list.size() <= cityWheel.getCurrentItem() || !TextUtils.equals(list.get(cityWheel.getCurrentItem()).getValue(), city.getValue())) {
                            return;
                        }
                    }
                    // A blank district, the placeholder used when a city has no districts, skips
                    // this check.
                    if (!(area == null || TextUtils.isEmpty(area.getValue()))) {
                        List<TextValue> list = mSourceBean.getDists_data().get(city.getValue());
                        if (list == null || list.size() <= areaWheel.getCurrentItem() || !TextUtils.equals(list.get(areaWheel.getCurrentItem()).getValue(), area.getValue())) {
                            return;
                        }
                    }
                }

                // area may be the blank placeholder TextValue, whose value is an empty string.
                iSelect.onSelect(prov, city, area);
            }
        });

        // Runs before loadData attaches any adapter.
        changeShowItem(provinceWheel);
        changeShowItem(cityWheel);
        changeShowItem(areaWheel);

        loadData(context);
    }

    /**
     * Writes 17 into the private itemsVisible field by reflection. getDeclaredField only searches
     * the wheel's own runtime class, so if the field is not declared there the exception is
     * printed and the wheel keeps its default.
     */
    private void changeShowItem(Object wheel) {
        Class<?> cls = wheel.getClass();
        try {
            Field radius = cls.getDeclaredField("itemsVisible");
            radius.setAccessible(true);
            radius.set(wheel, 17);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private int mesureWidth(int spec) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        int width = 0;
        switch (mode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                width = size;
                break;
        }
        return width;
    }

    private int mesureHeight(int spec) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        int height = 0;
        switch (mode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                height = size;
                break;
        }
        return height;
    }

    @SuppressLint("CheckResult")
    private void loadData(Context context) {
        // An empty or missing preference leaves mSourceBean null, the data group hidden and no
        // adapters set.
        String cityJson = (String) PrefsUtils.getPreference(context, "city", "");
        if (!TextUtils.isEmpty(cityJson)) {
            // The anonymous TypeToken subclass carries the SourceBean type to Gson.
            mSourceBean = (SourceBean) GsonUtils.getGson().fromJson(cityJson, new TypeToken<SourceBean>() {
            }.getType());
            dataGroup.setVisibility(View.VISIBLE);
            initView(context);
        }
    }

    private void initView(Context context) {
        // Needs at least one province whose value maps to a city list with at least one entry,
        // because the first province and first city are read at index 0 below.
        provinceAdapter = new Adapter(mSourceBean.getProvs_data());
        provinceWheel.setAdapter(provinceAdapter);
        // Picking a province swaps in its city list, moves the city wheel back to the first city
        // and loads that city's districts, keeping the lower wheels in step.
        provinceWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                cityList = mSourceBean.getCitys_data().get(mSourceBean.getProvs_data().get(index).getValue());
                cityAdapter = new Adapter(cityList);
                cityWheel.setAdapter(cityAdapter);
                cityWheel.setCurrentItem(0);
                areaList = mSourceBean.getDists_data().get(cityList.get(0).getValue());
                // A city with no districts gets one blank entry, so the district wheel is never
                // empty.
                if (areaList == null) {
                    areaList = new ArrayList<>();
                    TextValue textValue = new TextValue();
                    areaList.add(textValue);
                    areaAdapter = new Adapter(areaList);
                } else {
                    areaAdapter = new Adapter(areaList);
                }
                areaWheel.setAdapter(areaAdapter);
                areaWheel.setCurrentItem(0);
            }
        });

        // The initial state mirrors what the province listener does for index 0.
        cityList = mSourceBean.getCitys_data().get(mSourceBean.getProvs_data().get(0).getValue());
        cityAdapter = new Adapter(cityList);
        cityWheel.setAdapter(cityAdapter);
        // Picking a city only replaces the district adapter. It reads cityList, which the province
        // listener and setCityId keep pointing at the shown list.
        cityWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                areaList = mSourceBean.getDists_data().get(cityList.get(index).getValue());
                if (areaList == null) {
                    areaList = new ArrayList<>();
                    TextValue textValue = new TextValue();
                    areaList.add(textValue);
                    areaAdapter = new Adapter(areaList);
                } else {
                    areaAdapter = new Adapter(areaList);
                }
                areaWheel.setAdapter(areaAdapter);
            }
        });
        areaList = mSourceBean.getDists_data().get(cityList.get(0).getValue());
        if (areaList == null) {
            areaList = new ArrayList<>();
            areaList.add(new TextValue());
        }
        areaAdapter = new Adapter(areaList);
        areaWheel.setAdapter(areaAdapter);
    }

    /**
     * 读取assets中的文件内容，失败时返回空字符串
     */
    private String readAssertResource(Context context, String fileName) {
        String content;
        try {
            content = getStringFromInputStream(context.getAssets().open(fileName));
        } catch (IOException e) {
            e.printStackTrace();
            content = "";
        }
        return content;
    }

    /**
     * Gson target. provs_data lists the provinces, citys_data maps a province's value to its
     * cities, and dists_data maps a city's value to its districts; the field names must match the
     * JSON keys.
     */
    class SourceBean {
        List<TextValue> provs_data;
        Map<String, List<TextValue>> citys_data;
        Map<String, List<TextValue>> dists_data;

        public List<TextValue> getProvs_data() {
            return provs_data;
        }

        public void setProvs_data(List<TextValue> provs_data) {
            this.provs_data = provs_data;
        }

        public Map<String, List<TextValue>> getCitys_data() {
            return citys_data;
        }

        public void setCitys_data(Map<String, List<TextValue>> citys_data) {
            this.citys_data = citys_data;
        }

        public Map<String, List<TextValue>> getDists_data() {
            return dists_data;
        }

        public void setDists_data(Map<String, List<TextValue>> dists_data) {
            this.dists_data = dists_data;
        }
    }

    /**
     * Wraps the given list without copying it. getItem throws for an index outside the list, and
     * indexOf relies on TextValue equality, which is not overridden and so means identity.
     */
    class Adapter implements WheelAdapter<TextValue> {
        List<TextValue> list;

        Adapter(List<TextValue> list) {
            this.list = list;
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        public TextValue getItem(int index) {
            return list.get(index);
        }

        @Override
        public int indexOf(TextValue o) {
            return list.indexOf(o);
        }

        public List<TextValue> getData() {
            return list;
        }
    }

    /**
     * Both fields default to an empty string, so a no-arg instance is the blank placeholder.
     * toString returns text.
     */
    public static class TextValue {
        public String text = "";
        public String value = "";

        public TextValue() {

        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    public void setiSelect(ISelect l) {
        iSelect = l;
    }

    public void setiCancel(ICancel l) {
        iCancel = l;
    }

    public interface ISelect {
        void onSelect(TextValue province, TextValue city, TextValue area);
    }

    interface ICancel {
        void onCancel();
    }

    /**
     * Expects province, city and district ids joined by commas. For example, "p,c,d" sets id1 to
     * id3, while "p,c" leaves id3 from any earlier call; a null argument throws.
     */
    public void setCityId(String cityId) {
        String[] data = cityId.split(",");
        if (data.length > 0)
            id1 = data[0];
        if (data.length > 1)
            id2 = data[1];
        if (data.length > 2)
            id3 = data[2];
        // Looper.myQueue needs a Looper on the calling thread. The handler runs once the queue is
        // idle, and since every path returns false it is removed after that single run.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // Without parsed data there is nothing to match, so the ids are dropped.
                if (mSourceBean == null) {
                    return false;
                }
                TextValue curPro = null;
                // Matches the province by value. An empty id1 or no match leaves curPro null and
                // stops the task here.
                for (int i = 0; i < mSourceBean.getProvs_data().size(); i++) {
                    if (!TextUtils.isEmpty(id1) && mSourceBean.getProvs_data().get(i).getValue().equals(id1)) {
                        curPro = mSourceBean.getProvs_data().get(i);
                        provinceWheel.setCurrentItem(i);
                        break;
                    }

                }
                if (curPro == null) {
                    return false;
                }
                // The city adapter is rebuilt directly from the matched province rather than
                // through the province listener.
                cityList = mSourceBean.getCitys_data().get(curPro.getValue());
                cityAdapter = new Adapter(cityList);
                cityWheel.setAdapter(cityAdapter);

                for (int j = 0; j < cityList.size(); j++) {
                    if (!TextUtils.isEmpty(id2) && cityList.get(j).getValue().equals(id2)) {
                        cityWheel.setCurrentItem(j);
                        // curPro is reused to hold the matched city, whose value keys the district
                        // lookup below.
                        curPro = cityList.get(j);
                        break;
                    }
                }

                areaList = mSourceBean.getDists_data().get(curPro.getValue());
                if (areaList == null) {
                    areaList = new ArrayList<>();
                    TextValue textValue = new TextValue();
                    areaList.add(textValue);
                    areaAdapter = new Adapter(areaList);
                } else {
                    areaAdapter = new Adapter(areaList);
                }
                areaWheel.setAdapter(areaAdapter);
                // The district is positioned only when a third id was given and found; otherwise
                // the wheel keeps its current position.
                if (!TextUtils.isEmpty(id3)) {
                    for (int i = 0; i < areaList.size(); i++) {
                        if (areaList.get(i).getValue().equals(id3)) {
                            areaWheel.setCurrentItem(i);
                            break;
                        }
                    }
                }
                return false;
            }
        });


    }
}
