/*
 * Shows one brand's shop page. initView reads the shop ids and an optional "web" value from the
 * intent map, then asks FacBrandPresenter for the shop info. It also loads the shop's tags and the
 * cached user profile, and after a short delay checks whether the user is a member. When the
 * presenter delivers the info through onBrandSuperLoaded, the header is filled and the shop config
 * is parsed into a theme colour and an L0–L6 map. Member rules from the server then decide which
 * search tabs and pages are built. The follow state lives in `followed`: the presenter, EventBus
 * events and the back key all read or update it. The static AppConfig fields are overwritten for
 * the current shop.
 */
package com.belretro.pjl.activity.fac.supershop;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.kernal.smartvision.activity.SmartvisionCameraActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.view.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.belretro.binding.AppConfig;
import com.belretro.binding.R;
import com.belretro.pjl.activity.fac.follow.FacBrandPresenter;
import com.belretro.pjl.activity.fac.supershop.fragment.EngineSuperFragment;
import com.belretro.pjl.activity.fac.supershop.fragment.EpcSuperFragment;
import com.belretro.pjl.activity.fac.supershop.fragment.OeSuperFragment;
import com.belretro.pjl.activity.fac.supershop.fragment.VinSuperFragment;
import com.belretro.pjl.adapter.HomeMainViewPagerAdapter;
import com.belretro.pjl.adapter.SuperTagsAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.BrandSuperInfo;
import com.belretro.pjl.bean.EventShopcheck;
import com.belretro.pjl.bean.EventShopisFollow;
import com.belretro.pjl.bean.FacBrand;
import com.belretro.pjl.bean.MemberRule;
import com.belretro.pjl.bean.SuperBean;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.databinding.ActviitySuperShopBinding;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.StatusBarUtils;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.AppUtils;
import com.belretro.pjl.utils.json.GsonUtils;
import com.belretro.pjl.view.CusToolbar;
import com.belretro.pjl.view.ExpandTextView1;
import com.belretro.pjl.view.flowlayout.SuperTagsAdapter1;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SuperShopActivity extends BaseActivity<ActviitySuperShopBinding> implements View.OnClickListener, FacBrandPresenter.ViewCallback {
    /**
     * Created and attached in initView; results come back through the ViewCallback methods this
     * activity implements.
     */
    private FacBrandPresenter presenter;
    /**
     * shopId comes from "fl_shop_id" and flId from "fl_id" in the intent map. flId is later
     * replaced by the shop info's ssu_id, so follow and share calls after loading use the server's
     * id. Both stay null if the intent carries no map.
     */
    private String shopId, flId;
    /**
     * Follow state currently shown by the two attention icons. It is passed to the presenter when
     * toggling and returned to the caller as "const.bool" on back.
     */
    private boolean followed;
    /**
     * Null until onBrandSuperLoaded receives a non-null value. Clicks made before that hand this
     * null value to the presenter and to the detail screen.
     */
    private BrandSuperInfo shopInfo;
    /**
     * Only tested for emptiness: when non-empty, a positive membership check opens the VIP dialog
     * straight away.
     */
    private String webUrl;
    private HomeMainViewPagerAdapter pagerAdapter;
    /**
     * One title bean per tab, added in step with fragments so index i of both lists is the same
     * tab. The navigator's tab count is this list's size.
     */
    private List<SuperBean> superBeans = new ArrayList<>();
    /**
     * Read from the "color" key of ssu_conf. When non-empty it tints the selected tab background
     * and paints the colour bar.
     */
    private String shopColor;
    /**
     * Holds the dialog from the latest showVipDialog call; a successful join dismisses this one.
     */
    private Dialog vipDialog;
    /**
     * Pages of the view pager, in the tab order chosen by loadTabs.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    /**
     * L0–L6 values from the shop model, forwarded to the search screen under the key "map".
     */
    private Map<String, Object> shopConfig;
    /**
     * Profile parsed from preferences by loadUserData. It stays null until that finishes or if
     * nothing was saved, and then the dialog falls back to the account name.
     */
    private UserData userData;

    @Override
    protected int getLayoutId() {
        return R.layout.actviity_super_shop;
    }

    /**
     * Order matters here: the intent values are read first, because AppConfig.host, the shop load,
     * the tag load and the delayed check all use shopId.
     */
    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(SuperShopActivity.this, ContextCompat.getColor(this, R.color.white));
        QMUIStatusBarHelper.setStatusBarLightMode(SuperShopActivity.this);
        // If no map is attached, the ids remain null. loadSuperTags then omits the shopid key, but
        // loadBrandSuperByShop still receives null.
        Map<String, Object> paramMap = IntentMapUtils.getMapFromIntent(getIntent());
        if (paramMap != null) {
            flId = (String) paramMap.get("fl_id");
            shopId = (String) paramMap.get("fl_shop_id");
            webUrl = (String) paramMap.get("web");
        }
        // Resets the shared config for this shop. themeColor stays empty until parseShopConfig
        // finds a colour, and debug stays false until loadTabs decides on the engine tab.
        AppConfig.themeColor = "";
        AppConfig.debug = false;
        AppConfig.host = shopId;
        // The member icon stays hidden until checkSuperUser2 gets "0" from the server.
        binding.toolbar.showLeftIcon(false);
        binding.hiddenView.setVisibility(View.GONE);
        presenter = new FacBrandPresenter();
        // Attaching before loading lets the presenter's callbacks reach this activity.
        presenter.attachActivity(this);
        presenter.loadBrandSuperByShop(shopId);
        loadSuperTags();
        initListener();
        // Registration lets the EventShopisFollow and EventShopcheck handlers below receive
        // events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        loadUserData();
        scheduleShopCheck();
    }

    /**
     * Routes every clickable header view to onClick. The two expandable texts and the toolbar's
     * right icon get their own listeners.
     */
    private void initListener() {
        binding.camera.setOnClickListener(this);
        binding.tvSendMsg.setOnClickListener(this);
        binding.attention.setOnClickListener(this);
        binding.attention1.setOnClickListener(this);
        binding.topContain.setOnClickListener(this);
        binding.tvSendMsg.setOnClickListener(this);
        binding.search.setOnClickListener(this);
        binding.tvQuery.setOnClickListener(this);
        binding.imgShare.setOnClickListener(this);
        binding.imgShare1.setOnClickListener(this);
        binding.imgShare2.setOnClickListener(this);
        binding.logo.setOnClickListener(this);
        binding.logo1.setOnClickListener(this);
        binding.brandName.setOnClickListener(this);
        binding.brandName1.setOnClickListener(this);

        // Tapping the expand part of either info text opens the shop detail screen, like tapping
        // the name or logo.
        binding.infoText.setOnSuperPartListener1(new ExpandTextView1.OnExPandListener() {
            @Override
            public void onclick() {
                openShopDetail();
            }
        });
        binding.infoText1.setOnSuperPartListener1(new ExpandTextView1.OnExPandListener() {
            @Override
            public void onclick() {
                openShopDetail();
            }
        });

        // The right toolbar icon opens the VIP dialog, which returns at once while shopInfo is
        // still null.
        binding.toolbar.setOnIvRightClickListener(new CusToolbar.OnIvRightClickListener() {
            @Override
            public void OnIvRightClickListener(View view) {
                showVipDialog();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id. Both name and logo variants open the detail screen; img_share2
        // shares through the presenter; img_share, img_share1 and tv_send_msg open a chat keyed by
        // shopId.
        switch (view.getId()) {
            case R.id.brand_name:
            case R.id.brand_name1:
            case R.id.logo1:
            case R.id.logo:
                openShopDetail();
                break;
            case R.id.search:
            case R.id.tv_query:
                onSearchClick();
                break;
            case R.id.attention:
            case R.id.attention1:
                // Passes the current state; the presenter reports the new state back through
                // onFollowChanged, which redraws the icons.
                presenter.setFollow(flId, followed);
                break;
            case R.id.img_share2:
                presenter.shareSuperPage(SuperShopActivity.this, shopInfo, flId, shopId);
                break;
            case R.id.tv_send_msg:
                ChatActivity.start(this, shopId, null);
                break;
            case R.id.top_contain:
                // Hands the loaded shop info to the presenter, which decides what to open.
                presenter.onSuperSelected(SuperShopActivity.this, shopInfo);
                break;
            case R.id.img_share1:
                ChatActivity.start(this, shopId,null);
                break;
            case R.id.img_share:
                ChatActivity.start(this, shopId, null);
                break;
            case R.id.camera:
                // Launches the camera activity with a tag string naming the screen it should hand
                // its result to.
                SmartvisionCameraActivity.startMyCameraActivity(SuperShopActivity.this, "VinDecodeActivity");
                break;
        }
    }

    /**
     * Passes the whole shop info under "const.obj" so the detail screen needs no second load.
     */
    private void openShopDetail() {
        Intent intent = new Intent(SuperShopActivity.this, SuperShopDetailActivity.class);
        intent.putExtra("const.obj", shopInfo);
        startActivity(intent);
    }


    /**
     * Thin forwarder kept separate from onBrandSuperLoaded; all tab building happens in loadTabs.
     */
    private void showTabs(BrandSuperInfo shopInfo, Map<String, Object> mapConfig) {
        loadTabs(shopInfo, mapConfig);
    }


    /**
     * Runs only after loadTabs has filled fragments and superBeans with at least one rule. The
     * offscreen limit equals the page count, so with three tabs all three fragments stay alive
     * when swiping.
     */
    private void initPager() {
        pagerAdapter = new HomeMainViewPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.indicator.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new com.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return superBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Inflated without a parent because CommonPagerTitleView becomes its container
                // through setContentView.
                @SuppressLint("InflateParams") View inflate = LayoutInflater.from(context).inflate(R.layout.item_pager_title_layout, null);
                ImageView imgContainBg = inflate.findViewById(R.id.img_contain_bg);
                ImageView img = inflate.findViewById(R.id.img);
                ImageView iconTriangle = inflate.findViewById(R.id.icon_triangle);
                TextView name = inflate.findViewById(R.id.name);
                ConstraintLayout imgContain = inflate.findViewById(R.id.img_contain);
                img.setImageResource(superBeans.get(index).getDrawable());
                name.setText(superBeans.get(index).getTitile());
                commonPagerTitleView.setContentView(inflate);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int i, int i1) {
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // Resets the title to its unselected look: grey box, transparent top, dark
                        // text, image not selected.
                        img.setSelected(false);
                        imgContainBg.setBackgroundResource(R.drawable.shape_transpant_empty);
                        iconTriangle.setVisibility(View.GONE);
                        imgContain.setBackgroundResource(R.drawable.shape_gray_f5);
                        name.setTextColor(ContextCompat.getColor(SuperShopActivity.this, R.color.gray_2d));
                    }

                    @Override
                    public void onDeselected(int i, int i1) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        // Selected look: a top shape tinted with the shop colour when one was
                        // parsed, otherwise the untinted drawable, plus white text.
                        onPageSelected(index);
                        img.setSelected(true);
                        if (!TextUtils.isEmpty(shopColor)) {
                            AppUtils.tintImageView(SuperShopActivity.this, imgContainBg, R.drawable.shape_red_top_5, shopColor);
                        } else {
                            imgContainBg.setBackgroundResource(R.drawable.shape_red_top_5);
                        }
                        iconTriangle.setVisibility(View.GONE);
                        imgContain.setBackgroundResource(R.drawable.shape_transpant_empty);
                        name.setTextColor(ContextCompat.getColor(SuperShopActivity.this, R.color.qmui_config_color_white));
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moving the pager is enough, because ViewPagerHelper.bind below moves the
                        // indicator in turn.
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public com.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                // No underline indicator is drawn; the selected tab is shown only by its title
                // styling.
                return null;
            }
        });
        binding.indicator.setNavigator(commonNavigator);
        // Keeps scroll and selection of the indicator and the pager in sync in both directions.
        com.view.magicindicator.ViewPagerHelper.bind(binding.indicator, binding.viewPager);
    }

    private void onPageSelected(int index) {

    }

    private void onSearchClick() {
        // Picks the search target from the type of the page being shown. For example, if page 1 is
        // an OeSuperFragment, openSuperShop runs with mode 2 and the query text. Before the tabs
        // exist, fragments is empty, index 0 is not below size 0, and the generic search runs.
        int curPagerIndex = binding.viewPager.getCurrentItem();
        Fragment curFragment = curPagerIndex < fragments.size() ? fragments.get(curPagerIndex) : null;
        if (curFragment == null || curFragment instanceof EpcSuperFragment) {
            startSearch();
        } else if (curFragment instanceof OeSuperFragment) {
            presenter.openSuperShop(SuperShopActivity.this, shopInfo, 2, binding.tvQuery.getText().toString(), shopId);
        } else if (curFragment instanceof VinSuperFragment) {
            presenter.openSuperShop(SuperShopActivity.this, shopInfo, 3, binding.tvQuery.getText().toString(), shopId);
        } else if (curFragment instanceof EngineSuperFragment) {
            presenter.openSuperShop(SuperShopActivity.this, shopInfo, 4, binding.tvQuery.getText().toString(), shopId);
        }
    }

    private void startSearch() {
        // Sends shopid, keyword and the parsed L-key map through IntentMapUtils rather than as
        // separate extras.
        Intent intent = new Intent();
        intent.setClass(SuperShopActivity.this, SuperSearchActivity.class);
        Map<String, Object> map = new HashMap<>();
        map.put("shopid", shopId);
        map.put("keyword", binding.tvQuery.getText().toString());
        map.put("map", shopConfig);
        IntentMapUtils.putMapInIntent(intent, map);
        startActivity(intent);
    }

    @Override
    public void onFollowChanged(boolean follow) {
        updateFollowIcons(follow);
    }

    @Override
    public void onBrandsLoaded(List<List<FacBrand>> brandLists, Set<String> brandIds, Map<Integer, String> selectedLetters) {

    }

    @Override
    public void onBrandSuperLoaded(BrandSuperInfo shopInfo) {
        // A null result is ignored, leaving the header and tabs as they were.
        if (shopInfo == null) {
            return;
        }
        this.shopInfo = shopInfo;
        flId = shopInfo.getSsu_id();
        binding.brandName.setText(shopInfo.getSsu_name());
        binding.brandName1.setText(shopInfo.getSsu_name());
        if (!TextUtils.isEmpty(shopInfo.getSsu_info())) {
            // The " | " prefix separates the info text from what precedes it in the layout. When
            // the info is empty, the whole info row is hidden instead.
            binding.infoText.updateText(" | " + shopInfo.getSsu_info());
            binding.infoText.setVisibility(View.VISIBLE);
            binding.infoText1.updateText(" | " + shopInfo.getSsu_info());
            binding.infoText1.setVisibility(View.VISIBLE);
        } else {
            binding.infoLayout.setVisibility(View.GONE);
            binding.infoText.setVisibility(View.GONE);
            binding.infoText1.setVisibility(View.GONE);
        }
        Glide.with(this).load(shopInfo.getSsu_logo()).into(binding.logo);
        Glide.with(this).load(shopInfo.getSsu_logo()).into(binding.logo1);
        // Only the value 1 counts as followed; any other value shows the unfollowed icon.
        updateFollowIcons(shopInfo.getIsfollow() == 1);
        shopConfig = parseShopConfig(shopInfo);
        showTabs(shopInfo, parseShopConfig(shopInfo));
    }

    private Map<String, Object> parseShopConfig(BrandSuperInfo shopInfo) {
        // Serialises ssu_conf and ssu_model back to JSON with GsonUtils, then reads them with
        // JSONObject. As side effects it sets shopColor, AppConfig.themeColor and the colour bar
        // background. Any exception is caught, including an unparseable colour from
        // Color.parseColor, and the map is returned with whatever had been added by then.
        Map<String, Object> mapDatas = new HashMap<>();
        try {
            String json = GsonUtils.toJson(shopInfo.getSsu_conf());
            if (!TextUtils.isEmpty(json)) {
                JSONObject object = new JSONObject(json);
                // optString gives an empty string for a missing key, which leaves the default
                // styling in place.
                shopColor = object.optString("color");
                AppConfig.themeColor = shopColor;
            }

            String modelJson = GsonUtils.toJson(shopInfo.getSsu_model());
            if (!TextUtils.isEmpty(modelJson)) {
                JSONObject object = new JSONObject(modelJson);
                String L0 = object.optString("L0");
                String L1 = object.optString("L1");
                String L2 = object.optString("L2");
                String L3 = object.optString("L3");
                String L4 = object.optString("L4");
                String L5 = object.optString("L5");
                String L6 = object.optString("L6");
                // Each key is copied only when non-empty. For example, a model of
                // {"L0":"a","L2":""} yields the map {L0=a}.
                if (!TextUtils.isEmpty(L0)) {
                    mapDatas.put("L0", L0);
                }

                if (!TextUtils.isEmpty(L1)) {
                    mapDatas.put("L1", L1);
                }

                if (!TextUtils.isEmpty(L2)) {
                    mapDatas.put("L2", L2);
                }

                if (!TextUtils.isEmpty(L3)) {
                    mapDatas.put("L3", L3);
                }

                if (!TextUtils.isEmpty(L4)) {
                    mapDatas.put("L4", L4);
                }

                if (!TextUtils.isEmpty(L5)) {
                    mapDatas.put("L5", L5);
                }

                if (!TextUtils.isEmpty(L6)) {
                    mapDatas.put("L6", L6);
                }
            }

            // Runs after the model keys are copied, so a bad colour string cannot lose entries
            // that were already added to the map.
            if (!TextUtils.isEmpty(shopColor)) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor(shopColor));
                float v = CommonUtils.dp2px(this, 18.0F);
                // The radii come in x/y pairs for the top-left, top-right, bottom-right and
                // bottom-left corners. The left corners stay square and the right ones are rounded
                // by 18dp.
                gradientDrawable.setCornerRadii(new float[]{0, 0, v, v, v, v, 0, 0});
                binding.colorBar.setBackground(gradientDrawable);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mapDatas;
    }

    private void updateFollowIcons(boolean follow) {
        // The only place that writes followed, so both icons and the stored state always change
        // together.
        followed = follow;
        if (follow) {
            binding.attention.setImageResource(R.mipmap.icon_red_attention);
            binding.attention1.setImageResource(R.mipmap.icon_red_attention);
        } else {
            binding.attention.setImageResource(R.mipmap.icon_attention);
            binding.attention1.setImageResource(R.mipmap.icon_attention);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Lets the calling screen update its own follow state without reloading.
        intent.putExtra("const.bool", followed);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventShopisFollow event) {
        updateFollowIcons(event.isFollow);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventShopcheck event) {
        binding.toolbar.showLeftIcon(false);
    }


    /**
     * Fetches the shop's tags, sending shopid only when it is known.
     */
    private void loadSuperTags() {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(shopId)) {
            params.put("shopid", shopId);
        }
        RemoteServer.get().getSuperTags(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<String>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<String>> listBean) {
                        // The recycler list is filled but kept hidden; the flow layout is what
                        // shows the tags.
                        binding.tagsRecyclerView.setVisibility(View.GONE);
                        SuperTagsAdapter tagsAdapter = new SuperTagsAdapter(new ArrayList<>());
                        FlexboxLayoutManager mManager = new FlexboxLayoutManager(SuperShopActivity.this, FlexDirection.ROW);
                        binding.tagsRecyclerView.setLayoutManager(mManager);
                        binding.tagsRecyclerView.setAdapter(tagsAdapter);
                        tagsAdapter.setNewData(listBean.getData());


                        SuperTagsAdapter1 flowTagsAdapter = new SuperTagsAdapter1();
                        flowTagsAdapter.setNewData(listBean.getData());
                        binding.tagsFlowLayout.setAdapter(flowTagsAdapter);
                    }
                });
    }

    /**
     * Fetches member rules of type "super" and builds tabs in a fixed order: search_model,
     * search_number, search_vin, search_engine, whatever order the server uses. For example, rules
     * [search_vin, search_model] with ssu_engine "0" give two tabs: model first, then vin. Null or
     * empty data builds no pager at all.
     */
    private void loadTabs(BrandSuperInfo shopInfo, Map<String, Object> paramMap) {
        Map<String, Object> paramMaps = new HashMap<>();
        if (!TextUtils.isEmpty(shopId)) {
            paramMaps.put("shopid", shopId);
        }
        paramMaps.put("type", "super");
        RemoteServer.get().getMemberRule(paramMaps)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<MemberRule>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<MemberRule>> listBean) {
                        if (listBean.getData() != null) {
                            List<String> ruleList = new ArrayList<>();
                            for (MemberRule rule : listBean.getData()) {
                                ruleList.add(rule.getSmr_code());
                            }

                            if (ruleList.size() > 0) {
                                if (ruleList.contains("search_model")) {
                                    SuperBean superBean = new SuperBean();
                                    superBean.setTitile("车型查询");
                                    superBean.setDrawable(R.drawable.selector_vehicle);
                                    superBeans.add(superBean);

                                    // The cast holds because parseShopConfig builds its result as
                                    // a HashMap.
                                    fragments.add(EpcSuperFragment.newInstance(shopInfo.getShop_id(), shopInfo.getSsu_name(), (HashMap<String, Object>) paramMap));
                                }

                                if (ruleList.contains("search_number")) {
                                    SuperBean superBean = new SuperBean();
                                    superBean.setTitile("号码查询");
                                    superBean.setDrawable(R.drawable.selector_oe);
                                    superBeans.add(superBean);

                                    // Uses the field, which onBrandSuperLoaded set to the same
                                    // object before calling showTabs.
                                    fragments.add(new OeSuperFragment(SuperShopActivity.this.shopInfo, shopId));
                                }

                                if (ruleList.contains("search_vin")) {
                                    SuperBean superBean = new SuperBean();
                                    superBean.setTitile("车架号");
                                    superBean.setDrawable(R.drawable.selector_white_camera);
                                    superBeans.add(superBean);

                                    fragments.add(new VinSuperFragment(SuperShopActivity.this.shopInfo, shopId));
                                }

                                if (ruleList.contains("search_engine")) {
                                    // The engine tab also needs ssu_engine to parse to 1.
                                    // AppConfig.debug records the outcome and is left unchanged
                                    // when the rule is absent.
                                    if (CommonUtils.parseInt(shopInfo.getSsu_engine()) == 1) {
                                        SuperBean superBean = new SuperBean();
                                        superBean.setTitile("发动机");
                                        superBean.setDrawable(R.drawable.selector_engine);
                                        superBeans.add(superBean);
                                        fragments.add(new EngineSuperFragment(SuperShopActivity.this.shopInfo, shopId));
                                        tabTitles.add("发动机");
                                        AppConfig.debug = true;
                                    } else {
                                        AppConfig.debug = false;
                                    }
                                }
                                initPager();
                            }
                        }
                    }
                });
    }

    /**
     * Sends shopid, plus uid when a user is logged in. A data value of "0" shows the member icon
     * and, when a web value came with the intent, opens the VIP dialog at once; any other value
     * hides the icon. A failure shows a toast and then runs the default failure handling.
     */
    public void checkSuperUser2(String shopid) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("shopid", shopid);
        String id = UserRepository.getInstance().getUser() == null ? null : UserRepository.getInstance().getUser().getU_id();
        if (!TextUtils.isEmpty(id)) {
            paramMap.put("uid", id);
        }
        RemoteServer.get().checkSuperUser(paramMap)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<String>>(this) {
                    @Override
                    public void onSuccess(Bean<String> stringBean) {
                        if (stringBean.getData().equals("0")) {
                            //是商户 显示会员图标
                            binding.toolbar.showLeftIcon(true);

                            if (!TextUtils.isEmpty(webUrl)) {
                                showVipDialog();
                            }
                        } else {
                            //不是会员
                            binding.toolbar.showLeftIcon(false);
                        }
                    }

                    @Override
                    public boolean onFail() {
                        showToast2("获取数据失败，请重试");
                        return super.onFail();
                    }
                });
    }


    /**
     * Reached only from the VIP dialog's join button, and showVipDialog returns early without a
     * logged-in user, so getUser() is non-null here. On "0" it hides the member icon and closes
     * the current dialog.
     */
    public void joinSuperUser3(String shopid) {
        showLoading();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("shopid", shopid);
        String id = UserRepository.getInstance().getUser().getU_id();
        if (!TextUtils.isEmpty(id)) {
            paramMap.put("uid", id);
        }
        RemoteServer.get().joinSuperUser(paramMap)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<String>>(this) {
                    @Override
                    public void onSuccess(Bean<String> stringBean) {
                        hideLoading();
                        if (stringBean.getData().equals("0")) {
                            showToast2("加入成功");
                            binding.toolbar.showLeftIcon(false);
                            vipDialog.dismiss();
                        }
                    }

                    @Override
                    public boolean onFail() {
                        return super.onFail();
                    }
                });
    }


    /**
     * Every call builds a new dialog and replaces vipDialog. It reads shopInfo, so it does
     * nothing until onBrandSuperLoaded has delivered a non-null value.
     */
    private void showVipDialog() {
        if (shopInfo == null) {
            return;
        }
        // a guest is asked to log in first
        if (UserRepository.getInstance().getUser() == null) {
            showLoginRequiredDialog();
            return;
        }
        vipDialog = new Dialog(this, R.style.dialog_style);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_fac_vip, null, false);
        vipDialog.setContentView(view);

        ImageView facImage = view.findViewById(R.id.fac_image);
        Glide.with(this).load(shopInfo.getSsu_logo()).into(facImage);


        android.view.Window window = vipDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A full-screen, top-aligned window with no dimming, so the dialog layout supplies its own
        // backdrop.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.TOP;

        window.setAttributes(layoutParams);
        vipDialog.setContentView(view);
        window.setDimAmount(0);
        vipDialog.show();

        TextView fac_title = view.findViewById(R.id.fac_title);
        TextView fac_contain = view.findViewById(R.id.fac_contain);
        TextView fac_name = view.findViewById(R.id.fac_name);
        TextView fac_vip = view.findViewById(R.id.fac_vip);

        fac_title.setText(shopInfo.getSsu_name());
        fac_contain.setText(shopInfo.getSsu_name() + "申请获取您的示例应用账号，手机号，并通过专属客服给您发送品牌最新消息");
        String u_name = UserRepository.getInstance().getUser().getU_name();
        // Prefers the nickname from the saved profile and falls back to the account name while
        // that profile is not loaded.
        if (userData != null) {
            fac_name.setText(userData.getU_nickname());
        } else {
            fac_name.setText(u_name);
        }

        fac_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinSuperUser3(shopId);
            }
        });

        // Tapping anywhere on the dialog's root view closes it; the join button handles its own
        // taps.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipDialog.dismiss();
            }
        });
    }

    /**
     * Reads the profile JSON stored under "save_user_msg" and parses it with Gson inside the
     * stream. An empty preference leaves userData unset.
     */
    private void loadUserData() {
        String saved = (String) PrefsUtils.getPreference(this, "save_user_msg", "");
        Observable.just(saved)
                .map(new Function<String, UserData>() {
                    @Override
                    public UserData apply(String s) throws Exception {
                        if (!TextUtils.isEmpty(saved)) {
                            return new Gson().fromJson(saved, UserData.class);
                        } else {
                            return null;
                        }
                    }
                })
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<UserData>(SuperShopActivity.this) {
                    @Override
                    public void onSuccess(UserData userData) {
                        SuperShopActivity.this.userData = userData;
                    }
                });
    }

    /**
     * Waits 500 ms and then runs the membership check with the current shopId. The empty onError
     * drops any timer error without the observer's default handling.
     */
    private void scheduleShopCheck() {
        try {
            Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver<Long>(this) {
                        @Override
                        public void onSuccess(Long aLong) {
                            checkSuperUser2(shopId);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
