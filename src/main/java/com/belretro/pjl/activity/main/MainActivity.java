/*
 * Hosts the app's five-tab home screen: a ViewPager of fragments with a custom bottom tab bar
 * whose titles, icons, badges and selection state live in a menu list kept index-aligned with the
 * fragment list. Startup runs in stages: initData builds the pager and requests a location-based
 * ad, then a 500 ms timer attaches listeners and starts the first-run role dialog or the update
 * check. The update check then leads to the stored notice and to the account badge and
 * shop-membership checks. Unread IM counts arrive through two watcher interfaces and a listener,
 * and all feed the message-tab badge. onResume re-applies login gating, resumes a pending call and
 * may rebuild the pager.
 */
package com.belretro.pjl.activity.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.model.CallModel;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.view.magicindicator.ViewPagerHelper;
import com.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.view.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.belretro.binding.App;
import com.belretro.binding.ImConfig;
import com.belretro.binding.R;
import com.belretro.pjl.activity.ShopMsgFinishActivity;
import com.belretro.pjl.activity.find.fragment.NearShopFragment;
import com.belretro.pjl.activity.login.LoginActivity;
import com.belretro.pjl.activity.main.fragment.ImFragment;
import com.belretro.pjl.activity.main.fragment.MainFragment;
import com.belretro.pjl.activity.main.fragment.OfferCenterFragment;
import com.belretro.pjl.activity.main.fragment.UserCenterFragment;
import com.belretro.pjl.activity.register.RegisterMoneyActivity;
import com.belretro.pjl.adapter.HomeMainViewPagerAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.ArtNotice;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ImActUser;
import com.belretro.pjl.bean.MainMenu;
import com.belretro.pjl.bean.MessageEvent;
import com.belretro.pjl.bean.OrderCount;
import com.belretro.pjl.bean.PjlNads;
import com.belretro.pjl.bean.ShopVipStatus;
import com.belretro.pjl.bean.Upgrade;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.databinding.ActivityMainBinding;
import com.belretro.pjl.im.ImProfileManager;
import com.belretro.pjl.im.utils.ImLog;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.ApkUpdater;
import com.belretro.pjl.utils.AppMarketUtils;
import com.belretro.pjl.utils.AppUtils;
import com.belretro.pjl.utils.ArtNoticeHelper;
import com.belretro.pjl.utils.ClipboardDialogManager;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.DateUtils;
import com.belretro.pjl.utils.GsonUtils;
import com.belretro.pjl.utils.ImManager;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.LocationHelper;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.PropertiesUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.StartupConfigLoader;
import com.belretro.pjl.view.CusDialog;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import me.leolin.shortcutbadger.ShortcutBadger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements both unread-watcher interfaces so IM unread totals from either source reach
 * pushUnreadCount. It is registered in onStart and removed in onStop, so counts only update the
 * badge while the activity is started.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> implements ConversationManagerKit.MessageUnreadWatcher, ImManager.UnreadWatcher {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Time in milliseconds of the last back press that only showed the exit hint. It starts at 0,
     * so the first press always shows the hint.
     */
    private long lastBackPressTime;
    /**
     * fragments, titles and menus are parallel lists filled by initMenus. Index 0 is home, 1 is
     * find, 2 is the offer center, 3 is messages and 4 is the user center. onTabSelected,
     * updateTabBadge, refreshMineTabTitle and handleIntentTab all address tabs by these fixed
     * positions.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    private CommonNavigator navigator;
    private List<MainMenu> menus;
    private HomeMainViewPagerAdapter pagerAdapter;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntentTab(intent);
        // The call model is only stored here and is acted on in refreshUserState during the next
        // onResume, after the activity is back in the foreground.
        pendingCallModel = (CallModel) intent.getSerializableExtra("chatInfo");
        AppUtils.handleDeepLink(this, intent);
    }


    /**
     * Holds the last "isact" value returned by the IM activation check in checkImLogin.
     */
    private String imActStatus;

    @Override
    protected void initData() {
        ImmersionBar.with(this).statusBarColor(R.color.red).init();
        cn.ycbjie.ycstatusbarlib.utils.StatusBarUtils.StatusBarLightMode(this);

        initViewPager();
        loadLocationNads();

        // The listener setup and dialog chain are deferred. The pager and the ad request have
        // already started by this point.
        postDelayedInit();
    }

    /**
     * Reuses the existing list objects when all three exist, and only clears and refills them.
     * This matters because the navigator adapter built in initViewPager reads titles.size() from
     * the same list object, so a rebuild keeps it consistent. Five entries are always added, in
     * the tab order that every index-based lookup in this class relies on.
     */
    private void initMenus() {
        if (fragments == null || titles == null || menus == null) {
            titles = new ArrayList<>();
            menus = new ArrayList<>();
            fragments = new ArrayList<>();
        } else {
            titles.clear();
            menus.clear();
            fragments.clear();
        }
        fragments.add(new MainFragment());
        titles.add("首页");
        MainMenu mainMenu = new MainMenu();
        mainMenu.setTitle("首页");
        mainMenu.setDrawable(R.drawable.home_);
        menus.add(mainMenu);
        fragments.add(new NearShopFragment());
        titles.add("发现");
        MainMenu mainMenu1 = new MainMenu();
        mainMenu1.setTitle("发现");
        mainMenu1.setDrawable(R.drawable.selector_main_find);
        menus.add(mainMenu1);

        fragments.add(new OfferCenterFragment());
        titles.add("报价中心");
        MainMenu mainMenu2 = new MainMenu();
        mainMenu2.setTitle("报价中心");
        mainMenu2.setDrawable(R.drawable.price_center_);
        menus.add(mainMenu2);

        fragments.add(new ImFragment());
        titles.add("消息");
        MainMenu mainMenu3 = new MainMenu();
        mainMenu3.setTitle("消息");
        mainMenu3.setDrawable(R.drawable.selector_im);
        menus.add(mainMenu3);

        fragments.add(new UserCenterFragment());

        titles.add("我的");
        MainMenu mainMenu4 = new MainMenu();
        mainMenu4.setTitle("我的");
        mainMenu4.setDrawable(R.drawable.user_center_);
        menus.add(mainMenu4);
    }

    /**
     * Also called from refreshUserState to rebuild the pager. Each call makes a new adapter and
     * navigator over freshly created fragments.
     */
    private void initViewPager() {
        initMenus();
        if (binding.viewPager == null) {
            return;
        }
        pagerAdapter = new HomeMainViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabIndicator.setBackgroundColor(Color.WHITE);
        // ViewPager treats any limit below 1 as 1, so at first only neighbouring pages are kept.
        // setupListeners later raises the limit to cover every tab.
        binding.viewPager.setOffscreenPageLimit(0);
        navigator = new CommonNavigator(this);
        navigator.setMiddleMode(true);
        // The navigator draws one custom title view per title and has no indicator line, because
        // getIndicator returns null. Badge and selection changes are redrawn by calling
        // navigator.notifyDataSetChanged, which asks for the title views again.
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }


            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                return createTabTitle(context, i);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

        });
        binding.tabIndicator.setNavigator(navigator);
        // Links swipes and tab taps so the pager position and the highlighted tab stay in step.
        ViewPagerHelper.bind(binding.tabIndicator, binding.viewPager);
    }

    /**
     * setupListeners runs once on each path: after the timer fires, if the timer reports an error,
     * or if subscribing throws.
     */
    private void postDelayedInit() {
        try {
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver<Long>(this) {
                        @Override
                        public void onSuccess(Long aLong) {
                            onTimerTick(aLong);
                        }

                        public void onTimerTick(Long aLong) {
                            setupListeners();
                        }

                        @Override
                        public void onError(Throwable e) {
                            setupListeners();
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
            setupListeners();
        }
    }

    /**
     * With five titles the offscreen limit becomes 5, so every tab fragment stays alive once
     * created.
     */
    private void setupListeners() {
        if (titles != null && titles.size() > 0) {

            binding.viewPager.setOffscreenPageLimit(titles.size());
        }
        binding.viewPager.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                onTabSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The fake view covers the pager for guests and for unverified users, as set in
        // refreshUserState. Taps on it bring up the login dialog when there is no user.
        binding.fakeView.setOnClickListener(view -> {
            showLoginDialogIfGuest();
        });
        StartupConfigLoader.getInstance().loadAll();
        // On first launch the role dialog is shown and the update check waits for its buttons. On
        // later launches the update check starts directly.
        if ((Boolean) PrefsUtils.getPreference(App.getAppContext(), "show_role_select", true)) {
            showRoleSelectDialog();
        } else {
            checkUpdate();
        }
        // Processes any deep link on the launch intent. onNewIntent handles deep links on later
        // intents.
        AppUtils.handleDeepLink(this, getIntent());
        ClipboardDialogManager.getInstance().checkClipboardOnResume(this);
    }

    /** 按 SP 中保存的省份加载首页广告（有省份时附带 pctIds） */
    private void loadLocationNads() {
        // The request always sends paId 90 and all=1. For example, a stored province id "12" adds
        // pctIds=12, while an empty stored value leaves pctIds out.
        String provinceId = (String) PrefsUtils.getPreference(App.getAppContext(), "location_province_id", "");
        Map<String, Object> map = new HashMap<>();
        map.put("paId", 90);
        map.put("all", 1);
        if (!TextUtils.isEmpty(provinceId)) {
            map.put("pctIds", provinceId);
        }
        fetchMainNads(map);
    }

    private void fetchMainNads(Map<String, Object> map) {
        RemoteServer.get().pjlMainNads(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<PjlNads>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<PjlNads>> pjlNadsBean) {
                        handleMainNads(pjlNadsBean);
                    }

                    // Only the first ad in the returned list is shown. A null body or an empty
                    // list shows nothing, and errors are ignored silently.
                    public void handleMainNads(Bean<List<PjlNads>> bean) {
                        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                            showArtImageDialog(MainActivity.this, bean.getData().get(0));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }


    /**
     * Does nothing until the fragment manager holds at least one fragment. Each case sets the
     * status bar colour for its tab. Tabs 1 and 2 show the login dialog to guests and refresh
     * their fragment for logged-in users. Tab 3 refreshes conversations without any login check.
     * Tab 4 sends guests straight to the login screen.
     */
    private void onTabSelected(int i) {
        if (getSupportFragmentManager() == null || getSupportFragmentManager().getFragments() == null || getSupportFragmentManager().getFragments().size() <= 0) {
            return;
        }
        switch (i) {
            case 0:
                ImmersionBar.with(this).statusBarColor(R.color.red).init();
                cn.ycbjie.ycstatusbarlib.utils.StatusBarUtils.StatusBarLightMode(this);
                break;
            case 1:
                ImmersionBar.with(this).statusBarColor(R.color.white).init();
                cn.ycbjie.ycstatusbarlib.utils.StatusBarUtils.StatusBarLightMode(this);
                PropertiesUtils.loadProperties(this, "menu_main");
                if (!showLoginDialogIfGuest()) {
                    // The size and instanceof checks make the refresh a no-op if the list is being
                    // rebuilt or does not hold the expected fragment type.
                    if (fragments != null && fragments.size() >= 5 && fragments.get(1) instanceof NearShopFragment) {
                        ((NearShopFragment) fragments.get(1)).loadData();
                    }
                }
                break;
            case 2:
                ImmersionBar.with(this).statusBarColor(R.color.red).init();
                cn.ycbjie.ycstatusbarlib.utils.StatusBarUtils.StatusBarLightMode(this);
                PropertiesUtils.loadProperties(this, "menu_offer_center");
                if (!showLoginDialogIfGuest()) {
                    if (fragments != null && fragments.size() >= 5 && fragments.get(2) instanceof OfferCenterFragment) {
                        ((OfferCenterFragment) fragments.get(2)).refreshPage(0);
                    }
                }
                break;
            case 3:
                ImmersionBar.with(this).statusBarColor(R.color.red).init();
                cn.ycbjie.ycstatusbarlib.utils.StatusBarUtils.StatusBarLightMode(this);
                if (fragments != null && fragments.size() >= 5 && fragments.get(3) instanceof ImFragment) {
                    ((ImFragment) fragments.get(3)).refreshConversations();
                }
                break;
            case 4:
                ImmersionBar.with(this).statusBarColor(R.color.red).init();
                cn.ycbjie.ycstatusbarlib.utils.StatusBarUtils.StatusBarLightMode(this);
                PropertiesUtils.loadProperties(this, "menu_user_center");
                if (!redirectToLoginIfGuest()) {
                    if (fragments != null && fragments.size() >= 5 && fragments.get(4) instanceof UserCenterFragment) {
                        ((UserCenterFragment) fragments.get(4)).refresh();
                    }
                }

                break;
        }
    }

    /**
     * Builds one tab view from the menu entry at index i. The red dot takes priority over the
     * count. A count is shown only when showCount is set and the count is positive, and values
     * above 99 are capped. For example, 42 shows "42", 150 shows "99+", and showCount with a count
     * of 0 hides both.
     */
    private IPagerTitleView createTabTitle(Context context, int i) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_main_menu, null);
        ImageView imageView = inflate.findViewById(R.id.title_img);
        TextView titleText = inflate.findViewById(R.id.title_text);
        View red = inflate.findViewById(R.id.red);
        TextView messageCount = inflate.findViewById(R.id.message_count);
        if (menus.get(i).isShowRed()) {
            red.setVisibility(View.VISIBLE);
            messageCount.setVisibility(View.GONE);
        } else if (menus.get(i).isShowCount() && menus.get(i).getCount() > 0) {
            red.setVisibility(View.GONE);
            messageCount.setVisibility(View.VISIBLE);
            if (menus.get(i).getCount() > 99) {
                messageCount.setText("99+");
            } else {
                messageCount.setText(menus.get(i).getCount() + "");
            }

        } else {
            red.setVisibility(View.GONE);
            messageCount.setVisibility(View.GONE);
        }
        imageView.setImageResource(menus.get(i).getDrawable());
        titleText.setText(menus.get(i).getTitle());
        commonPagerTitleView.setContentView(inflate);
        // The initial colours come from the stored select flag because views are recreated on
        // every notifyDataSetChanged. Without this, a redraw would lose the highlight.
        if (menus.get(i).isSelect()) {
            imageView.setSelected(true);
            titleText.setTextColor(ContextCompat.getColor(this, R.color.red));
        } else {
            imageView.setSelected(false);
            titleText.setTextColor(ContextCompat.getColor(this, R.color.gray_33));
        }
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onLeave(int i, int i1, float v, boolean b) {

            }

            @Override
            public void onEnter(int i, int i1, float v, boolean b) {

            }

            // The callbacks write the selection back into the menu list. This lets a later redraw
            // from a badge update restore the same highlight.
            @Override
            public void onSelected(int i, int i1) {
                imageView.setSelected(true);
                menus.get(i).setSelect(true);
                titleText.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.red));
            }

            @Override
            public void onDeselected(int i, int i1) {
                menus.get(i).setSelect(false);
                imageView.setSelected(false);
                titleText.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.gray_33));
            }
        });
        // A tab tap only moves the pager. Login checks then happen in onTabSelected through the
        // page-change listener.
        commonPagerTitleView.setOnClickListener(v -> {
            binding.viewPager.setCurrentItem(i);
        });
        return commonPagerTitleView;
    }

    @Override
    protected void onStart() {
        ImLog.log("MainActivity_cursor", "onStart");
        // Pairs with the removals in onStop, so the activity receives unread callbacks only
        // between start and stop.
        ConversationManagerKit.getInstance().addUnreadWatcher(this);
        ImManager.getInstance().addUnreadWatcher(this);
        super.onStart();
    }

    @Override
    protected void onResume() {
        ImLog.log("MainActivity_cursor", "onResume");
        super.onResume();
        refreshUserState();
    }

    /**
     * An incoming call passed in the "chatInfo" extra. It is consumed and cleared once in
     * refreshUserState.
     */
    private CallModel pendingCallModel;

    /**
     * Runs on every onResume. Guests, and users whose mobile check is "N", cannot swipe and get
     * the blocking fake view. Everyone else gets swiping and no overlay.
     */
    private void refreshUserState() {
        if (binding == null || binding.viewPager == null) {
            return;
        }
        if (UserRepository.getInstance().getUser() == null || "N".equals(UserRepository.getInstance().getUser().getU_mobliechk())) {
            binding.viewPager.setScanScroll(false);
            binding.fakeView.setVisibility(View.VISIBLE);
            binding.fakeView.setClickable(true);
        } else {
            binding.viewPager.setScanScroll(true);
            binding.fakeView.setVisibility(View.GONE);
        }
        refreshMineTabTitle();
        // Stops any current call before dialing the stored call's sender. The field is then
        // cleared so a later resume does not dial again.
        if(pendingCallModel !=null){
            TRTCAVCallImpl trtcavCall = (TRTCAVCallImpl) TRTCAVCallImpl.sharedInstance(App.getAppContext());
            trtcavCall.stopCall();
            trtcavCall.handleDialing(pendingCallModel, pendingCallModel.sender);
            pendingCallModel = null;
        }
        // The pager is rebuilt when the home fragment reports that it needs a reload, or when the
        // find fragment's binding has been released.
        if (getFragmentAt(0) instanceof MainFragment && ((MainFragment) getFragmentAt(0)).needsReload()
                || getFragmentAt(1) instanceof NearShopFragment && ((NearShopFragment) getFragmentAt(1)).isBindingReleased()) {
            initViewPager();
        }
        // The IM activation check runs on every resume, so IM login is retried each time the
        // screen returns.
        checkImStatus();
    }

    @Override
    protected void onStop() {
        ImLog.log("MainActivity_cursor", "onStop");
        ConversationManagerKit.getInstance().removeUnreadWatcher(this);
        ImManager.getInstance().removeUnreadWatcher(this);
        super.onStop();
    }

    /**
     * The fifth tab title shows the guest label when no user is stored. The navigator is redrawn
     * even when the menu list is not ready.
     */
    private void refreshMineTabTitle() {
        if (menus != null && menus.size() >= 5) {
            if (UserRepository.getInstance().getUser() != null) {
                menus.get(4).setTitle("我的");
            } else {
                menus.get(4).setTitle("未登录");
            }

        }
        if (navigator != null) {
            navigator.notifyDataSetChanged();
        }
    }

    /**
     * Returns true and shows a cancel/login dialog when no user is stored. It returns false, with
     * no dialog, for any stored user, including unverified ones.
     */
    private boolean showLoginDialogIfGuest() {
        boolean show = UserRepository.getInstance().getUser() == null;
        if (show) {
            new CusDialog().build(MainActivity.this).setContent("该功能仅登录后才可使用").setCancel("取消", new CusDialog.OnCancelCallback() {
                @Override
                public void onCall() {

                }
            }).setOK("立即登录", new CusDialog.OnOKCallback() {
                @Override
                public void onCall() {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                }
            }).show();
        }
        return show;
    }

    /**
     * Same test as showLoginDialogIfGuest, but it opens the login screen without asking.
     */
    private boolean redirectToLoginIfGuest() {
        boolean show = UserRepository.getInstance().getUser() == null;
        if (show) {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
        }
        return show;
    }

    @Override
    protected void onPause() {
        ImLog.log("MainActivity_cursor", "onPause");
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Exits only if two presses fall within 2000 ms. For example, presses at t and t+1500
        // exit. A second press at t+2500 instead shows the hint again and restarts the window from
        // t+2500.
        long timestamp = System.currentTimeMillis();
        if (timestamp - lastBackPressTime < 2000) {
            super.onBackPressed();
        } else {
            lastBackPressTime = timestamp;
            showToast2("再按一次退出");
        }
    }

    /**
     * Public entry for switching tabs. Only tab 0 is open to guests, and other tabs stay unchanged
     * if the login dialog appears.
     */
    public void selectTab(int i) {
        if (i == 0) {
            binding.viewPager.setCurrentItem(0);
        } else {
            if (!showLoginDialogIfGuest()) {
                binding.viewPager.setCurrentItem(i);
            }
        }
    }

    /**
     * The tab comes from the "const.int" extra. Values 0 to 4 select that tab without animation,
     * and anything else falls back to tab 0.
     */
    private void handleIntentTab(Intent intent) {
        int page = 0;
        if (intent != null) {
            intent.getIntExtra("offer", 0);
            page = intent.getIntExtra("const.int", 0);

        }
        if (page == 1) {
            binding.viewPager.setCurrentItem(page, false);
        } else if (page == 0) {
            binding.viewPager.setCurrentItem(0, false);
        } else if (page == 4) {
            binding.viewPager.setCurrentItem(4, false);
        } else if (page == 2) {
            // For the offer center, the "offer" extra also picks the fragment's inner page,
            // defaulting to 0.
            binding.viewPager.setCurrentItem(2, false);
            if (getFragmentAt(2) instanceof OfferCenterFragment) {
                ((OfferCenterFragment) getFragmentAt(2)).setCurrentPage(intent.getIntExtra("offer", 0));
            }
        } else if (page == 3) {
            binding.viewPager.setCurrentItem(3, false);
        } else {
            binding.viewPager.setCurrentItem(0, false);
        }
    }

    /**
     * Reads a notice stored as JSON and decides whether to show it from its style. "once" shows
     * only while the one-time flag is still true and then clears the flag. "day" shows when the
     * stored day of year differs from today. "start" shows on every call, and any other style
     * shows nothing. Parse errors are caught and logged.
     */
    private void showArtNotice() {
        try {
            String noticeStr = (String) PrefsUtils.getPreference(App.getAppContext(), "art_notice", "");
            if (TextUtils.isEmpty(noticeStr)) {
                return;
            }
            ArtNotice notice = GsonUtils.fromJson(noticeStr, ArtNotice.class);
            boolean show = false;
            // The flag is set to false in the same step it is read, so a "once" notice is never
            // shown again.
            if (TextUtils.equals(notice.getNo_style(), "once")) {
                show = (boolean) PrefsUtils.getPreference(App.getAppContext(), "art_notice_once", true);
                PrefsUtils.putPreference(App.getAppContext(), "art_notice_once", false);
            } else if (TextUtils.equals(notice.getNo_style(), "day")) {
                int day = (int) PrefsUtils.getPreference(App.getAppContext(), "art_notice_day", 0);
                int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                show = day != currentDay;
                // The current day is stored whether or not the notice shows. A second call on the
                // same day therefore sees a match and stays hidden.
                PrefsUtils.putPreference(App.getAppContext(), "art_notice_day", currentDay);
            } else if (TextUtils.equals(notice.getNo_style(), "start")) {
                show = true;
            }
            // A notice without an image uses the text dialog, and one with an image uses the image
            // dialog.
            if (show) {
                if (TextUtils.isEmpty(notice.getNo_img())) {
                    ArtNoticeHelper.getInstance().showNoticeDialog(MainActivity.this, notice);
                } else {
                    ArtNoticeHelper.getInstance().showNoticeImageDialog(MainActivity.this, notice);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries an app-market route first. If that returns false, a browser value of "0" starts the
     * in-app APK download, and any other value opens the URL in an external viewer.
     */
    private void handleUpgrade(Upgrade upgrade) {

        if (AppMarketUtils.gotoMarketBrand(this, upgrade)) {

        } else {
            if (TextUtils.equals(upgrade.getBrowser(), "0")) {
                ApkUpdater.startUpdate(this, upgrade.getUrl(), upgrade.getVersion());
            } else {
                try {
                    Uri uri = Uri.parse(upgrade.getUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void checkImStatus() {
        checkImLogin();
    }

    /**
     * Wraps the count as an "im" event for the message tab and also sets the app icon badge to the
     * same number. Errors from either step are caught and logged.
     */
    private void pushUnreadCount(int count) {
        try {
            MessageEvent msg = new MessageEvent();
            msg.setCount(count);
            msg.setType("im");
            msg.setShowCount(true);
            msg.setShowRed(false);
            updateTabBadge(msg);
            ShortcutBadger.applyCount(App.getAppContext(), count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for guests. Otherwise it fetches user data, updates the IM profile, starts the
     * shop membership check, and fetches order counts for users whose shop_status parses to 2. All
     * other users get an empty stream, so onSuccess never runs and the account-tab badge is left
     * unchanged.
     */
    private void loadUserBadges() {
        if (UserRepository.getInstance().getUser() == null) {
            return;
        }

        RemoteServer.get().userData()
                .flatMap(new Function<Bean<UserData>, Observable<Bean<OrderCount>>>() {
                    @Override
                    public Observable<Bean<OrderCount>> apply(Bean<UserData> userDataBean) throws Exception {
                        if (userDataBean != null && userDataBean.getData() != null) {
                            ImProfileManager.getInstance().updateProfile(userDataBean.getData());
                            checkShopVipStatus(userDataBean.getData());
                            if (userDataBean.getData() != null && CommonUtils.parseInt(userDataBean.getData().getShop_status()) == 2) {
                                return RemoteServer.get().orderCountForSaler();
                            }
                        }
                        return Observable.empty();
                    }
                })
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<OrderCount>>(this) {
                    @Override
                    public void onSuccess(Bean<OrderCount> orderCountBean) {
                        handleOrderCount(orderCountBean);
                    }

                    // Paid and refund counts are added together for the badge. For example, "2"
                    // paid and "1" refund show a new-order dialog and a badge of 3. Zero counts or
                    // missing data clear the badge.
                    public void handleOrderCount(Bean<OrderCount> bean) {
                        MessageEvent event = new MessageEvent();
                        event.setType("mine");
                        boolean hasData = bean != null && bean.getData() != null;
                        final int paied = hasData ? CommonUtils.parseInt(bean.getData().getPaied()) : 0;
                        final int refund = hasData ? CommonUtils.parseInt(bean.getData().getRefund()) : 0;
                        if (hasData && (paied > 0 || refund > 0)) {
                            showNewOrderDialog();
                            event.setShowRed(false);
                            event.setShowCount(true);
                            event.setCount(paied + refund);
                        } else {
                            event.setCount(0);
                            event.setShowRed(false);
                            event.setShowCount(false);
                        }
                        updateTabBadge(event);
                    }
                });
    }

    /**
     * Routes an event to a tab by its type. "im" goes to index 3, "offer" to index 2, and "mine"
     * to index 4. Events arriving before the navigator exists, or before all five menus exist, are
     * dropped.
     */
    public void updateTabBadge(MessageEvent event) {
        if (navigator == null) {
            return;
        }
        if (event != null && menus != null && menus.size() >= 5) {
            try {
                if (TextUtils.equals(event.getType(), "im")) {
                    MainMenu mainMenu = menus.get(3);
                    mainMenu.setCount(event.getCount());
                    mainMenu.setShowCount(event.isShowCount());
                    mainMenu.setShowRed(event.isShowRed());

                    navigator.notifyDataSetChanged();
                    // For IM events, the count is also saved to preferences and the home and find
                    // fragments are told to refresh their own message badges.
                    PrefsUtils.putPreference(App.getAppContext(), "show_msg_count", event.getCount());
                    if (getFragmentAt(0) instanceof MainFragment) {
                        ((MainFragment) getFragmentAt(0)).updateUnreadCount();
                    }
                    if (getFragmentAt(1) instanceof NearShopFragment) {
                        ((NearShopFragment) getFragmentAt(1)).updateMsgBadge();
                    }
                } else if (TextUtils.equals(event.getType(), "offer")) {
                    // Offer events change only the dot and count visibility. The stored count is
                    // kept.
                    MainMenu mainMenu = menus.get(2);
                    mainMenu.setShowCount(event.isShowCount());
                    mainMenu.setShowRed(event.isShowRed());
                    navigator.notifyDataSetChanged();
                } else if (TextUtils.equals(event.getType(), "mine")) {
                    MainMenu mainMenu = menus.get(4);
                    mainMenu.setCount(event.getCount());
                    mainMenu.setShowCount(event.isShowCount());
                    mainMenu.setShowRed(event.isShowRed());
                    navigator.notifyDataSetChanged();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The first-run flag is cleared before the dialog is built, so the dialog appears at most once
     * even if building it fails. The dialog cannot be cancelled, so one of the two buttons must be
     * chosen.
     */
    private void showRoleSelectDialog() {
        try {
            PrefsUtils.putPreference(App.getAppContext(), "show_role_select", false);
            final Dialog dialog = new Dialog(this, R.style.dialog_style);
            View formView = LayoutInflater.from(this).inflate(R.layout.dialog_is_repair, null, false);
            TextView yesView = formView.findViewById(R.id.yes);
            TextView noView = formView.findViewById(R.id.no);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.getDecorView().setPadding(0, 0, 0, 0);
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            dialog.setContentView(formView);
            dialog.show();
            dialog.setCancelable(false);
            // "Yes" stores app style 2 and "no" stores 1. Each also pushes the style into the home
            // fragment when it is at index 0.
            yesView.setOnClickListener(view -> {
                PrefsUtils.putPreference(App.getAppContext(), "pu_app_style", 2);
                if (fragments != null && fragments.size() > 0) {
                    if (fragments.get(0) instanceof MainFragment) {
                        ((MainFragment) fragments.get(0)).setAppStyle(2);
                    }
                }
                // The update check continues from here only when the role-tip flag is already
                // false. Otherwise this path does not start it.
                if (!(boolean) PrefsUtils.getPreference(App.getAppContext(), "show_role_tip", true)) {
                    checkUpdate();
                }
                dialog.dismiss();
            });
            noView.setOnClickListener(view -> {
                PrefsUtils.putPreference(App.getAppContext(), "pu_app_style", 1);
                if (fragments != null && fragments.size() > 0) {
                    if (fragments.get(0) instanceof MainFragment) {
                        ((MainFragment) fragments.get(0)).setAppStyle(1);
                    }
                }
                if (!(boolean) PrefsUtils.getPreference(App.getAppContext(), "show_role_tip", true)) {
                    checkUpdate();
                }
                dialog.dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * First link of the startup chain. Its success and failure paths both lead, directly or
     * through showUpgradeDialog, to showArtNotice and loadUserBadges, except when an upgrade
     * dialog is actually shown.
     */
    private void checkUpdate() {
        RemoteServer.get().update()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Upgrade>>(this) {
                    @Override
                    public void onSuccess(Bean<Upgrade> upgradeBean) {
                        handleUpdateResult(upgradeBean);
                    }

                    public void handleUpdateResult(Bean<Upgrade> bean) {
                        showUpgradeDialog(bean);
                    }

                    // A failed update request still runs the notice and badge steps, so they do
                    // not depend on the update server.
                    @Override
                    public boolean onFail() {
                        showArtNotice();
                        loadUserBadges();
                        return true;
                    }
                });

    }

    /**
     * Skips straight to the notice and badge steps when there is no data or the server version is
     * not greater than the installed one. A shown upgrade dialog does not trigger them.
     */
    private void showUpgradeDialog(Bean<Upgrade> bean) {
        if (bean.getData() == null || !CommonUtils.isVersionGreater(bean.getData().getVersion(), CommonUtils.getVersionName(MainActivity.this))) {
            showArtNotice();
            loadUserBadges();
            return;
        }
        // The last argument is true only for non-forced updates, that is, when update is not 1.
        final CusDialog dialog = new CusDialog().buildLink(MainActivity.this, bean.getData().getVersion() + "\n\n" + bean.getData().getInfo(), getResources().getColor(R.color.blue), getResources().getColor(R.color.blue), bean.getData().getUpdate() != 1);
        dialog.setOK("开始升级", new CusDialog.OnOKCallback() {
            @Override
            public void onCall() {
                handleUpgrade(bean.getData());
            }
        });
        // 0 and 4 are View.VISIBLE and View.INVISIBLE, so the extra web link is visible only when
        // load_web is true.
        dialog.setLoad("", bean.getData().isLoad_web() ? 0 : 4, new CusDialog.OnLoadCallback() {
            @Override
            public void onCall() {
                try {
                    Uri uri = Uri.parse(bean.getData().getUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Forced updates (update == 1) use showAlways on every check. Optional ones show at most
        // once per day of year, tracked in update_day. On a day already used, the chain moves on
        // to the notice and badges instead.
        if (bean.getData().getUpdate() == 1) {
            dialog.showAlways();
        } else {
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            int pendingDay = (int) PrefsUtils.getPreference(MainActivity.this, "update_day", 0);
            if (pendingDay != currentDay) {
                PrefsUtils.putPreference(MainActivity.this, "update_day", currentDay);
                dialog.show();
            } else {
                showArtNotice();
                loadUserBadges();
            }
        }
    }

    @Override
    public void updateUnread(int count) {
        pushUnreadCount(count);
    }

    @Override
    public void onUnreadChanged(int count) {
        pushUnreadCount(count);
    }

    /**
     * Converts end_time from seconds to milliseconds by appending "000". For example, "1700000000"
     * becomes 1700000000000. An empty or zero value skips every reminder. Time is measured from
     * the current day plus one second. Expired memberships within seven days get at most three
     * dialogs per day. Memberships with 7 to 30 days left get one dialog per day, subject to the
     * three-day snooze. Memberships with 7 days or fewer left get at most three dialogs per day.
     */
    private void checkVipExpiry(Bean<ShopVipStatus> bean) {
        ShopVipStatus shopVipStatus = bean.getData();
        long end = 0;
        if (!TextUtils.isEmpty(shopVipStatus.getEnd_time())) {
            end = CommonUtils.parseLong(shopVipStatus.getEnd_time() + "000");
        }

        if (end > 0) {
            long currentTimestamp = System.currentTimeMillis();
            int date = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            long nowTime = DateUtils.parseDateTime(DateUtils.formatDate(currentTimestamp) + " 00:00:01");
            if (nowTime >= end) {
                // 已经过期
                long day = nowTime - end;
                // Expired for less than 7 days, which is 604,800,000 ms. When the stored day
                // changes, the per-day counter resets to 0, and the dialog shows while the counter
                // is below 3.
                if (day >= 0 && day < 7 * 24 * 60 * 60 * 1000) {
                    int pendingDate = (int) PrefsUtils.getPreference(App.getAppContext(), "vip_dialog_show_out_7", 0);
                    if (pendingDate != date) {
                        PrefsUtils.putPreference(App.getAppContext(), "vip_dialog_show_out_7", date);
                        PrefsUtils.putPreference(App.getAppContext(), "vip_dialog_show_out_7_time", 0);
                    }
                    int count = (int) PrefsUtils.getPreference(App.getAppContext(), "vip_dialog_show_out_7_time", 0);
                    if (count < 3) {
                        PrefsUtils.putPreference(App.getAppContext(), "vip_dialog_show_out_7_time", count + 1);
                        showVipDialog(shopVipStatus, true, 0);
                    }

                }
            } else {
                long time = end - nowTime;
                // Days left are rounded up. For example, 10.2 days of remaining time gives 11, and
                // 12 hours gives 1.
                int day = (int) Math.ceil(time / (1000 * 60 * 60 * 24.00f));
                if (day == 0) {
                    day = 1;
                }
                // Strictly between 7 and 30 days left. The dialog needs a new day of year and at
                // least 3 days since the stored "no tip" time. A stored value of 0 always passes
                // the 3-day test.
                if (time < 30L * 24 * 60 * 60 * 1000 && time > 7 * 24 * 60 * 60 * 1000) {
                    int pendingDate = (int) PrefsUtils.getPreference(App.getAppContext(), "vip_dialog_show_30", 0);
                    long pendingInt = (long) PrefsUtils.getPreference(App.getAppContext(), "vip_xufei_no_tip", 0L);

                    if (pendingDate != date && (nowTime - pendingInt) / (1000 * 60 * 60 * 24.00f) >= 3) {
                        PrefsUtils.putPreference(App.getAppContext(), "vip_dialog_show_30", date);
                        PrefsUtils.putPreference(App.getAppContext(), "vip_xufei_no_tip", 0L);
                        showVipDialog(shopVipStatus, false, day);
                    }
                } else if (time > 0 && time <= 7 * 24 * 60 * 60 * 1000) {
                    int pendingDate = (int) PrefsUtils.getPreference(App.getAppContext(), "vip_dialog_show_7", 0);
                    if (pendingDate != date) {
                        PrefsUtils.putPreference(App.getAppContext(), "vip_dialog_show_7", date);
                        PrefsUtils.putPreference(App.getAppContext(), "vip_dialog_show_7_time", 0);
                    }
                    int count = (int) PrefsUtils.getPreference(App.getAppContext(), "vip_dialog_show_7_time", 0);
                    if (count < 3) {
                        PrefsUtils.putPreference(App.getAppContext(), "vip_dialog_show_7_time", count + 1);
                        showVipDialog(shopVipStatus, false, day);
                    }

                }
            }
        }

    }

    /**
     * When state is true the dialog shows the expired text. Otherwise it shows the remaining days
     * in red. The "no tip" button is visible only when day is between 8 and 29 inclusive, which
     * matches the 30-day reminder window.
     */
    private void showVipDialog(ShopVipStatus shopVipStatus, boolean state, int day) {
        try {
            final Dialog dialog = new Dialog(this, R.style.dialog_style);
            View formView = LayoutInflater.from(this).inflate(R.layout.dialog_vip_shop, null, false);
            ImageView closeView = formView.findViewById(R.id.close);
            TextView dayText = formView.findViewById(R.id.day_text);
            TextView xufei = formView.findViewById(R.id.xufei);
            TextView noTip = formView.findViewById(R.id.no_tip);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.getDecorView().setPadding(0, 0, 0, 0);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            dialog.setContentView(formView);
            dialog.show();
            if (state) {
                noTip.setVisibility(View.INVISIBLE);
                dayText.setText("您的商家权益已过期，立即续费畅享商家权益~");
            } else {
                String space = "<font color='#e7181e'>" + day + "</font>";
                dayText.setText(Html.fromHtml("您的商家权益仅剩" + space + "天，为了不影响您的使用，请尽快续费哦~"));
                if (day > 7 && day < 30) {
                    noTip.setVisibility(View.VISIBLE);
                } else {
                    noTip.setVisibility(View.INVISIBLE);
                }
            }
            // Showing the dialog clears any earlier snooze. Only pressing "no tip" sets a new
            // snooze time, which the 30-day branch then measures its 3 days from.
            PrefsUtils.putPreference(App.getAppContext(), "vip_xufei_no_tip", 0L);
            // The renew button passes the membership type and shop status to the payment screen as
            // a map of extras.
            xufei.setOnClickListener(v -> {
                dialog.dismiss();
                Intent intent = new Intent(MainActivity.this, RegisterMoneyActivity.class);
                Map<String, Object> map = new HashMap<>();
                map.put("shop_type", shopVipStatus.getType());
                map.put("shop_status", shopVipStatus.getShop_status());
                IntentMapUtils.putMapInIntent(intent, map);
                startActivity(intent);

            });
            noTip.setOnClickListener(v -> {
                PrefsUtils.putPreference(App.getAppContext(), "vip_xufei_no_tip", System.currentTimeMillis() + 0L);
                dialog.dismiss();
            });
            closeView.setOnClickListener(v -> {
                dialog.dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The accept button jumps to the last fragment index known to the fragment manager. When that
     * list is null or empty, it jumps to tab 4 instead.
     */
    private void showNewOrderDialog() {
        new CusDialog().build(MainActivity.this, R.layout.dialog_inform).setContent("掌柜的，您有新的订单哦，请尽快处理！").setBackgroundTransparent(true).setOK("立即处理", new CusDialog.OnOKCallback() {
            @Override
            public void onCall() {
                if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
                    binding.viewPager.setCurrentItem(getSupportFragmentManager().getFragments().size() - 1);
                } else {
                    binding.viewPager.setCurrentItem(4);
                }
            }
        }).setCancel("我知道了", new CusDialog.OnCancelCallback() {
            @Override
            public void onCall() {

            }
        }).show();
    }

    /**
     * The expiry reminders and the shop-info prompt run inside the map step. The Boolean it
     * returns is always false, and the subscriber ignores it.
     */
    private void checkShopVipStatus(final UserData userData) {
        RemoteServer.get().getShopVipStatus()
                .compose(RxSchedulers.composeSchedulers())
                .map(new Function<Bean<ShopVipStatus>, Boolean>() {
                    @Override
                    public Boolean apply(Bean<ShopVipStatus> vipStatus) throws Exception {
                        if (vipStatus != null && vipStatus.getData() != null) {
                            checkVipExpiry(vipStatus);//判断是否过期 提示商家权益过期 并转跳续费
                            if (isVipRenewalPending(userData, vipStatus.getData())) {
                                promptShopInfoCompletion(userData);
                            }
                        }
                        return false;
                    }
                })
                .subscribe(new TObserver<Boolean>(this) {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        handleVipStatus(aBoolean);
                    }

                    public void handleVipStatus(Boolean bool) {
                    }
                });
    }


    /**
     * True only for a non-null user whose shop_status is 2, whose type is "xufei", and whose
     * end_time in seconds is not yet past. In addition, the user must either have no brands
     * without the all-brands flag "1", or be missing a nickname, pct, shop style, info, or any
     * main_part entry.
     */
    private boolean isVipRenewalPending(UserData userData, ShopVipStatus bean) {
        if (userData == null) {
            return false;
        }
        if (CommonUtils.parseInt(bean.getShop_status()) != 2) {
            return false;
        }
        if (!TextUtils.equals(bean.getType(), "xufei")) {
            return false;
        }
        if (CommonUtils.parseLong(bean.getEnd_time()) * 1000 < System.currentTimeMillis()) {
            return false;
        }
        if (!TextUtils.equals(userData.getPu_all_brands(), "1") && (userData.getPu_brands() == null || userData.getPu_brands().size() <= 0)) {
            return true;
        }
        return TextUtils.isEmpty(userData.getU_nickname())
                || TextUtils.isEmpty(userData.getPu_pct())
                || TextUtils.isEmpty(userData.getShop_style())
                || TextUtils.isEmpty(userData.getPu_info())
                || userData.getMain_part() == null
                || userData.getMain_part().size() == 0;
    }

    /**
     * The prompt passes the user data object to the shop-info screen under the "const.obj" key.
     */
    private void promptShopInfoCompletion(UserData userData) {
        new CusDialog().build(MainActivity.this, R.layout.dialog_inform).setContent("掌柜的，您还没有完善店铺信息哦").setBackgroundTransparent(true).setOK("马上完善", new CusDialog.OnOKCallback() {
            @Override
            public void onCall() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("const.obj", userData);
                startActivityWithBundle(ShopMsgFinishActivity.class, bundle);
            }
        }).setCancel("下次再说", new CusDialog.OnCancelCallback() {
            @Override
            public void onCall() {

            }
        }).show();
    }

    /**
     * Positions follow the tabs' own list. Out-of-range or empty lists give null, so
     * callers test with instanceof before casting.
     */
    private Fragment getFragmentAt(int i) {
        if (getSupportFragmentManager() == null) {
            return null;
        }
        if (fragments != null && fragments.size() > 0) {
            if (fragments.size() > i) {
                return fragments.get(i);
            }
        }
        return null;
    }


    @Override
    protected void onDestroy() {
        // Clears the stored push message and its flag, and stops location updates, when the
        // activity is destroyed.
        PrefsUtils.putPreference(App.getAppContext(), "im_push_msg_json", "");
        PrefsUtils.putPreference(App.getAppContext(), "im_push_msg", false);
        LocationHelper.getInstance().stopLocation();
        super.onDestroy();
    }


    /**
     * Decides whether to log in to IM from the server's activation answer. An "isact" value of "Y"
     * always logs in. Otherwise, login happens when no login time is stored, or when
     * DateUtils.diffDays between the stored time and now is at most the server's cacheDate.
     */
    void checkImLogin() {
        RemoteServer.get().checkImActUser()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<ImActUser>>(this) {
                    @Override
                    public void onSuccess(Bean<ImActUser> imActUser) {
                        handleImActUser(imActUser);
                    }

                    public void handleImActUser(Bean<ImActUser> b) {
                        if (b == null) return;
                        imActStatus = b.getData().getIsact();
                        String cacheDate = b.getData().getCacheDate();
                        if (b.getData().getIsact().equals("Y")) {
                            initImLogin();
                        } else {
                            String times = (String) PrefsUtils.getPreference(MainActivity.this, ImConfig.timeKey, "");
                            if (TextUtils.isEmpty(times)) {
                                initImLogin();
                            } else {
                                // The stored time is the millisecond string written by
                                // initImLogin, and cacheDate is parsed as a long for the
                                // comparison.
                                long diffMillis = DateUtils.diffDays(Long.parseLong(times), System.currentTimeMillis());
                                if (diffMillis <= Long.parseLong(cacheDate))
                                    initImLogin();
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    //初始化im
    public void initImLogin() {
        // The timestamp is written before login is attempted, so the window checked in
        // checkImLogin counts from this call even if the login fails.
        PrefsUtils.putPreference(MainActivity.this, ImConfig.timeKey, System.currentTimeMillis() + "");
        // The unread listener is replaced on every call, so IM totals always reach the message
        // badge through pushUnreadCount.
        ImManager.getInstance().setUnreadListener(new ImManager.UnreadListener() {
            @Override
            public void onUnreadCount(int totalUnread) {
                pushUnreadCount(totalUnread);
            }
        });
        // Login runs only when the IM SDK is not already logged in. Conversations are loaded only
        // after a successful login.
        if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
            ImManager.getInstance().login(new ImManager.LoginCallback() {
                @Override
                public void onLoginResult(boolean success) {
                    if (success) {
                        ImManager.getInstance().loadConversations();
                    }
                }
            });
        }
    }

    private Map<String, Object> extraParams = null;

    /**
     * 显示广告图片弹窗，点图片执行 onAdClick，并上报曝光
     */
    private void showArtImageDialog(Activity activity, PjlNads bean) {
        // The dialog fills the screen over a transparent background. The image is loaded with
        // Glide from the ad's image URL.
        try {
            String p = (String) PrefsUtils.getPreference(App.getAppContext(), "art_notice_img", "");
            final Dialog dialog = new Dialog(activity, R.style.dialog_style);
            View formView = LayoutInflater.from(activity).inflate(R.layout.dialog_art_img1, null, false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.shape_transpant_empty_20));
            window.setAttributes(lp);
            dialog.setContentView(formView);
            ImageView artImage = formView.findViewById(R.id.art_img);
            Glide.with(activity).load(bean.getAds_img()).into(artImage);
            artImage.setOnClickListener(v -> {
                onAdClick(bean, 90);
            });
            // Tapping anywhere outside the image, or on the close icon, dismisses the dialog. The
            // image's own click listener handles image taps, so those do not close it.
            formView.setOnClickListener(v -> {
                dialog.dismiss();
            });
            ImageView closeView = formView.findViewById(R.id.close);
            closeView.setOnClickListener(view -> dialog.dismiss());
            // The impression for ad position 90 is reported before the dialog is shown, and a tap
            // on the image reports a click for the same position.
            reportAdShow(bean.getAds_id(), 90);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
