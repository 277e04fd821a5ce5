/*
 * Edits the brand, area and part-category filters that decide which requests the user wants to
 * receive. initData loads the saved filters through getShopFocus. applyHistory marks them chosen,
 * stores them in static holders (BrandHolder, AreaHolder and AddPartActivity.SelectionHolder) and
 * draws them as removable tags. Picker screens are opened with request codes 234, 345 and 123.
 * Their results are read back from the holders for brands and areas, and from the intent for
 * parts. submitFilters sends the still-chosen ids through updateFocus. onDestroy clears all three
 * holders, since static fields outlive this activity.
 */
package com.belretro.pjl.activity.offer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.belretro.pjl.R;
import com.belretro.pjl.activity.order.AddPartActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.City;
import com.belretro.pjl.bean.OfferSearchHistory;
import com.belretro.pjl.bean.PartSearch;
import com.belretro.pjl.databinding.OfferSearchBinding;
import com.belretro.pjl.net.ApiClient;
import com.belretro.pjl.net.ResultObserver;
import com.belretro.pjl.utils.DensityUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 设置我想收到的报价单
 */
public class OfferSearchActivity extends BaseActivity<OfferSearchBinding> implements View.OnClickListener {

    // 已选项
    List<City.TextValue> areaChoices = new ArrayList<>();
    /**
     * May be null or replaced wholesale by the server list or by the BrandHolder list.
     */
    private List<Band> brandChoices = new ArrayList<>();
    private List<PartSearch> partChoices = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offer_search;
    }

    @Override
    protected void initData() {
        bind.titleBar.setMenuVisibility(View.VISIBLE);
        bind.location.setOnClickListener(this);
        bind.post.setOnClickListener(this);
        bind.brand.setOnClickListener(this);
        bind.part.setOnClickListener(this);
        bind.reset.setOnClickListener(this);

        ApiClient.getApi().getShopFocus().compose(RxSchedulers.applySchedulers())
                .subscribe(new ResultObserver<Bean<OfferSearchHistory>>(this){
                    @Override
                    public void onSuccess(Bean<OfferSearchHistory> bean) {
                        applyHistory(bean.getData());
                    }
                });
    }

    /**
     * Called once with the saved filters; each section is redrawn even when its data is missing,
     * so placeholders appear.
     */
    private void applyHistory(OfferSearchHistory history){
        // The server list replaces the field and may be null, which refreshBrandTags renders as
        // "不限品牌".
        brandChoices = history.getBrand();
        if (brandChoices != null){
            for (Band brand:brandChoices) brand.setCheck(true);
            // The holder keeps this same list object, so later removals through BrandHolder also
            // change brandChoices.
            BrandHolder.setBrands(brandChoices);
        }
        refreshBrandTags();

        if (history.getArea() != null) {
            for (OfferSearchHistory.AreaBean area : history.getArea()) {
                // Areas are appended to the existing areaChoices list rather than replacing it,
                // each converted to a TextValue marked chosen.
                City.TextValue t = new City.TextValue(area);
                t.setChoice(true);
                areaChoices.add(t);
            }
            // The holder gets the areaChoices list itself, not a copy.
            AreaHolder.setAreas(areaChoices);
        }
        refreshAreaTags();

        partChoices = history.getPart();
        if (partChoices != null) {
            // An existing selection map is reused; otherwise a new one is created and registered
            // before it is filled.
            Map<PartSearch, Set<PartSearch>> parts = AddPartActivity.SelectionHolder.getSelections();
            if (parts == null) {
                parts = new HashMap<>();
                AddPartActivity.SelectionHolder.setSelections(parts);
            }
            for (PartSearch part:partChoices){
                part.setChoice(true);
                // The key is a new PartSearch carrying only the parent id, so lookups depend on
                // PartSearch's equals and hashCode.
                PartSearch p = new PartSearch();
                p.setPart_id(part.getPart_pid());
                if (parts.containsKey(p)) {
                    if (parts.get(p) == null) {
                        parts.put(p, new HashSet<PartSearch>());
                    } else {
                        parts.get(p).add(part);
                    }
                } else {
                    Set<PartSearch> ps = new HashSet<>();
                    ps.add(part);
                    parts.put(p, ps);
                }
            }
            AddPartActivity.SelectionHolder.setSelections(parts);
        }
        refreshPartTags();
    }

    /**
     * Rebuilds the parent-to-children selection map from partChoices and replaces the holder's
     * map. A part's parent id comes from part_pid, or from part_parent when part_pid is empty.
     */
    private void buildPartMap() {
        if (partChoices != null){
            Map<PartSearch, Set<PartSearch>> parts = new HashMap<>();

            for (PartSearch part:partChoices){
                part.setChoice(true);
                PartSearch p = new PartSearch();
                if (!TextUtils.isEmpty(part.getPart_pid())){
                    p.setPart_id(part.getPart_pid());
                }else {
                    p.setPart_id(part.getPart_parent());
                }

                if (parts.containsKey(p)) {
                    if (!parts.containsKey(p)) {
                        parts.put(p, new HashSet<PartSearch>());
                    }
                    if (parts.get(p) == null) {
                        parts.put(p, new HashSet<PartSearch>());
                    } else {
                        parts.get(p).add(part);
                        parts.get(p).add(part);
                    }
                } else {
                    Set<PartSearch> ps = new HashSet<>();
                    ps.add(part);
                    parts.put(p, ps);
                }
            }

            AddPartActivity.SelectionHolder.setSelections(parts);
        }
    }

    @Override
    protected void onDestroy() {
        // The holders are static, so they are cleared here; the next filter screen would otherwise
        // start with this screen's choices.
        AddPartActivity.SelectionHolder.setSelections(null);
        BrandHolder.setBrands(null);
        AreaHolder.setAreas(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset:
                // Reset sends an empty string for every filter and returns an empty map as the
                // result before finishing.
                Map<String, Object> params = new HashMap<>();
                params.put("brands", "");
                params.put("areas", "");
                params.put("parts", "");
                showLoading();
                ApiClient.getApi().updateFocus(params).compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResultObserver<Bean<Boolean>>(this){
                            @Override
                            public void onSuccess(Bean<Boolean> bean) {
                                Intent intent = new Intent();
                                IntentMapUtils.putMapInIntent(intent, new HashMap<String, Object>());
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public boolean shouldShowLoading(){return true;}
                        });


                break;
            case R.id.post:
                submitFilters();
                break;
            case R.id.brand: {
                // 234 marks the brand picker; its choices come back through BrandHolder.
                startActivityForResult(new Intent(this, BandChoiceActivity.class), 234);
                break;
            }
            case R.id.part: {

                Intent intent = new Intent();
                intent.putExtra("const.bool", true);
                intent.setClass(this, AddPartActivity.class);
                // 123 marks the part picker, opened with "const.bool" true; its choices come back
                // in the result intent.
                startActivityForResult(intent, 123);
                break;
            }
            case R.id.location: {
                // 345 marks the location picker; its choices come back through AreaHolder.
                startActivityForResult(new Intent(this, LocateChoiceActivity.class), 345);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling a picker keeps the current
        // choices.
        if (resultCode == RESULT_OK) {
            if (requestCode == 234) {
                brandChoices = BrandHolder.getBrands();
                refreshBrandTags();
            } else if (requestCode == 345) {
                areaChoices = AreaHolder.getAreas();
                refreshAreaTags();
            } else if (requestCode == 123) {
                // May be null, which refreshPartTags shows as the "不限分类" placeholder.
                partChoices = data.getParcelableArrayListExtra("const.KEY");
                refreshPartTags();
            }
        }
    }

    private void refreshAreaTags(){
        // Unlike brands and parts, a null area list returns without clearing the existing tags.
        if (areaChoices == null) return;
        bind.areaLayout.removeAllViews();
        if (areaChoices.isEmpty()){
            bind.areaLayout.addView(createTagView("不限地区"));
            return;
        }
        for (final City.TextValue area:areaChoices){
            // Inflated with no parent, so FlexboxLayout params with 4dp left and top margins are
            // set by hand.
            final TextView textView = (TextView) getLayoutInflater().inflate(R.layout.txt_dismis,null);
            textView.setText(area.text);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DensityUtils.dp2px(this, 4.0F);
            layoutParams.topMargin = DensityUtils.dp2px(this, 4.0F);
            textView.setLayoutParams(layoutParams);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the tag and unmarks the area. When the holder shares the list object
                    // with areaChoices, as after applyHistory or a location result, the area
                    // leaves both.
                    bind.areaLayout.removeView(view);
                    area.setChoice(false);
                    if (bind.areaLayout.getChildCount() == 0) {
                        bind.areaLayout.addView(createTagView("不限地区"));
                    }
                    AreaHolder.getAreas().remove(area);
                }
            });
            bind.areaLayout.addView(textView);
        }
    }

    /**
     * A null or empty list shows the single "不限品牌" placeholder.
     */
    private void refreshBrandTags(){
        bind.brandLayout.removeAllViews();
        if (brandChoices == null || brandChoices.isEmpty()){
            bind.brandLayout.addView(createTagView("不限品牌"));
            return;
        }
        for (final Band band:brandChoices){
            final TextView textView = (TextView) getLayoutInflater().inflate(R.layout.txt_dismis,null);
            textView.setText(band.getBrand_name());
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DensityUtils.dp2px(this, 4.0F);
            layoutParams.topMargin = DensityUtils.dp2px(this, 4.0F);
            textView.setLayoutParams(layoutParams);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bind.brandLayout.removeView(view);
                    // Unchecking matters because submitFilters skips brands whose check flag is
                    // false.
                    band.setCheck(false);
                    if (bind.brandLayout.getChildCount() == 0) {
                        bind.brandLayout.addView(createTagView("不限品牌"));
                    }
                    BrandHolder.getBrands().remove(band);
                }
            });
            bind.brandLayout.addView(textView);
        }
    }

    private void refreshPartTags(){
        bind.partLayout.removeAllViews();
        if (partChoices == null || partChoices.isEmpty()){
            bind.partLayout.addView(createTagView("不限分类"));
            return;
        }
        for (final PartSearch part:partChoices){
            final TextView textView = (TextView) getLayoutInflater().inflate(R.layout.txt_dismis,null);
            textView.setText(part.getPart_name());
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DensityUtils.dp2px(this, 4.0F);
            layoutParams.topMargin = DensityUtils.dp2px(this, 4.0F);
            textView.setLayoutParams(layoutParams);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bind.partLayout.removeView(view);
                    part.setChoice(false);
                    // Parts are removed from partChoices directly, then buildPartMap resyncs the
                    // holder so the part picker sees the change.
                    partChoices.remove(part);
                    buildPartMap();
                    if (bind.partLayout.getChildCount() == 0) {
                        bind.partLayout.addView(createTagView("不限分类"));
                    }
                }
            });
            bind.partLayout.addView(textView);
        }
    }

    /**
     * Plain gray placeholder text with no margins, shown when a section has nothing chosen.
     */
    View createTagView(String txt){
        final TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColor(R.color.gray_99));
        textView.setText(txt);
        return textView;
    }


    /**
     * Joins the chosen ids per filter. Brands 3 and 7 give "3,7". An area 12 with parent 5, plus
     * area 9 with parent "0", gives "5,12|9". Parts are joined by commas. The filters are sent
     * through updateFocus.
     */
    void submitFilters() {
        Map<String, Object> params = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        if (brandChoices != null && !brandChoices.isEmpty()) {
            for (Band brand : brandChoices) {
                if (brand.getCheck()) {
                    sb.append(brand.getBrand_id());
                    sb.append(",");
                }
            }
            // Only a trailing comma is removed, and only if something was appended; with nothing
            // checked the field is "".
            if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
        }

        params.put("brands", sb.toString());
        sb = new StringBuilder();
        if (areaChoices != null && !areaChoices.isEmpty()){
            for (City.TextValue area:areaChoices){
                if (area.isChoice()){
                    // The parent value is written only when it is non-empty and not "0", which
                    // makes an area "parent,value" rather than just "value".
                    if (!TextUtils.isEmpty(area.parentValue) && !area.parentValue.equals("0")) {
                        sb.append(area.parentValue);
                        sb.append(",");
                    }
                    sb.append(area.value);
                    sb.append("|");
                }
            }
            if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
        }
        params.put("areas", sb.toString());

        sb = new StringBuilder();
        if (partChoices != null && !partChoices.isEmpty()){
            for (PartSearch part : partChoices) {
                if (part.isChoice()) {
                    sb.append(part.getPart_id());
                    sb.append(",");
                }
            }
            if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
        }
        params.put("parts", sb.toString());

        Intent intent = new Intent();
        IntentMapUtils.putMapInIntent(intent, params);
        // The result is set before the request, so it is already in place when finish runs on
        // success.
        setResult(RESULT_OK, intent);
        showLoading();
        ApiClient.getApi().updateFocus(params).compose(RxSchedulers.applySchedulers())
                .subscribe(new ResultObserver<Bean<Boolean>>(this){
                    @Override
                    public void onSuccess(Bean<Boolean> bean) {
                        // Only a true reply shows the toast and finishes; a false reply leaves the
                        // screen open.
                        if (bean.getData()){
                            showToast("提交成功");
                            finish();
                        }
                    }
                });
    }

    /**
     * Static slot for one brand list shared with other screens; it stores the reference it is
     * given until onDestroy clears it.
     */
    public static class BrandHolder{
        private static List<Band> brands;

        public static List<Band> getBrands() {
            return brands;
        }

        public static void setBrands(List<Band> brands) {
            BrandHolder.brands = brands;
        }
    }

    /**
     * Static slot for one area list, filled and read in the same way as BrandHolder and cleared in
     * onDestroy.
     */
    public static class AreaHolder{
        private static List<City.TextValue> areas;

        public static void setAreas(List<City.TextValue> areas) {
            AreaHolder.areas = areas;
        }

        public static List<City.TextValue> getAreas() {
            return areas;
        }
    }
}
