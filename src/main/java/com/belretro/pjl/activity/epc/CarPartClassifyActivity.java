/*
 * Shows the detail page of one part and builds its tabs and action buttons from a parameter map
 * decoded from the launching intent. loadData picks a request by the "type" value: an EPC item
 * request stores its result in epcDetail and builds the tabs at once. Any other type stores its
 * result in itemDes, requests the shop's member rules, and builds the tabs only when those rules
 * arrive. setupTabs, updateButtonVisibility and every click action branch on which of itemDes and
 * epcDetail is non-null and on the type string, so both must be reset before a new part loads. The
 * correction dialog keeps its picture list in picAdapter. It uploads each picture before it
 * submits the text.
 */
package com.belretro.pjl.activity.epc;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.internal.LinkedTreeMap;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.view.magicindicator.ViewPagerHelper;
import com.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.view.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.selnovio.takephoto.TakePhotoHelper;
import com.belretro.binding.R;
import com.belretro.pjl.activity.epc.fragment.CarNumTypeFragment;
import com.belretro.pjl.activity.epc.fragment.CarNumberFragment;
import com.belretro.pjl.activity.epc.fragment.EngineProFragment;
import com.belretro.pjl.activity.epc.fragment.EpDetailFragment;
import com.belretro.pjl.activity.epc.fragment.OeDetailFragment;
import com.belretro.pjl.activity.fac.supershop.SuperShopActivity;
import com.belretro.pjl.activity.order.ConfirmShopOrderActivity;
import com.belretro.pjl.activity.order.NewFastOrderActivity;
import com.belretro.pjl.activity.order.PreOrderListActivity;
import com.belretro.pjl.activity.register.RegisterShopActivity;
import com.belretro.pjl.adapter.AddPicAdapter;
import com.belretro.pjl.adapter.CarPartPagerAdapter;
import com.belretro.pjl.adapter.HomeMainViewPagerAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.EpcDetail;
import com.belretro.pjl.bean.ImPurMsg;
import com.belretro.pjl.bean.ItemDes;
import com.belretro.pjl.bean.MemberRule;
import com.belretro.pjl.bean.PartSearch;
import com.belretro.pjl.bean.PhotoUpload;
import com.belretro.pjl.bean.ShopSearchInfo;
import com.belretro.pjl.bean.ShopVipStatus;
import com.belretro.pjl.bean.UserState;
import com.belretro.pjl.databinding.ActivityCarPartClassifyBinding;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.AppUtils;
import com.belretro.pjl.utils.BitmapUtils3;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.DialogUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.KeyValuePair;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.ShareUtils;
import com.belretro.pjl.view.CusDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarPartClassifyActivity extends BaseActivity<ActivityCarPartClassifyBinding> implements View.OnClickListener {

    /**
     * Item description from loadItemDes. It stays null for EPC types and is cleared on every new
     * intent, so a previous part's data never picks the branches in setupTabs or the click
     * handlers.
     */
    private ItemDes itemDes;
    /**
     * Parameters from the launching intent. String-valued keys are cast with (String) and "engine"
     * with (Boolean), so a value of another type throws ClassCastException. setupTabs also writes
     * the loaded detail under "const.obj", and this same map is handed to the tab fragments and
     * adapters.
     */
    private Map<String, Object> params;
    /**
     * EPC item detail from loadEpcItem. Most methods test this and itemDes together, and when both
     * are set they fall back to one of them.
     */
    private EpcDetail epcDetail;
    /**
     * Tab pages, built only in the super/pjd branch of setupTabs. They pair by index with
     * tabTitles, so both lists must be appended in the same order.
     */
    private List<Fragment> fragments;
    /**
     * Adapter of the picture list in the correction dialog. An empty-string entry is the add tile,
     * which is kept at index 0 while there is room. Each new dialog replaces this field, and
     * onActivityResult appends picked paths to it.
     */
    private AddPicAdapter picAdapter;
    /**
     * A single list that is reused and cleared on each setupTabs call. The navigator adapter reads
     * this field on every call, so its count follows any rebuild.
     */
    private List<String> tabTitles = null;
    /**
     * smr_code values from the member rule response. This stays null until handleMemberRules first
     * runs, and the super/pjd branch of setupTabs reads it to pick the model, engine and
     * exchange-number tabs.
     */
    List<String> memberRules;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_part_classify;
    }

    /**
     * Reuses this screen for a new part. Both details are cleared before the reload so the earlier
     * part's data cannot pick the load or tab branches, and a null intent leaves the current page
     * unchanged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            itemDes = null;
            epcDetail = null;
            params = IntentMapUtils.getMapFromIntent(intent);
            loadData();
        }
        super.onNewIntent(intent);
    }

    /**
     * First load: reads the parameter map and starts the request. Click listeners are bound only
     * here, because onNewIntent reloads into the same views.
     */
    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        itemDes = null;
        epcDetail = null;
        params = IntentMapUtils.getMapFromIntent(getIntent());
        loadData();
        bindClickListeners();
    }

    /**
     * Entry point for both the first load and the retry button m. It does nothing when params is
     * null, and otherwise chooses between the EPC path and the item path with AppUtils.isEtkType
     * on "type".
     */
    private void loadData() {
        if (params == null) return;
        showLoading();
        if (AppUtils.isEtkType(((String) params.get("type")))) {
            loadEpcItem();
        } else {
            loadItemDes();
        }

    }

    /**
     * Fetches an EPC item. type, proId, etkId and grp2Id are always sent, even when null, while
     * mod3Id and lnkId are added only when non-empty, since TextUtils.isEmpty treats null as
     * empty. On failure it shows n, hides y and toasts, and the tabs are not built.
     */
    private void loadEpcItem() {
        if (params == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("type", params.get("type"));
        map.put("proId", params.get("proId"));
        map.put("etkId", params.get("etkId"));
        map.put("grp2Id", params.get("grp2Id"));
        if (!TextUtils.isEmpty((String) params.get("mod3Id"))) {
            map.put("mod3Id", params.get("mod3Id"));
        }
        if (!TextUtils.isEmpty((String) params.get("lnkId"))) {
            map.put("lnkId", params.get("lnkId"));
        }
        showLoading();
        RemoteServer.get().epcItem(map).compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object response) {
                        // Unchecked cast: TObserver hands over an Object, and this request is
                        // assumed to yield Bean<EpcDetail>.
                        Bean<EpcDetail> bean = (Bean<EpcDetail>) response;
                        handleEpcItem(bean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        binding.n.setVisibility(View.VISIBLE);
                        binding.y.setVisibility(View.GONE);
                        showToast2("获取数据失败");
                    }
                });
    }

    /**
     * Fetches an item description. The optional keys tcd_mod3_id, mod3Id and shopId are sent only
     * when non-empty. A "super" type, matched ignoring case, calls getSuperItemDes and every other
     * type calls itemDes. resolvePic is mapped in before the scheduler change, so handleItemDes
     * always receives the rewritten picture list.
     */
    private void loadItemDes() {
        if (params == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("type", params.get("type"));
        map.put("proId", params.get("proId"));
        if (!TextUtils.isEmpty((String) params.get("tcd_mod3_id"))) {
            map.put("tcd_mod3_id", params.get("tcd_mod3_id"));
        }
        if (!TextUtils.isEmpty((String) params.get("mod3Id"))) {
            map.put("mod3Id", params.get("mod3Id"));
        }
        if (!TextUtils.isEmpty((String) params.get("shopId"))) {
            map.put("shopId", params.get("shopId"));
        }
        ("super".equalsIgnoreCase((String) params.get("type")) ? RemoteServer.get().getSuperItemDes(map) : RemoteServer.get().itemDes(map))
                .map(CarPartClassifyActivity::resolvePic)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object response) {
                        Bean<ItemDes> bean = (Bean<ItemDes>) response;
                        handleItemDes(bean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Unlike loadEpcItem, this error path also calls hideProgress before the
                        // base handler runs.
                        binding.n.setVisibility(View.VISIBLE);
                        binding.y.setVisibility(View.GONE);
                        hideProgress();
                        super.onError(throwable);
                    }
                });

    }

    /**
     * Replaces the picture list with AppUtils.toLargeImageUrls of it and returns the same bean. A
     * null bean or null data passes through untouched, and the data is assumed to be an ItemDes.
     */
    private static Bean resolvePic(Bean bean) throws Exception {
        if (bean == null || bean.getData() == null) return bean;
        ((ItemDes) bean.getData()).setPic(AppUtils.toLargeImageUrls((((ItemDes) bean.getData())).getPic()));
        return bean;
    }

    /**
     * Stores the description, then runs two steps. The member rule request is the only path that
     * leads to setupTabs for items, while searchParts runs at once without waiting for it. A
     * response with null data stops here, so no tabs or buttons are built.
     */
    public void handleItemDes(Bean<ItemDes> bean) {
        itemDes = bean.getData();
        if (itemDes == null) return;
        loadMemberRules(itemDes.getPro_shop_id());
        searchParts();
    }

    /**
     * Routes every clickable view to onClick. Views that share an action are told apart there by
     * id.
     */
    private void bindClickListeners() {
        binding.a.setOnClickListener(this);
        binding.m.setOnClickListener(this);
        binding.x.setOnClickListener(this);
        binding.w.setOnClickListener(this);
        binding.i.setOnClickListener(this);
        binding.l.setOnClickListener(this);
        binding.s.setOnClickListener(this);
        binding.u.setOnClickListener(this);
        binding.c.setOnClickListener(this);
        binding.b.setOnClickListener(this);
        binding.g.setOnClickListener(this);
        binding.k.setOnClickListener(this);
        binding.r.setOnClickListener(this);
    }

    /**
     * EPC results do not depend on member rules, so the tabs are built straight away, followed by
     * the purchase prompt.
     */
    public void handleEpcItem(Bean<EpcDetail> bean) {
        epcDetail = bean.getData();
        setupTabs();
        searchParts();
    }

    /**
     * Rebuilds the tab titles and the adapter of y. The first three lines set the EPC baseline:
     * 参数, 车型, and 发动机 when the "engine" flag is true. The item path clears that list and starts
     * over. For super/pjd, each title is added together with its fragment, gated by member rule
     * codes. Other item types get titles only, and CarPartPagerAdapter receives the titles with
     * the detail. Example: type "super", rules [item_model, item_number], shop_srefnum 3 and an
     * empty pri_des give 参数, 车型, 互换号.
     */
    private void setupTabs() {
        if (tabTitles == null) {
            tabTitles = new ArrayList<>();
        }
        tabTitles.clear();
        tabTitles.add("参数");
        tabTitles.add("车型");
        // A missing "engine" key skips the tab, and a present key must hold a Boolean.
        if (params.get("engine") != null && (Boolean) params.get("engine")) {
            tabTitles.add("发动机");
        }
        // Exposes the loaded detail to the pages under "const.obj". epcDetail takes precedence
        // when both are set.
        if (epcDetail != null) {
            params.put("const.obj", epcDetail);
        } else if (itemDes != null) {
            params.put("const.obj", itemDes);
        }
        HomeMainViewPagerAdapter viewPagerAdapter = null;
        CarPartPagerAdapter pagerAdapter = null;
        if (itemDes != null) {
            tabTitles.clear();
            tabTitles.clear();
            fragments = new ArrayList<>();
            // Super and pjd pages are built here as fragments. Every other type leaves page
            // creation to CarPartPagerAdapter.
            if (AppUtils.isSuperOrPjdType(((String) params.get("type")))) {
                tabTitles.add("参数");
                fragments.add(OeDetailFragment.newInstance(itemDes, params));
                // memberRules is filled by handleMemberRules, and that is the caller that reaches
                // this branch with itemDes set.
                if (memberRules.contains("item_model")) {
                    tabTitles.add("车型");
                    System.out.println("车型===" + params.toString());
                    fragments.add(CarNumberFragment.newInstance(itemDes, params));
                }
                if (memberRules.contains("item_engine")) {
                    tabTitles.add("发动机");
                    fragments.add(EngineProFragment.newInstance((String) params.get("proId"), ((String) params.get("type"))));
                }
                if (memberRules.contains("item_number")) {
                    // A non-zero shop_srefnum is enough for the exchange-number tab. Otherwise
                    // that tab appears only when hasExchangeNumbers finds OE or reference numbers.
                    if (AppUtils.isSuperOrPjdType(((String) params.get("type"))) && itemDes.getShop_srefnum() != 0) {
                        tabTitles.add("互换号");
                        fragments.add(CarNumTypeFragment.newInstance(itemDes, params));
                    } else if (hasExchangeNumbers()) {
                        tabTitles.add("互换号");
                        fragments.add(CarNumTypeFragment.newInstance(itemDes, params));
                    }
                }

                // The 详情 tab appears only when pri_des holds text.
                if (!TextUtils.isEmpty(itemDes.getPri_des())) {
                    tabTitles.add("详情");
                    fragments.add(EpDetailFragment.newInstance(itemDes, params));
                }
                viewPagerAdapter = new HomeMainViewPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
            } else {
                // Non-super item types always get 参数 and 车型, with no member rule check, so
                // memberRules may still be null on this path.
                tabTitles.add("参数");
                tabTitles.add("车型");
                System.out.println("车型===" + params.toString());
                if (params.get("engine") != null && (Boolean) params.get("engine")) {
                    tabTitles.add("发动机");
                }
                if (AppUtils.isSuperOrPjdType(((String) params.get("type"))) && itemDes.getShop_srefnum() != 0) {
                    tabTitles.add("互换号");
                } else if (hasExchangeNumbers()) {
                    tabTitles.add("互换号");
                }
                if (!TextUtils.isEmpty(itemDes.getPri_des())) {
                    tabTitles.add("详情");
                }
                pagerAdapter = new CarPartPagerAdapter(getSupportFragmentManager(), tabTitles, itemDes, params);
            }
        } else if (epcDetail != null) {
            // The EPC path keeps the baseline titles and only appends 互换号 when numbers exist.
            if (hasExchangeNumbers()) {
                tabTitles.add("互换号");
            }
            pagerAdapter = new CarPartPagerAdapter(getSupportFragmentManager(), tabTitles, epcDetail, params);
        }

        // Once the tabs are ready, y is shown and n is hidden.
        binding.n.setVisibility(View.GONE);
        binding.y.setVisibility(View.VISIBLE);
        if (itemDes != null) {

                // The adapter is picked by product type, matching the branch that built it.
                if (AppUtils.isSuperOrPjdType(((String) params.get("type")))) {
                    binding.y.setAdapter(viewPagerAdapter);
                }else {
                    binding.y.setAdapter(pagerAdapter);
                }

        }else
            binding.y.setAdapter(pagerAdapter);


        binding.q.setBackgroundColor(Color.WHITE);
        // The offscreen limit equals the tab count, so each page stays alive once created and
        // switching tabs does not rebuild it.
        binding.y.setOffscreenPageLimit(tabTitles.size());
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                return createTitleView(context, i, tabTitles);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn. The selected tab is marked by the title styling in
                // createTitleView.
                return null;
            }
        });

        binding.q.setNavigator(commonNavigator);
        // Links q and y so that swiping and tapping a title stay in step.
        ViewPagerHelper.bind(binding.q, binding.y);
        if ("pjd".equalsIgnoreCase((String) params.get("type"))) {
            // Only pjd items show the cart badge on load.
            refreshCartBadge();
        }
        binding.d.setVisibility(View.GONE);
        binding.q.setVisibility(View.VISIBLE);
        // Runs last so the button states match the detail that was just loaded.
        updateButtonVisibility();
    }

    /**
     * Inflates one tab title. Selection turns the text white on the red rounded shape, and
     * deselection turns it gray with no background. The captured index i lets a tap jump y to that
     * page. onLeave and onEnter are left empty, so there is no scroll-progress animation.
     */
    private IPagerTitleView createTitleView(Context context, final int i, List<String> tabTitles) {

        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        View titleView = LayoutInflater.from(context).inflate(R.layout.item_car_part_title, null);
        final TextView titleText = (TextView) titleView.findViewById(R.id.tv_title);
        titleText.setText(tabTitles.get(i));
        commonPagerTitleView.setContentView(titleView);
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int i, int i1) {
                titleText.setTextColor(ContextCompat.getColor(CommonUtils.getContext(), R.color.white));
                titleText.setBackground(ContextCompat.getDrawable(CommonUtils.getContext(), R.drawable.shape_red_13));
            }

            @Override
            public void onLeave(int i, int i1, float v, boolean b) {

            }

            @Override
            public void onDeselected(int i, int i1) {
                titleText.setTextColor(ContextCompat.getColor(CommonUtils.getContext(), R.color.gray_33));
                titleText.setBackground(null);
            }

            @Override
            public void onEnter(int i, int i1, float v, boolean b) {

            }
        });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.y.setCurrentItem(i);
            }
        });
        return commonPagerTitleView;
    }

    /**
     * Hides all nine action views first and then shows them by state, so a repeat call after a
     * type change leaves nothing stale. An EPC detail shows x. A pjd item shows l and u, plus w
     * (labelled 立即购买) and i when CommonUtils.parseFloat of the price is non-zero; a price of
     * "0.00" keeps them hidden. A super item shows l, c, b, k and r and hides s and o, which are
     * not part of the reset. Any other item type shows x and w.
     */
    private void updateButtonVisibility() {
        binding.i.setVisibility(View.GONE);
        binding.x.setVisibility(View.GONE);
        binding.l.setVisibility(View.GONE);
        binding.u.setVisibility(View.GONE);
        binding.c.setVisibility(View.GONE);
        binding.w.setVisibility(View.GONE);
        binding.b.setVisibility(View.GONE);
        binding.k.setVisibility(View.GONE);
        binding.r.setVisibility(View.GONE);
        if (epcDetail != null) {
            binding.x.setVisibility(View.VISIBLE);
        }
        if (itemDes != null) {
            if (params.get("type") != null && "pjd".equalsIgnoreCase((String) params.get("type"))) {
                binding.l.setVisibility(View.VISIBLE);
                binding.u.setVisibility(View.VISIBLE);
                if (itemDes.getPro_price() != null && CommonUtils.parseFloat(itemDes.getPro_price().getPrice()) != 0) {
                    binding.w.setText("立即购买");
                    binding.w.setVisibility(View.VISIBLE);
                    binding.i.setVisibility(View.VISIBLE);
                } else {
                    binding.w.setVisibility(View.GONE);
                    binding.i.setVisibility(View.GONE);
                }


            } else if (params.get("type") != null && "super".equalsIgnoreCase((String) params.get("type"))) {
                binding.l.setVisibility(View.VISIBLE);
                binding.c.setVisibility(View.VISIBLE);
                binding.b.setVisibility(View.VISIBLE);
                binding.k.setVisibility(View.VISIBLE);
                binding.r.setVisibility(View.VISIBLE);
                binding.s.setVisibility(View.GONE);
                binding.o.setVisibility(View.GONE);
            } else {
                binding.x.setVisibility(View.VISIBLE);
                binding.w.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Several ids share one action: c and u, g and l, and k and w. m reloads the page, and x
        // checks the shop status before the send-part page opens.
        switch (v.getId()) {
            case R.id.a:
                onBackPressed();
                break;
            case R.id.b:
                // 纠错
                showFixErrorDialog();
                break;
            case R.id.c:
            case R.id.u:
                // 联系卖家
                contactShop();
                break;
            case R.id.g:
            case R.id.l:
                // 分享
                share();
                break;
            case R.id.i:
                // 加入购物车
                addToCart();
                break;
            case R.id.k:
            case R.id.w:
                // 去报价
                requestOrder();
                break;
            case R.id.m:
                loadData();
                break;
            case R.id.r:
                // 去品牌首页
                openShop();
                break;
            case R.id.s:
                // 进入购物车
                Intent intent = new Intent(this, PreOrderListActivity.class);
                // Request code 2222 makes onActivityResult refresh the cart badge when the cart
                // screen returns.
                startActivityForResult(intent, 2222);
                break;
            case R.id.x:
                checkShopVipStatus();
                break;
            default:
                break;
        }
    }

    /**
     * 查询店铺状态。
     */
    private void checkShopVipStatus() {
        // No onError override is given, so failures are left to TObserver's own handling.
        showLoading();
        RemoteServer.get().getShopVipStatus()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object response) {
                        Bean<ShopVipStatus> bean = (Bean<ShopVipStatus>) response;
                        handleVipStatus(bean);

                    }
                });
    }

    public void handleVipStatus(Bean<ShopVipStatus> bean) {
        // Null data ends the flow silently, with no page opened and no dialog shown.
        if (bean.getData() == null) return;
        String status = bean.getData().getShop_status();
        handleShopStatus(status);
    }


    /**
     * @param status 店铺状态，"2" 为已开店
     */
    private void handleShopStatus(String status) {
        // Builds the send-part extras from whichever detail exists. For EPC, the OE value is the
        // detail's display and the whole pic value is passed. For an item, it is params "oe" and
        // the first picture. "type" is set to "pjd" after either branch, so it is always "pjd".
        // Any other status shows the open-shop prompt, whose confirm button opens
        // RegisterShopActivity.
        if (epcDetail == null && itemDes == null) return;
        if (!TextUtils.isEmpty(status) && TextUtils.equals(status, "2")) {
            Intent intent = new Intent();
            Map<String, Object> map = new HashMap<>();
            if (epcDetail != null) {
                map.put("oe", epcDetail.getDisplay());
                map.put("proId", params.get("proId"));
                map.put("pro_name", epcDetail.getPro_name());
                if (epcDetail.getPic() != null) {
                    map.put("pic", epcDetail.getPic());
                }
            } else if (itemDes != null) {
                map.put("oe", params.get("oe"));
                map.put("proId", params.get("proId"));
                map.put("pro_name", itemDes.getPro_name());
                if (itemDes != null && itemDes.getPic() != null && itemDes.getPic().size() > 0) {
                    map.put("pic", itemDes.getPic().get(0));
                }
                map.put("type", "pjd");
            }
            map.put("type", "pjd");
            IntentMapUtils.putMapInIntent(intent, map);
            intent.setClass(this, SendPartActivity.class);
            startActivity(intent);
        } else {
            new CusDialog().build(this, R.layout.dialog_inform)
                    .setContent("掌柜的，您还没有开店哦，\n立即开店卖配件吧~\n")
                    .setBackgroundTransparent(true)
                    .setInformImg(R.mipmap.icon_dialog_inform)
                    .setOK("我要开店", new CusDialog.OnOKCallback() {
                        @Override
                        public void onCall() {
                            startActivity(new Intent(CarPartClassifyActivity.this, RegisterShopActivity.class));
                        }
                    })
                    .setCancel("残忍拒绝", new CusDialog.OnCancelCallback() {
                        @Override
                        public void onCall() {

                        }
                    })
                    .show();
        }
    }

    private void requestOrder() {
        // Without either detail there is nothing to quote, so the method returns.
        if (epcDetail == null && itemDes == null) return;
        // String.valueOf turns a missing type into "null", so only an explicit "pjd" with a
        // non-zero parsed price skips the inquiry form and goes to buyNow.
        if (params != null && TextUtils.equals(String.valueOf(params.get("type")), "pjd")
                && itemDes.getPro_price() != null
                && CommonUtils.parseFloat(itemDes.getPro_price().getPrice()) != 0) {
            //点击去报价，直接跳转到提交订单的页面
            buyNow();
            return;
        }
        Intent intentInquiry = new Intent(this, NewFastOrderActivity.class);
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> brandMap = buildBrandMap();
        // mod3Id from the intent wins, and the ypc selection in buildBrandMap is the fallback.
        if (params.get("mod3Id") != null) {
            map.put("mod3Id", params.get("mod3Id"));
        } else if (brandMap != null && brandMap.get("mod3Id") != null) {
            map.put("mod3Id", brandMap.get("mod3Id"));
        }
        IntentMapUtils.putMapInIntent(intentInquiry, map);
        PartSearch partSearch = new PartSearch();
        if (epcDetail != null) {
            partSearch.setPart_name(epcDetail.getPro_name());
            partSearch.setOe_num(epcDetail.getDisplay());
            intentInquiry.putExtra("const.bitmap", epcDetail.getPic());
        } else if (itemDes != null) {
            partSearch.setPart_name(itemDes.getPro_name());
            // The OE number starts from params "oe". The first num entry whose factory is "OE"
            // replaces it when present.
            partSearch.setOe_num((String) params.get("oe"));
            String oeNumber = findOeNumber();
            if (!TextUtils.isEmpty(oeNumber)) {
                partSearch.setOe_num(oeNumber);
            }
            String picUrl = null;
            if (itemDes.getPic() != null && itemDes.getPic().size() > 0) {
                picUrl = itemDes.getPic().get(0);
            }
            // Only the first item picture is passed, or null when there are none. The EPC branch
            // passes epcDetail.getPic() as it is.
            intentInquiry.putExtra("const.bitmap", picUrl);
        }
        intentInquiry.putExtra("const.KEY", partSearch);
        startActivity(intentInquiry);
    }

    /**
     * Builds the same part name, OE number, mod3Id and picture as requestOrder, but hands them to
     * the shared DialogUtils instance through schedulePurchasePrompt instead of opening a page. It
     * is called once per successful load, and onDestroy calls dispose on that instance.
     */
    private void searchParts() {
        if (epcDetail == null && itemDes == null) return;
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> brandMap = buildBrandMap();
        if (params.get("mod3Id") != null) {
            map.put("mod3Id", params.get("mod3Id"));
        } else if (brandMap != null && brandMap.get("mod3Id") != null) {
            map.put("mod3Id", brandMap.get("mod3Id"));
        }
        PartSearch partSearch = new PartSearch();
        // The item path follows the same OE precedence as requestOrder: params "oe" first, then
        // any OE-factory number.
        if (itemDes != null) {
            partSearch.setPart_name(itemDes.getPro_name());

            partSearch.setOe_num((String) params.get("oe"));
            String oeNumber = findOeNumber();
            if (!TextUtils.isEmpty(oeNumber)) {
                partSearch.setOe_num(oeNumber);
            }
            String picUrl = null;
            if (itemDes.getPic() != null && itemDes.getPic().size() > 0) {
                picUrl = itemDes.getPic().get(0);
            }
            DialogUtils.getInstance().schedulePurchasePrompt(this, partSearch, map, picUrl, (String)params.get("type"));
        }
        if (epcDetail != null) {
            partSearch.setPart_name(epcDetail.getPro_name());
            partSearch.setOe_num(epcDetail.getDisplay());
            DialogUtils.getInstance().schedulePurchasePrompt(this, partSearch, map, epcDetail.getPic(), (String)params.get("type"));
        }
    }

    /**
     * Reads brand_id and mod3_id only when the ypc value is a LinkedTreeMap. itemDes values overwrite
     * epcDetail values when both exist. The result is never null and may be empty.
     */
    private Map<String, Object> buildBrandMap() {
        Map<String, Object> map = new HashMap<>();
        // Gson reads a JSON object held in an untyped field as a LinkedTreeMap, so other shapes of
        // ypc are skipped. brandId is collected as well, but the callers shown read only mod3Id.
        if (epcDetail != null && epcDetail.getModels() != null
                && epcDetail.getModels().getYpc() != null && epcDetail.getModels().getYpc() instanceof LinkedTreeMap) {
            LinkedTreeMap ypcSelect = (LinkedTreeMap) epcDetail.getModels().getYpc();
            if (ypcSelect.get("brand_id") != null) {
                map.put("brandId", ypcSelect.get("brand_id"));
            }
            if (ypcSelect.get("mod3_id") != null) {
                map.put("mod3Id", ypcSelect.get("mod3_id"));
            }
        }
        if (itemDes != null && itemDes.getModels() != null
                && itemDes.getModels().getYpc() != null && itemDes.getModels().getYpc() instanceof LinkedTreeMap) {
            LinkedTreeMap ypcSelect = (LinkedTreeMap) itemDes.getModels().getYpc();
            if (ypcSelect.get("brand_id") != null) {
                map.put("brandId", ypcSelect.get("brand_id"));
            }
            if (ypcSelect.get("mod3_id") != null) {
                map.put("mod3Id", ypcSelect.get("mod3_id"));
            }
        }
        return map;
    }

    /**
     * The item path is true when either the OE or the ref list is non-empty, and each list is
     * null-checked on its own. The EPC path needs both lists to be non-null before either size
     * counts. Example: oe holding one entry and ref null give true for an item but false for an
     * EPC detail.
     */
    private boolean hasExchangeNumbers() {
        if (itemDes != null) {
            if (itemDes.getNums() != null
                    && ((itemDes.getNums().getOe() != null && itemDes.getNums().getOe().size() > 0)
                    || (itemDes.getNums().getRef() != null && itemDes.getNums().getRef().size() > 0))) {
                return true;
            }
        }
        if (epcDetail != null) {
            if (epcDetail.getNums() != null
                    && epcDetail.getNums().getOe() != null
                    && epcDetail.getNums().getRef() != null
                    && (epcDetail.getNums().getOe().size() > 0
                    || epcDetail.getNums().getRef().size() > 0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the display of the first num entry whose factory equals "OE", ignoring case.
     * Example: [{factory A}, {factory "oe", display "123"}] yields "123". It returns null when
     * there is no item, no list, or no match.
     */
    private String findOeNumber() {
        if (itemDes != null && itemDes.getNum() != null) {
            for (int i = 0; i < itemDes.getNum().size(); i++) {
                ItemDes.NumBeanX numBeanX = itemDes.getNum().get(i);
                if ("OE".equalsIgnoreCase(numBeanX.getFactory())) {
                    return numBeanX.getDisplay();
                }
            }
        }
        return null;
    }

    /**
     * Adds one unit of proId to the cart. On success it shows a confirmation and refreshes the
     * badge count.
     */
    private void addToCart() {
        if (params == null) return;
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("proId", params.get("proId"));
        map.put("count", 1);
        RemoteServer.get().addProToCart(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object response) {
                        handleAddToCart((Bean<Object>) response);
                    }
                });
    }

    public void handleAddToCart(Bean<Object> response) {
        showAlert("已加入购物车");
        refreshCartCount();
    }

    private void refreshCartCount() {
        RemoteServer.get().userStatus()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object response) {
                        Bean<UserState> bean = (Bean<UserState>) response;
                        handleUserStatus(bean);
                    }
                });
    }

    /**
     * The badge shows the sum of the two cart counts, so 2 and 3 show "5". A zero total makes o
     * INVISIBLE, which keeps its space, whereas refreshCartBadge uses GONE.
     */
    public void handleUserStatus(Bean<UserState> bean) {
        if (bean != null && bean.getData() != null) {
            int count = 0;
            int cartCountB2c = bean.getData().getCartCountB2c();
            int cartCount = bean.getData().getCartCount();
            count = cartCountB2c + cartCount;
            if (count > 0) {
                binding.o.setText(count + "");
                binding.o.setVisibility(View.VISIBLE);
            } else {
                binding.o.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Shares only item pages. The link is the H5 base plus "s/item" with type and proId appended
     * as they are, the title comes from buildModelText, and the text is the part name.
     */
    public void share() {
        if (itemDes == null || params == null) return;
        StringBuilder textSb = new StringBuilder();
        textSb.append("type=").append((String) params.get("type")).append("&");
        textSb.append("proId=").append((String) params.get("proId"));
        if (params.get("type") != null && TextUtils.equals((String) params.get("type"), "etk")) {
            textSb.append("&").append("etkId=").append((String) params.get("etkId")).append("&")
                    .append("grp2Id=").append((String) params.get("grp2Id"));
        }
        Map<String, Object> codeMap = new HashMap<>();
        codeMap.put("str", textSb.toString());
        String webUrl = RemoteServer.getH5Url() + "s/item";
        webUrl += "?type=" + ((String) params.get("type"));
        webUrl += "&proId=" + ((String) params.get("proId"));
        String pic = null;
        if (itemDes != null && itemDes.getPic() != null && itemDes.getPic().size() > 0) {
            pic = itemDes.getPic().get(0);
        }
        StringBuilder content = new StringBuilder();
        content.append("名称: ").append(itemDes.getPro_name());
        ShareUtils.shareSmallImage(this, buildModelText(), content.toString(), webUrl, pic);
    }

    /**
     * Builds the first number line as "factory: display" followed by the name line. An empty num
     * list gives only the name line, and a missing item or list gives null.
     */
    private String buildModelText() {
        if (itemDes != null && itemDes.getNum() != null) {
            StringBuilder result = new StringBuilder();
            if (itemDes.getNum().size() > 0) {
                ItemDes.NumBeanX numBeanX = itemDes.getNum().get(0);
                result.append(numBeanX.getFactory() + ": " + numBeanX.getDisplay() + "\n");
            }
            result.append("名称: " + itemDes.getPro_name());
            return result.toString();
        }
        return null;
    }

    /**
     * Looks up the seller of the item's shop so the chat message can carry the shop's mobile
     * number. A failed request and a response with null data both show the same toast.
     */
    private void contactShop() {
        if (itemDes == null) return;
        showLoading();
        Map<String, Object> param = new HashMap<>();
        param.put("shop_id", itemDes.getPro_shop_id());
        RemoteServer.get().getShopInfo(param)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object response) {
                        Bean<ShopSearchInfo> bean = (Bean<ShopSearchInfo>) response;
                        handleShopInfo(bean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        showToast2("卖家数据为空");
                    }
                });
    }

    public void handleShopInfo(Bean<ShopSearchInfo> bean) {
        if (bean != null && bean.getData() != null) {
            sendChatMessage(bean.getData().getShop_mobile());
        } else {
            showToast2("卖家数据为空");
        }
    }

    /**
     * Builds a "pur" product card for the chat. The link type follows "type": pjd, super and etk
     * each map to their own link, and any other value falls back to AaiaProDetailsType. The mobile
     * number is set only when non-empty, and the chat opens on the item's shop id.
     */
    private void sendChatMessage(String sendPhone) {
        //联系商家时，发送的消息。
        if (itemDes != null) {
            ImPurMsg puMsg = new ImPurMsg();
            puMsg.setMsg_type("pur");
            ImPurMsg.ImPurMsgData msgData = new ImPurMsg.ImPurMsgData();
            if (itemDes.getPic() != null && itemDes.getPic().size() > 0) {
                msgData.setImg(itemDes.getPic().get(0));
            }
            msgData.setPro_id(itemDes.getPro_id());
            msgData.setPro_type((String) params.get("type"));
            if (TextUtils.equals((String) params.get("type"), "pjd")) {
                msgData.setLink("PjdProDetailsType");
            } else if (TextUtils.equals((String) params.get("type"), "super")) {
                msgData.setLink("SuperProDetailsType");
            } else if (TextUtils.equals((String) params.get("type"), "etk")) {
                msgData.setLink("EtkProDetailsType");
            } else {
                msgData.setLink("AaiaProDetailsType");
            }
            msgData.setOe((String) params.get("oe"));
            msgData.setTitle(itemDes.getPro_name());
            msgData.setModel(buildModelText());
            if (!TextUtils.isEmpty(sendPhone)) {
                msgData.setU_mobile(sendPhone);
            }
            puMsg.setData(msgData);
            ChatActivity.start(this, itemDes.getPro_shop_id(), puMsg);
        } else {
            showToast2("获取数据失败，请刷新后重试");
        }
    }

    /**
     * Opens order confirmation for a single unit, encoded as "proId:1" under pjdProids. A missing
     * proId becomes the text "null".
     */
    private void buyNow() {
        String proId = String.valueOf(params.get("proId"));

        Intent intent = new Intent(this, ConfirmShopOrderActivity.class);
        Map<String, Object> map = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        sb.append(proId).append(":").append("1");
        sb.append("");
        map.put("pjdProids", sb.toString());
        map.put("style", "pjd");
        IntentMapUtils.putMapInIntent(intent, map);
        startActivity(intent);
    }

    /**
     * Typed variant of refreshCartCount used on load and on return from the cart. It reads getData
     * without a null check, and a zero count removes o from the layout with GONE.
     */
    private void refreshCartBadge() {
        RemoteServer.get().userStatus().compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<UserState>(this) {
                    @Override
                    public void onSuccess(Bean<UserState> bean) {
                        int count = 0;
                        int cartCountB2c = bean.getData().getCartCountB2c();
                        int cartCount = bean.getData().getCartCount();
                        count = cartCountB2c + cartCount;
                        if (count > 0) {

                            binding.o.setText(count + "");
                            binding.o.setVisibility(View.VISIBLE);
                        } else {
                            binding.o.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Opens the correction dialog 320dp wide and centered. Clearing the decor padding makes that
     * width apply to the content itself.
     */
    private void showFixErrorDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog_style);
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = CommonUtils.dp2px(this, 320);
        lp.gravity = Gravity.CENTER;
        mWindow.setAttributes(lp);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_epc_fix_error, null);
        dialog.setContentView(view);
        setupFixErrorDialog(view, dialog);
        dialog.show();
    }

    /**
     * Wires the correction dialog. The picture list starts with a single add tile. Tapping the add
     * tile opens the picker, and tapping delete rebuilds the list without the tapped path. The
     * send button validates and submits, and the close icon only dismisses.
     */
    private void setupFixErrorDialog(View view, final Dialog dialog) {
        ImageView close = (ImageView) view.findViewById(R.id.img_close);
        final EditText editText = (EditText) view.findViewById(R.id.et_error_msg);
        TextView post = (TextView) view.findViewById(R.id.tv_post);
        RecyclerView picRecyclerView = (RecyclerView) view.findViewById(R.id.pic_recycleview);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        picRecyclerView.setLayoutManager(flexboxLayoutManager);
        List<String> picData = new ArrayList<>();
        picData.add("");
        picAdapter = new AddPicAdapter(picData);
        picRecyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.add_pic:
                        pickPhotos();
                        break;
                    case R.id.delete:
                        //删除
                        List<String> tmpList = new ArrayList<>();
                        // A list of 8 with no "" entry is full with no add tile, so "" is put back
                        // at the front after one is deleted.
                        if (adapter.getData().size() == 8 && !adapter.getData().contains("")) {
                            //8个删除一个后，需要在开头添加一个add元素
                            tmpList.add("");
                        }
                        // Every entry equal to the tapped path is dropped, so duplicate paths
                        // disappear together.
                        String targetStr = (String) adapter.getData().get(position);
                        for (String s : (List<String>) adapter.getData()) {
                            if (!TextUtils.equals(s, targetStr)) {
                                tmpList.add(s);
                            }
                        }
                        picAdapter.setNewData(tmpList);
                        picAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFixError(editText, dialog);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 333:
                if (data != null) {
                    ArrayList<String> path = (ArrayList<String>) data.getSerializableExtra("file_pic");
                    if (path != null && path.get(0) != null) {
                        if (picAdapter != null) {
                            picAdapter.addData(path);
                            if (picAdapter.getData().size() > 8) {
                                picAdapter.remove(0);
                            }
                            picAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 2222:
                refreshCartBadge();
                break;
            default:
                break;
        }
    }

    /**
     * Requires a loaded item and a text of at least 5 characters. The local params map shadows the
     * field and holds only the correction fields.
     */
    private void submitFixError(EditText editText, final Dialog dialog) {
        if (itemDes == null) return;
        if (TextUtils.isEmpty(editText.getText().toString())) {
            showToast2("请输入纠错信息");
            return;
        }
        if (editText.getText().toString().length() < 5) {
            showToast2("纠错内容 5个字符以上");
            return;
        }

        final Map<String, Object> params = new HashMap<>();
        params.put("shopid", itemDes.getPro_shop_id());
        params.put("jc_type", "item");
        params.put("jc_pro_id", itemDes.getPro_id());
        params.put("jc_txt", editText.getText().toString());

        showLoading();
        // 先逐张上传图片，再带上图片地址提交纠错信息
        final List<ObservableSource<Bean<PhotoUpload>>> uploadObserverList = new ArrayList<>();
        if (picAdapter != null && picAdapter.getData().size() > 0) {
            for (String path : (List<String>) picAdapter.getData()) {
                if (TextUtils.isEmpty(path)) continue;
                uploadObserverList.add(Observable.just(new KeyValuePair(path, BitmapUtils3.bitmapToBase64(BitmapUtils3.decodeSampledBitmap(path))))
                        .flatMap(new Function<KeyValuePair, ObservableSource<Bean<PhotoUpload>>>() {
                            @Override
                            public ObservableSource<Bean<PhotoUpload>> apply(KeyValuePair pair) throws Exception {
                                Map<String, String> map = new HashMap<>();
                                map.put("site", "b2c");
                                map.put("cate", "advise");
                                map.put("imgName", pair.key);
                                map.put("imgurl", "data:image/jpeg;base64," + pair.value);
                                return RemoteServer.get().uploadImg(map).retry(3L);
                            }
                        }));
            }
        }
        final StringBuilder builder = new StringBuilder();
        // concatEager subscribes to all uploads at once but emits in list order, so the server
        // file names stay in picture order and are joined with commas, e.g. "a.jpg,b.jpg". With no
        // pictures the list is empty and jc_imgs is sent as an empty string.
        Observable.concatEager(uploadObserverList)
                .toList()
                .flatMap(new Function<List<Bean<PhotoUpload>>, SingleSource<Map<String, Object>>>() {
                    @Override
                    public SingleSource<Map<String, Object>> apply(List<Bean<PhotoUpload>> beans) throws Exception {
                        Map<String, Object> map = new HashMap<>();
                        for (int i = 0; i < beans.size(); i++) {
                            if (i == beans.size() - 1) {
                                builder.append(beans.get(i).getData().getSfile());
                            } else {
                                builder.append(beans.get(i).getData().getSfile() + ",");
                            }
                        }
                        map.put("jc_imgs", builder.toString());
                        return Single.just(map);
                    }
                })
                .toObservable()
                .flatMap(new Function<Map<String, Object>, ObservableSource<Bean<Object>>>() {
                    @Override
                    public ObservableSource<Bean<Object>> apply(Map<String, Object> map) throws Exception {
                        // The joined image names are merged into the correction fields and
                        // submitted in a single request after every upload has finished.
                        params.putAll(map);
                        return RemoteServer.get().addSuperJiucuo(params);
                    }
                })
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object response) {
                        dialog.dismiss();
                        showSubmitSuccessDialog();
                    }
                });
    }

    /**
     * Confirms a sent correction. Both the close icon and the exit text only dismiss this dialog.
     */
    private void showSubmitSuccessDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog_style);
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = CommonUtils.dp2px(this, 320);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        mWindow.setAttributes(lp);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_post_sucess, null);
        dialog.setContentView(view);

        ImageView imgClose = (ImageView) view.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView textView = (TextView) view.findViewById(R.id.tv_exit);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void pickPhotos() {
        // The add tile is not counted, so picking is allowed while fewer than 8 pictures are
        // present. The picker limit 8 - size + 1 equals the free slots, e.g. 3 when the list holds
        // the tile and 5 pictures. If permission is refused, nothing happens.
        if (picAdapter.getData().size() - 1 < 8) {
            new RxPermissions(CarPartClassifyActivity.this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean pass) throws Exception {
                            if (pass) {
                                TakePhotoHelper.startTakePhotoWithLimit(CarPartClassifyActivity.this,
                                        "local", 800, 8 - picAdapter.getData().size() + 1, 8);
                            }
                        }
                    });
        } else {
            Toast.makeText(this,
                    "最多只支持上传8张图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the brand shop page with the item's shop id and ssu id.
     */
    public void openShop() {
        if (itemDes == null) return;
        Intent intent = new Intent(this, SuperShopActivity.class);
        Map<String, Object> map = new HashMap<>();
        map.put("fl_shop_id", itemDes.getPro_shop_id());
        map.put("fl_id", itemDes.getSsu_id());
        IntentMapUtils.putMapInIntent(intent, map);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Disposes the shared DialogUtils instance before the base teardown runs.
        DialogUtils.getInstance().dispose();
        super.onDestroy();
    }

    /**
     * Requests the rule codes for the item's shop. shopid and type are sent only when non-empty.
     * No onError override is given, so the item tabs are built only from the success callback.
     */
    private void loadMemberRules(String shopId) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(shopId)) {
            map.put("shopid", shopId);
        }
        if (!TextUtils.isEmpty((String) params.get("type"))) {
            map.put("type", (String) params.get("type"));
        }
        RemoteServer.get().getMemberRule(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object response) {
                        Bean<List<MemberRule>> bean = (Bean<List<MemberRule>>) response;
                        handleMemberRules(bean);

                    }
                });
    }

    /**
     * Null data leaves memberRules and the tabs unchanged. Otherwise the codes are collected into
     * a fresh list. w is shown when item_buy is present, after which setupTabs runs
     * updateButtonVisibility, which sets w's final state by type and price.
     */
    public void handleMemberRules(Bean<List<MemberRule>> bean) {
        if (bean.getData() != null) {
            memberRules = new ArrayList<>();
            memberRules.clear();
            for (MemberRule memberRule : bean.getData()) {
                memberRules.add(memberRule.getSmr_code());
            }
            if (memberRules.contains("item_buy") && itemDes != null) {
                binding.w.setVisibility(View.VISIBLE);
            }
            setupTabs();
        }
    }
}
