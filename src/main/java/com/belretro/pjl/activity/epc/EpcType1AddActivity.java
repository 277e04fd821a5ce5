/*
 * Shows the third car-model selection level, where the user narrows a model by displacement and
 * transmission, by year, or by generation. The intent's parameter map is sent to models1Add, and
 * the reply is turned into a six-row list of headings and option rows. A tap on an option opens
 * EpcModelAnyActivity with one extra filter and a longer breadcrumb list. After the model data
 * arrives, the screen loads the brand logo and requests an ad for the intent's brand_id. A layout
 * check then decides whether that ad appears as a list footer or as a separate image. bandModel,
 * modType and adsBean are filled by these asynchronous replies and read later by the click
 * handlers.
 */
package com.belretro.pjl.activity.epc;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.view.ScreenUtils;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.EpcType1Adapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.BandModel1Add;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.EpcCarModelAdd;
import com.belretro.pjl.bean.PjlNads;
import com.belretro.pjl.databinding.ActivityEpcCarDetailTypeBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.PopupMenuClickListener;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.TextViewList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车型一级 第三级
 */
public class EpcType1AddActivity extends BaseActivity<ActivityEpcCarDetailTypeBinding> implements View.OnClickListener {
    private String brandId;

    LinearLayoutManager layoutManager;
    private EpcType1Adapter adapter;
    /**
     * Inflated once in initModelList and added as the adapter's footer. The reLayout listener in
     * searchAds removes it again when the list content is at least as tall as the container.
     */
    View footerView;
    private ImageView adImage;//广告图
    private ConstraintLayout footContainer;
    /**
     * Ad payload, null until pjlNads returns data; both ad click paths pass it to
     * handleAdWithExtras.
     */
    private PjlNads adsBean;
    /**
     * Empty until searchAds picks pccValue, "pc" or "cv". The footer ad click passes this value,
     * while the standalone image click passes "" instead.
     */
    private String modType = "";
    private PopupMenuClickListener menu;
    /**
     * Null until models1Add returns data. jumpToModelAny, openSearchHistory and searchAds all read
     * it.
     */
    private BandModel1Add bandModel;
    /**
     * Taken from the intent map's "pccv" entry. When non-empty, it replaces the pc/cv choice in
     * searchAds.
     */
    private String pccValue="";
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epc_car_detail_type;
    }

    /**
     * Breadcrumb labels received from the previous screen. jumpToModelAny copies this list before
     * appending, so this screen's own breadcrumb stays unchanged.
     */
    private ArrayList<String> stringList;//主页面传过来的字符串

    @Override
    protected void initData() {
        // May be null when the extra is absent; setupTextList receives it as is.
        ArrayList<String> lis = getIntent().getStringArrayListExtra("const.list");
        setupTextList(lis);

        Map<String, Object> maps = IntentMapUtils.getMapFromIntent(getIntent());
        if (maps.get("pccv")!=null){
            pccValue = maps.get("pccv").toString();
        }
        // The title uses the second breadcrumb entry.
        if (lis != null && lis.size()>0) {
            binding.toolbarTitle.setText(lis.get(1));
        }
        initModelList();
        binding.back.setOnClickListener(this);
        binding.image.setOnClickListener(this);
        binding.toolbarRight.setOnClickListener(view -> {
            openSearchHistory();
        });
        binding.cancel.setOnClickListener(view -> {
            openType0();
        });
        binding.rightMenu.setOnClickListener(view -> {
            if (menu == null) {
                menu = new PopupMenuClickListener(this);
            }
            menu.show(binding.rightMenu);
        });
        showLoading();
        // The whole map from the incoming intent is forwarded unchanged as request parameters.
        RemoteServer.get().models1Add(IntentMapUtils.getMapFromIntent(getIntent()))
                .compose(RxSchedulers.<Bean<BandModel1Add>>composeSchedulers())
                .subscribe(new BeanObserver<BandModel1Add>(this){
                    @Override
                    public void onSuccess(Bean<BandModel1Add> model) {

                        // A null reply or null data leaves the list empty, and no ad is requested.
                        if (model!=null&&model.getData()!=null){
                            bandModel = model.getData();
                            loadBrandLogo(model.getData().getParam());
                            List<EpcCarModelAdd> items = buildItems(model.getData());

                            showItems(items);
                            // The ad search runs only after bandModel is set, because searchAds
                            // reads bandModel when pccValue is empty.
                            if (getIntent()!=null){
                                searchAds(getIntent().getStringExtra("brand_id"));
                            }
                        }

                    }
                });
    }

    private void initModelList() {
        // Starts empty; the rows are supplied later by showItems.
        adapter = new EpcType1Adapter(new ArrayList());

        layoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        binding.recyclerView.setLayoutManager(layoutManager);
        //设置Adapter
        binding.recyclerView.setAdapter(adapter);
        // The adapter reports the row kind as position (2, 3 or 4), together with the value the
        // user picked in that row.
        adapter.setListener(new EpcType1Adapter.OnSelectListener() {
            @Override
            public void onSelect(int position, View itemView, EpcCarModelAdd.CcBean mito,String year, EpcCarModelAdd.Mod2Bean mod2) {
                jumpToModelAny(position, itemView, mito,year, mod2);
            }
        });

        footerView=LayoutInflater.from(this).inflate(R.layout.item_vin_foot_img1,null);
        footContainer = footerView.findViewById(R.id.foot_contain);
        // Kept invisible until an ad image loads or the layout check shows that the footer fits.
        footContainer.setVisibility(View.INVISIBLE);
        adImage =footerView.findViewById(R.id.img);
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getIntent()!=null){
                    handleAdWithExtras(EpcType1AddActivity.this.adsBean, 86,getIntent().getStringExtra("brand_id"),modType, "");
                }

            }
        });

        adapter.addFooterView(footerView);
    }



    /**
     * Builds the next screen's map with type "car", level "3", and the brand and mod1 ids when
     * known. It then adds exactly one filter chosen by position: 2 adds cctran from mito's val, 3
     * adds the year, and 4 adds mod2_id. For example, breadcrumb [A, B] with year "2015" becomes
     * [A, B, 2015]. Any other position adds no filter and no label.
     */
    private void jumpToModelAny(int position, View itemView, EpcCarModelAdd.CcBean mito,String year, EpcCarModelAdd.Mod2Bean mod2) {
        Intent intent = new Intent(this, EpcModelAnyActivity.class);
        ArrayList<String> data = new ArrayList<>(stringList);
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("type", "car");
        mapParam.put("level", "3");
        if (bandModel != null && bandModel.getParam()!=null) {
            mapParam.put("brandId", bandModel.getParam().getBrand_id());
            mapParam.put("mod1_id", bandModel.getParam().getMod1_id());
        }
        if (position == 2) {
            mapParam.put("cctran", mito.getVal());
            // The label joins cc and tran with a space, e.g. "1.6L AT".
            data.add(mito.getCc() +" "+mito.getTran());
        } else if (position == 3) {
            mapParam.put("year", year);
            data.add(year);
        } else if (position == 4) {
            mapParam.put("mod2_id", mod2.getMod2_id());
            data.add(mod2.getMod2_name());
        }

        IntentMapUtils.putMapInIntent(intent, mapParam);
        intent.putExtra("const.list", data);


        startActivity(intent);
    }

    /**
     * Always returns six rows, alternating a heading (type 1) with an option row of type 2, 3 or
     * 4, the same numbers that jumpToModelAny branches on. When data.getData() is null, the three
     * option rows are still added but carry no values.
     */
    private List<EpcCarModelAdd> buildItems(BandModel1Add data) {
        List<EpcCarModelAdd> items = new ArrayList<>();
        EpcCarModelAdd partTypeItem = new EpcCarModelAdd();
        partTypeItem.setTitle("按排量");
        partTypeItem.setType(1);
        items.add(partTypeItem);

        EpcCarModelAdd mitoItem = new EpcCarModelAdd();
        mitoItem.setType(2);
        if (data.getData() != null) {
            mitoItem.setCc(data.getData().getCc());
        }
        items.add(mitoItem);

        EpcCarModelAdd yearTitle = new EpcCarModelAdd();
        yearTitle.setTitle("按年份");
        yearTitle.setType(1);
        items.add(yearTitle);

        EpcCarModelAdd yearItem = new EpcCarModelAdd();
        yearItem.setType(3);
        if (data.getData() != null) {
            yearItem.setYear(data.getData().getYear());
        }
        items.add(yearItem);


        EpcCarModelAdd voltageTitle = new EpcCarModelAdd();
        voltageTitle.setTitle("按代系");
        voltageTitle.setType(1);
        items.add(voltageTitle);

        EpcCarModelAdd mod2Item = new EpcCarModelAdd();
        mod2Item.setType(4);
        if (data.getData() != null) {
            mod2Item.setMod2(data.getData().getMod2());
        }
        items.add(mod2Item);


        return items;
    }

    private void showItems(List<EpcCarModelAdd> items) {
        // The empty view is set before the data, so it shows when no rows are present.
        adapter.setEmptyView(createEmptyListView("EPC_1003"));
        adapter.setNewData(items);
    }

    /**
     * Tapping breadcrumb index 0 opens EpcType0Activity and index 1 opens EpcType1Activity. Both
     * receive this screen's full list; taps on other indices are ignored.
     */
    private void setupTextList(ArrayList<String> lis) {
        stringList = lis;
        binding.textList.setStringList(lis);
        binding.textList.setOnListClickListener(new TextViewList.OnListClickListener() {
            @Override
            public void onClick(String title, int position) {
                if (position == 0) {
                    Intent intent = new Intent(EpcType1AddActivity.this, EpcType0Activity.class);
                    intent.putExtra("const.list", stringList);
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(EpcType1AddActivity.this, EpcType1Activity.class);
                    intent.putExtra("const.list", stringList);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Handles the back button and the standalone ad image. The toolbar's right button has its
        // own listener set in initData.
        switch (view.getId()) {
            case R.id.toolbar_right:
                onBackPressed();
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.img:
                if (getIntent()!=null){
                    handleAdWithExtras(EpcType1AddActivity.this.adsBean, 86,getIntent().getStringExtra("brand_id"),"", "");
                }
                break;
        }
    }

    /**
     * Builds the logo URL from brand_code and keeps brand_id. A null param leaves the logo and
     * brandId unset.
     */
    private void loadBrandLogo(BandModel1Add.ParamBean param) {
        if (param == null) {
            return;
        }
        String brandCode = param.getBrand_code();

        String url = "https://images.example/static/images/chebiao/70/" + brandCode + ".png";
        Glide.with(this).load(url).into(binding.carLogo);
        brandId = param.getBrand_id();

    }

    private void openType0() {
        startActivity(new Intent(this, EpcType0Activity.class));
    }

    /**
     * Does nothing until bandModel and its param are loaded.
     */
    private void openSearchHistory() {
        if (bandModel != null && bandModel.getParam()!=null) {
            Intent intent=new Intent(this,EpcSearchHistoryActivity.class);
            intent.putExtra("const.KEY",bandModel.getParam().getBrand_id());
            startActivity(intent);
        }
    }

    /**
     * Builds the ad query: paId 86, the screen size as "width*height" (e.g. "1080*1920"), the
     * brand id as word, the saved province id when present, and modtype. An empty word returns
     * early, so no request is made and no layout check is installed.
     */
    private void searchAds(String word) {
        if (TextUtils.isEmpty(word)) {
            return;
        }

        String provinceId = (String) PrefsUtils.getPreference(App.getAppContext(), "location_province_id", "");
        final Map<String, Object> maps = new HashMap<>();
        maps.put("paId", 86);
        maps.put("size", ScreenUtils.getScreenWidth(this) + "*" + ScreenUtils.getScreenHeight(this));
        maps.put("word", word);

        if (!TextUtils.isEmpty(provinceId)) {
            maps.put("pctIds", provinceId);
        }
        // Precondition: bandModel is non-null when pccValue is empty. A mod1_pc of "1" selects
        // "pc"; any other value, or a missing param or mod1_pc, selects "cv".
        if (!TextUtils.isEmpty(pccValue)) {
            maps.put("modtype", pccValue);
            modType=pccValue;
        } else {
            if (bandModel.getParam() != null && "1".equals(bandModel.getParam().getMod1_pc())) {
                maps.put("modtype", "pc");
                modType="pc";
            } else {
                maps.put("modtype", "cv");
                modType="cv";
            }
        }

        // The reply only stores and shows the ad; the footer-or-image placement is decided
        // separately by the layout listener below.
        RemoteServer.get().pjlNads(maps).compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<PjlNads>>(this) {
                    @Override
                    public void onSuccess(Bean<PjlNads> bean) {

                        showAds(bean);
                    }

                    public void showAds(Bean<PjlNads> bean) {
                        if (bean != null && bean.getData() != null) {
                            adsBean = bean.getData();
                            // The image loads into both the footer image and the standalone image
                            // with 6dp rounded corners. reportAdShow runs whenever data is
                            // present, even when there is no image URL.
                            if (!TextUtils.isEmpty(bean.getData().getAds_img())) {

                                final RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(CommonUtils.dp2px(EpcType1AddActivity.this, 6.0F)));
                                Glide.with(EpcType1AddActivity.this).load(bean.getData().getAds_img()).apply(options).into(adImage);
                                footContainer.setVisibility(View.VISIBLE);

                                Glide.with(EpcType1AddActivity.this).load(bean.getData().getAds_img()).apply(options).into(binding.image);
                            }
                            reportAdShow(adsBean.getAds_id(), 86, word,modType);
                        }
                    }
                });

        //广告显示控制
        final int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        final int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED gives the list's full content height, not capped by the
        // screen.
        binding.recyclerView.measure(w, h);
        int adHeight = binding.recyclerView.getMeasuredHeight();
        int adWidth = binding.recyclerView.getMeasuredWidth();

        final int ww = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        final int hh = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        binding.image.measure(ww, hh);
        int imgHeight = binding.image.getMeasuredHeight();
        int imgWidth = binding.image.getMeasuredWidth();

        // Removes itself on the first layout pass, so it runs only once.
        binding.image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.image.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int h = binding.image.getHeight();
            }
        });

        // Runs once after the first layout and compares the container's height with the measured
        // content height. For example, a 1600px container with 1800px of content removes the
        // footer and shows the standalone image. With 1800px of content in a 2000px container, the
        // footer is made visible instead.
        binding.reLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.reLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = binding.reLayout.getHeight();
                if (height <= adHeight) {
                    //广告会超出recyclerview
                    adapter.removeFooterView(footerView);
                    binding.image.setVisibility(View.VISIBLE);
                } else {
                    //广告不会超出recyclerview
                    footContainer.setVisibility(View.VISIBLE);

                }
            }
        });
    }
}
