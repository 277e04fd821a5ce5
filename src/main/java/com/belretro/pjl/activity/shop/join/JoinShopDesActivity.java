/*
 * Loads one listing by the id passed in the intent and shows it as a detail page with a banner,
 * tags, contact rows, extra links, up to three content pages with an icon tab strip, and an apply
 * form. initData starts the listing request and, for a logged-in user, a profile request. The
 * listing response reaches bindShopInfo, which sets themeColor, fills the rows, splits the links
 * with bindLinks, then builds the page fragments and calls initTabs. zsInfo stays null until that
 * response arrives, so most click handlers check it first. pageChanged links the pager's
 * page-selected listener to its height-change listener.
 */
package com.belretro.pjl.activity.shop.join;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sxu.shadowdrawable.ShadowDrawable;
import com.view.magicindicator.ViewPagerHelper;
import com.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.view.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.belretro.binding.GlideImageLoader2;
import com.belretro.binding.R;
import com.belretro.pjl.activity.fac.supershop.SuperShopActivity;
import com.belretro.pjl.activity.shop.join.fragment.ShopJieShaoFragment;
import com.belretro.pjl.activity.shop.join.fragment.TiaoJianFragment;
import com.belretro.pjl.activity.shop.join.fragment.YouShiFragment;
import com.belretro.pjl.adapter.HomeMainViewPagerAdapter;
import com.belretro.pjl.adapter.ShopJoinWayAdapter;
import com.belretro.pjl.adapter.ZsTagAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.bean.ZsInfo;
import com.belretro.pjl.bean.ZsMenu;
import com.belretro.pjl.databinding.ActivityJoinShopDesBinding;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.AppUtils;
import com.belretro.pjl.utils.ClipboardUtils;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.ShareUtils;
import com.belretro.pjl.utils.json.GsonUtils;
import com.belretro.pjl.view.CusDialog;
import com.belretro.pjl.view.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JoinShopDesActivity extends BaseActivity<ActivityJoinShopDesBinding> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Null until the listing request returns data; assigned in bindShopInfo and read by the click,
     * long-click, apply and report handlers.
     */
    private ZsInfo zsInfo;
    private String shopId;

    /**
     * Kept in step with titles: every page adds one entry to each list, and the size of titles
     * sets the tab count in initTabs.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private HomeMainViewPagerAdapter pagerAdapter;

    /**
     * Replaced in bindShopInfo only by a config color that passes CommonUtils.isHexColor; every
     * tint in updateTabSelection and the apply button shadow is parsed from this value.
     */
    private String themeColor = "";
    /**
     * Set when a page is selected and cleared by the next height-change callback, so only the
     * first height change after a page switch schedules relayoutPager.
     */
    private boolean pageChanged;

    /**
     * Reads the listing id, starts both requests, then registers listeners. The listeners are live
     * before any data arrives, which is why handlers that use zsInfo check it for null.
     */
    @Override
    protected void initData() {
        shopId = null;
        if (getIntent() != null) {
            shopId = getIntent().getStringExtra("const.KEY");
        }
        showLoading();
        loadShopInfo(shopId);
        loadUserData();
        binding.phoneContainMenu.setOnClickListener(this);
        binding.imContain.setOnClickListener(this);
        binding.applyContain.setOnClickListener(this);
        binding.apply.setOnClickListener(this);
        binding.imgCatalogue.setOnClickListener(this);
        binding.loadMore.setOnClickListener(this);
        binding.backWhiteImg.setOnClickListener(this);
        binding.whiteShare.setOnClickListener(this);
        binding.phoneContain.setOnClickListener(this);
        binding.brandContain.setOnClickListener(this);
        binding.emailContain.setOnClickListener(this);
        binding.webContain.setOnClickListener(this);
        binding.addressContain.setOnClickListener(this);

        binding.brandContain.setOnLongClickListener(this);
        binding.phoneContain.setOnLongClickListener(this);
        binding.emailContain.setOnLongClickListener(this);
        binding.webContain.setOnLongClickListener(this);
        binding.addressContain.setOnLongClickListener(this);
    }

    /**
     * Runs only when a user session exists; it fills the apply form's phone field with the account
     * mobile number when that number is non-empty.
     */
    private void loadUserData() {
        if (UserRepository.getInstance().getUser() != null) {
            showLoading();
            RemoteServer.get().userData()
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver<Bean<UserData>>(JoinShopDesActivity.this) {
                        @Override
                        public void onSuccess(Bean<UserData> userDataBean) {
                            handleUserData(userDataBean);
                        }

                        private void handleUserData(Bean<UserData> userDataBean) {
                            if (userDataBean != null && userDataBean.getData() != null) {
                                if (!TextUtils.isEmpty(userDataBean.getData().getU_mobile())) {
                                    binding.editPhone.setText(userDataBean.getData().getU_mobile());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * A null response or null data ends the flow here: nothing is bound, zsInfo stays null and no
     * pages or tabs are built.
     */
    private void loadShopInfo(String shopId) {
        RemoteServer.get().getZsInfo(shopId)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<ZsInfo>>(this) {
                    @Override
                    public void onSuccess(Bean<ZsInfo> zsInfobean) {
                        handleShopInfo(zsInfobean);
                    }

                    private void handleShopInfo(Bean<ZsInfo> zsInfobean) {
                        if (zsInfobean == null || zsInfobean.getData() == null) return;
                        bindShopInfo(zsInfobean.getData());
                    }
                });
    }

    /**
     * Step order matters: themeColor must be settled before updateTabSelection and
     * applyThemeShadow parse it, and the fragment lists must be filled before initTabs builds the
     * pager from them.
     */
    private void bindShopInfo(ZsInfo zsInfo) {
        if (zsInfo.getZsl_config() != null) {
            if (!TextUtils.isEmpty(zsInfo.getZsl_config().getColor()) && CommonUtils.isHexColor(zsInfo.getZsl_config().getColor())) {
                themeColor = zsInfo.getZsl_config().getColor();
            }
        }
        this.zsInfo = zsInfo;
        binding.banner.setImages(zsInfo.getZsl_imgs()).setImageLoader(new GlideImageLoader2())
                .setStartIndex(0)
                .setBannerStyle(1)
                .setDelayTime(4000).start();
        binding.showName.setText(zsInfo.getZsl_showname());
        binding.zslHot.setText(zsInfo.getZsl_hot());
        if (TextUtils.isEmpty(zsInfo.getZsl_hot())) {
            binding.zslHot.setVisibility(View.GONE);
        } else {
            binding.zslHot.setVisibility(View.VISIBLE);
        }
        // The tag list is hidden when it is null, empty, or when its first tag is empty; otherwise
        // tags wrap in rows through a FlexboxLayoutManager.
        if (zsInfo.getZsl_tags() == null || zsInfo.getZsl_tags().size() <= 0 || TextUtils.isEmpty(zsInfo.getZsl_tags().get(0))) {
            binding.zsTagRecyclerView.setVisibility(View.GONE);
        } else {
            ZsTagAdapter zsTagAdapter = new ZsTagAdapter(zsInfo.getZsl_tags());
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP);
            binding.zsTagRecyclerView.setLayoutManager(layoutManager);
            binding.zsTagRecyclerView.setAdapter(zsTagAdapter);
            binding.zsTagRecyclerView.setVisibility(View.VISIBLE);
        }
        // Passing the phone menu view makes the phone item the highlighted one at first; the chat
        // and apply items get the outlined style.
        updateTabSelection(binding.phoneContainMenu);
        applyThemeShadow(themeColor);
        // Counts visible contact rows (web, email, address, phone, brand) and then the extra
        // links; the total decides the load-more toggle and whether the contact block is shown at
        // all.
        int allCount = 0;
        if (TextUtils.isEmpty(zsInfo.getZsl_web())) {
            /*网址*/
            binding.webContain.setVisibility(View.GONE);
        } else {
            allCount++;
            binding.webText.setText(zsInfo.getZsl_web());
            binding.webContain.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(zsInfo.getZsl_email())) {
            binding.emailContain.setVisibility(View.GONE);
        } else {
            allCount++;
            binding.emailText.setText(zsInfo.getZsl_email());
            binding.emailContain.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(zsInfo.getZsl_addr())) {
            /*地址*/
            binding.addressContain.setVisibility(View.GONE);
        } else {
            allCount++;
            binding.addrText.setText(zsInfo.getZsl_addr());
            binding.addressContain.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(zsInfo.getZsl_maintel())) {
            /*电话*/
            binding.phoneContain.setVisibility(View.GONE);
        } else {
            allCount++;
            binding.phoneText.setText(zsInfo.getZsl_maintel());
            binding.phoneContain.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(zsInfo.getZsl_zhuying())) {
            /*主营品牌*/
            binding.brandContain.setVisibility(View.GONE);
        } else {
            allCount++;
            binding.expandableText.setText(zsInfo.getZsl_zhuying());
            binding.brandContain.setVisibility(View.VISIBLE);
        }
        // bindLinks gets the count before the links are added, so it knows how many of the first
        // five slots are still free. Example: 3 rows and 4 links give bindLinks(3), then allCount
        // becomes 7.
        if (this.zsInfo.getZsl_links() != null && this.zsInfo.getZsl_links().size() > 0) {
            //其他入驻方式
            bindLinks(allCount);
            allCount += this.zsInfo.getZsl_links().size();
        }
        // Runs after bindLinks and so has the final say on load-more. Example: 2 rows and 3 links
        // put all links inline and give a total of 5, so the toggle is hidden.
        if (allCount > 5) {
            /*展开或者收回*/
            binding.loadMore.setVisibility(View.VISIBLE);
        } else {
            binding.loadMore.setVisibility(View.GONE);
        }
        if (allCount == 0) {
            binding.imgBrand.setVisibility(View.GONE);
            binding.msgContain.setVisibility(View.GONE);
        } else {
            binding.imgBrand.setVisibility(View.VISIBLE);
            binding.msgContain.setVisibility(View.VISIBLE);
        }
        // A single-line brand text is right-aligned and a longer one left-aligned.
        if (binding.expandableText.getLineCount() == 1) {
            binding.expandableText.setGravity(Gravity.RIGHT);
        } else {
            binding.expandableText.setGravity(Gravity.LEFT);
        }

        /*fragments*/
        ShopJieShaoFragment shopJieShaoFragment = ShopJieShaoFragment.newInstance(zsInfo);
        // The intro page is always added; the other two pages are added only when their text is
        // non-empty, so there are one to three pages.
        titles.add("");
        fragments.add(shopJieShaoFragment);

        if (!TextUtils.isEmpty(zsInfo.getZsl_youshi())) {
            YouShiFragment youShiFragment = YouShiFragment.newInstance(zsInfo);
            titles.add("");
            fragments.add(youShiFragment);
        }

        if (!TextUtils.isEmpty(zsInfo.getZsl_tiaojian())) {
            TiaoJianFragment tiaoJianFragment = TiaoJianFragment.newInstance(zsInfo);
            titles.add("");
            fragments.add(tiaoJianFragment);
        }
        initTabs();
    }

    /**
     * The links arrive as plain objects, so they are written to JSON and read back as typed link
     * beans. The first (5 - basCount) links go to the always-visible list and the rest to the
     * collapsed list. Example: basCount 3 and 4 links give cc = 2, so indices 0 and 1 are inline
     * and 2 and 3 are collapsed. With basCount 5 or more, every link is collapsed and the inline
     * list is hidden.
     */
    private void bindLinks(int basCount) {
        List<Object> objects = zsInfo.getZsl_links();
        String json = new Gson().toJson(objects);
        List<ZsInfo.ZslLinkBean> linkBeans = GsonUtils.getGson().fromJson(json, new TypeToken<List<ZsInfo.ZslLinkBean>>() {
        }.getType());
        if (linkBeans == null || linkBeans.size() <= 0) return;
        List<ZsInfo.ZslLinkBean> inLinkBeans = new ArrayList<>();
        List<ZsInfo.ZslLinkBean> outLinkBeans = new ArrayList<>();
        if (basCount >= 5) {
            outLinkBeans.addAll(linkBeans);
            binding.linkRecyclerView.setVisibility(View.GONE);
        } else {
            int cc = 5 - basCount;
            for (int i = 0; i < linkBeans.size(); i++) {
                ZsInfo.ZslLinkBean zslLinkBean = linkBeans.get(i);
                if (i < cc) {
                    inLinkBeans.add(zslLinkBean);
                } else {
                    outLinkBeans.add(zslLinkBean);
                }
            }
            binding.linkRecyclerView.setVisibility(View.VISIBLE);
        }
        // The collapsed list always starts hidden; the load_more click is what reveals it.
        binding.recyclerView.setVisibility(View.GONE);
        if (inLinkBeans.size() > 0) {
            ShopJoinWayAdapter shopJoinWayAdapter = new ShopJoinWayAdapter(inLinkBeans);
            binding.linkRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            binding.linkRecyclerView.setAdapter(shopJoinWayAdapter);
            shopJoinWayAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    onLinkClick(adapter, view, position);
                }
            });
            shopJoinWayAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
                @Override
                public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // A long-press copies the link's value, while a tap in onLinkClick acts mostly
                    // on its key.
                    ZsInfo.ZslLinkBean zslLinkBean = (ZsInfo.ZslLinkBean) adapter.getData().get(position);
                    copyAndToast(zslLinkBean.getValue());
                    return true;
                }
            });
        }
        if (outLinkBeans.size() > 0) {
            binding.loadMore.setVisibility(View.VISIBLE);
            ShopJoinWayAdapter shopJoinWayAdapter = new ShopJoinWayAdapter(outLinkBeans);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerView.setAdapter(shopJoinWayAdapter);
            shopJoinWayAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    onLinkClick(adapter, view, position);
                }
            });
            shopJoinWayAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
                @Override
                public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                    ZsInfo.ZslLinkBean zslLinkBean = (ZsInfo.ZslLinkBean) adapter.getData().get(position);
                    copyAndToast(zslLinkBean.getValue());
                    return true;
                }
            });
        } else {
            binding.loadMore.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the apply button a ShadowDrawable in the theme color, with a 3dp value converted to
     * pixels through CommonUtils.dp2px.
     */
    private void applyThemeShadow(String themeColor) {
        ShadowDrawable.setShadowDrawable(binding.apply, 1, Color.parseColor(themeColor), CommonUtils.dp2px(JoinShopDesActivity.this, 3f), Color.parseColor(""), 0, 0, 0);
    }

    /**
     * Does nothing until the listing has loaded. It checks phone, then name, then message, and
     * stops at the first empty one with a toast. The request sends the listing id, the name, the
     * phone, and the message text as za_city.
     */
    private void submitApply() {
        if (zsInfo == null) return;
        if (TextUtils.isEmpty(binding.editPhone.getText().toString())) {
            showToast2("");
            return;
        }
        if (TextUtils.isEmpty(binding.editName.getText().toString())) {
            showToast2("请输入申请人");
            return;
        }
        if (TextUtils.isEmpty(binding.editMsg.getText().toString())) {
            showToast2("");
            return;
        }
        showLoading();
        Map<String, Object> args = new HashMap<>();
        args.put("", zsInfo.getZsl_id());
        args.put("za_realname", binding.editName.getText().toString());
        args.put("", binding.editPhone.getText().toString());
        args.put("za_city", binding.editMsg.getText().toString());
        RemoteServer.get().applyZs(args)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(Bean<Object> objectBean) {
                        handleApplyResult(objectBean);
                    }

                    private void handleApplyResult(Bean<Object> objectBean) {
                        // Only the message and name are cleared; the phone stays filled in for a
                        // later application.
                        binding.editMsg.setText("");
                        binding.editName.setText("");
                        new AlertDialog.Builder(JoinShopDesActivity.this)
                                .setMessage("申请成功，我们将第一时间和您联系。")
                                .setPositiveButton("", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast2("");
                    }
                });
    }

    /**
     * Builds three icon entries with selector drawables, the first marked selected, and puts the
     * fragments into the pager. The offscreen limit equals the page count, so every page stays
     * created and is not destroyed on swipe.
     */
    private void initTabs() {
        List<ZsMenu> menus = new ArrayList<>();
        ZsMenu zsMenu0 = new ZsMenu();
        zsMenu0.setSelect(true);
        zsMenu0.setDrawable(R.drawable.selector_zs_introduce);
        menus.add(zsMenu0);

        ZsMenu zsMenu1 = new ZsMenu();
        zsMenu1.setSelect(false);
        zsMenu1.setDrawable(R.drawable.selector_zs_advance);
        menus.add(zsMenu1);

        ZsMenu zsMenu2 = new ZsMenu();
        zsMenu2.setSelect(false);
        zsMenu2.setDrawable(R.drawable.selector_zs_condition);
        menus.add(zsMenu2);
        pagerAdapter = new HomeMainViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setOffscreenPageLimit(fragments.size());

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows titles, which has one entry per fragment, so at most three
                // tabs index into the three menu entries.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View contentView = LayoutInflater.from(context).inflate(R.layout.item_zs_munu, null);
                ImageView imageView = contentView.findViewById(R.id.img_menu);
                // The icon drawable and selected state come from the menu entry at the same index
                // as the tab.
                imageView.setImageDrawable(ContextCompat.getDrawable(JoinShopDesActivity.this, menus.get(index).getDrawable()));
                if (menus.get(index).isSelect()) {
                    imageView.setSelected(true);
                } else {
                    imageView.setSelected(false);
                }

                commonPagerTitleView.setContentView(contentView);
                // Selection changes are copied into the menu entries, so a rebuilt title view
                // shows the current state.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        imageView.setSelected(true);
                        menus.get(index).setSelect(true);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        imageView.setSelected(false);
                        menus.get(index).setSelect(false);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap switches the page; ViewPagerHelper.bind then forwards the pager's
                        // page events to the navigator, which fires onSelected and onDeselected.
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn; the selected state shows only through the icon's
                // selector.
                return null;
            }
        });
        binding.tabLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(binding.tabLayout, binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            // Marks the switch for the height listener and asks the pager to measure again for the
            // new page.
            @Override
            public void onPageSelected(int i) {
                pageChanged = true;
                binding.viewPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Hands the pager's recorded height for this position to the matching fragment, but only
        // when the height map has a positive entry for it; YouShiFragment also gets newHeight.
        // After a page switch it schedules one extra relayout, and clearing the flag keeps later
        // height changes from scheduling more.
        binding.viewPager.setOnHeightChangeListener(new CustomViewPager.OnHeightChangeListener() {
            @Override
            public void onHeightChangeListener(int newHeight, int position) {
                if (fragments.get(position) instanceof ShopJieShaoFragment
                        && binding.viewPager.getHeightMap() != null
                        && binding.viewPager.getHeightMap().containsKey(position)
                        && binding.viewPager.getHeightMap().get(position) > 0) {
                    ((ShopJieShaoFragment) fragments.get(position)).applyHeight(binding.viewPager.getHeightMap().get(position));

                } else if (fragments.get(position) instanceof YouShiFragment
                        && binding.viewPager.getHeightMap() != null
                        && binding.viewPager.getHeightMap().containsKey(position)
                        && binding.viewPager.getHeightMap().get(position) > 0) {
                    ((YouShiFragment) fragments.get(position)).applyHeight(newHeight, binding.viewPager.getHeightMap().get(position));

                } else if (fragments.get(position) instanceof TiaoJianFragment
                        && binding.viewPager.getHeightMap() != null
                        && binding.viewPager.getHeightMap().containsKey(position)
                        && binding.viewPager.getHeightMap().get(position) > 0) {
                    ((TiaoJianFragment) fragments.get(position)).applyHeight(binding.viewPager.getHeightMap().get(position));
                }
                if (pageChanged) {
                    relayoutPager();
                }
                pageChanged = false;
            }
        });
    }

    /**
     * Requests a new layout of the pager after a short delay.
     */
    public void relayoutPager() {
        // The no-argument Handler posts to the Looper of the calling thread, here the UI thread,
        // so the relayout runs 500 ms later on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.viewPager.requestLayout();
            }
        }, 500);
    }

    /**
     * Acts by link type: phone dials the key and reports the call, addr opens a map with the key
     * or the value when the key is empty, and url opens the key in a browser. Email and any other
     * type do nothing.
     */
    private void onLinkClick(BaseQuickAdapter adapter, View view, int position) {
        ZsInfo.ZslLinkBean zslLinkBean = (ZsInfo.ZslLinkBean) adapter.getData().get(position);
        if (TextUtils.equals(zslLinkBean.getType(), "phone")) {
            CommonUtils.dialPhone(this, zslLinkBean.getKey());
            reportPhoneClick(zslLinkBean.getKey());
        } else if (TextUtils.equals(zslLinkBean.getType(), "email")) {
        } else if (TextUtils.equals(zslLinkBean.getType(), "addr")) {
            CommonUtils.openMap(this, TextUtils.isEmpty(zslLinkBean.getKey()) ? zslLinkBean.getValue() : zslLinkBean.getKey());
        } else if (TextUtils.equals(zslLinkBean.getType(), "url")) {
            AppUtils.openBrowser(this, zslLinkBean.getKey());
        }
    }

    /**
     * Copies the text to the clipboard and shows it in a short toast.
     */
    private void copyAndToast(String copy) {
        ClipboardUtils.copyToClipboard(this, copy);
        Toast.makeText(this, "" + copy + "", Toast.LENGTH_SHORT).show();
    }

    /**
     * Banner auto-play runs only while the activity is started; onStop pauses it. The banner is
     * first started in bindShopInfo.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (binding != null && binding.banner != null) {
            binding.banner.startAutoPlay();
        }
    }

    /**
     * Asks the pager to measure again when the activity returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        binding.viewPager.requestLayout();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (binding != null && binding.banner != null) {
            binding.banner.stopAutoPlay();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_shop_des;
    }

    /**
     * Styles the three bottom menu items (phone, chat, apply). The item whose id matches v gets a
     * theme-color background with a white icon and text; the others get a white background with a
     * theme-color icon and text. Example: tapping chat fills chat and outlines phone and apply.
     */
    private void updateTabSelection(View v) {
        if (v.getId() == R.id.phone_contain_menu) {
            binding.phoneContainMenu.setBackgroundColor(Color.parseColor(themeColor));
            binding.phoneMenuImg.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
            binding.phoneMenuText.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            binding.phoneContainMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            binding.phoneMenuImg.setImageTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
            binding.phoneMenuText.setTextColor(Color.parseColor(themeColor));
        }
        /*im*/
        if (v.getId() == R.id.im_contain) {
            binding.imContain.setBackgroundColor(Color.parseColor(themeColor));
            binding.imImg.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
            binding.imText.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            binding.imContain.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            binding.imImg.setImageTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
            binding.imText.setTextColor(Color.parseColor(themeColor));
        }
        /*apply*/
        if (v.getId() == R.id.apply_contain) {
            binding.applyContain.setBackgroundColor(Color.parseColor(themeColor));
            binding.applyImg.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
            binding.applyTextMenu.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            binding.applyContain.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            binding.applyImg.setImageTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
            binding.applyTextMenu.setTextColor(Color.parseColor(themeColor));
        }
    }

    /**
     * Chat, the phone menu and the phone row return early until the listing has loaded. The apply
     * menu scrolls to the bottom where the form is, and share builds its link from the listing id.
     * Load-more toggles the collapsed link list and its arrow icon based on the current label
     * text.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_contain:
                if (zsInfo == null) {
                    return;
                }
                updateTabSelection(v);
                Map<String, Object> imMap = new HashMap<>();
                imMap.put("uid", zsInfo.getZsl_pu_id());
                ChatActivity.start(this, zsInfo.getZsl_pu_id(), null, null);
                break;
            case R.id.apply:
                submitApply();
                break;
            case R.id.apply_contain:
                updateTabSelection(v);
                binding.scrollView.fullScroll(View.FOCUS_DOWN);
                break;
            case R.id.back_white_img:
                finish();
                break;
            case R.id.white_share:
                /*分享*/
                if (zsInfo != null) {
                    String url = "" + zsInfo.getZsl_id();
                    ShareUtils.shareSmallImage(this, zsInfo.getZsl_showname() + "正在全面招商，点击了解更多详情", zsInfo.getZsl_zhuying(), url, null);
                }
                break;
            case R.id.phone_contain_menu:
                if (zsInfo == null) {
                    return;
                }
                updateTabSelection(v);
                CommonUtils.dialPhone(this, zsInfo.getZsl_maintel());
                reportPhoneClick(zsInfo.getZsl_maintel());
                break;
            case R.id.load_more:
                if (TextUtils.equals(binding.loadMoreTv.getText().toString(), "")) {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.loadMoreTv.setText("");
                    binding.imgRight.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.layer_red_upper));
                } else {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.imgRight.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.layer_red_down));
                    binding.loadMoreTv.setText("");
                }
                break;
            case R.id.img_catalogue:
                openSuperShop();
                break;
            case R.id.phone_contain:
                if (zsInfo == null) {
                    return;
                }
                CommonUtils.dialPhone(this, zsInfo.getZsl_maintel());
                reportPhoneClick(zsInfo.getZsl_maintel());
                break;
            case R.id.address_contain:
                CommonUtils.openMap(this, zsInfo.getZsl_addr());
                break;
            case R.id.web_contain:
                AppUtils.openBrowser(this, zsInfo.getZsl_web());
                break;
            default:
                break;
        }
    }


    /**
     * 进入超市
     */
    private void openSuperShop() {
        // Without a store id it shows an info dialog whose OK callback is empty. Otherwise it
        // opens SuperShopActivity with the publisher id, store id and shop id packed into the
        // intent through IntentMapUtils.
        if (zsInfo == null) return;
        if (TextUtils.isEmpty(zsInfo.getSsu_id())) {
            /*没有对应的超市*/
            new CusDialog().build(this, R.layout.dialog_inform_know).setContent("")
                    .setBackgroundTransparent(true)
                    .setOK("", new CusDialog.OnOKCallback() {
                        @Override
                        public void onCall() {
                        }
                    }).show();
        } else {
            Intent intent = new Intent(this, SuperShopActivity.class);
            Map<String, Object> mapObject = new HashMap<>();
            mapObject.put("uid", zsInfo.getZsl_pu_id());
            mapObject.put("", zsInfo.getSsu_id());
            mapObject.put("fl_shop_id", zsInfo.getShop_id());
            IntentMapUtils.putMapInIntent(intent, mapObject);
            startActivity(intent);
        }
    }

    /**
     * Skipped when the listing is not loaded or the number is empty; otherwise it sends the number
     * and listing id, and the success result is ignored.
     */
    private void reportPhoneClick(String phone) {
        if (zsInfo == null) return;
        if (TextUtils.isEmpty(phone)) return;
        showLoading();
        Map<String, Object> args = new HashMap<>();
        args.put("", phone);
        args.put("", zsInfo.getZsl_id());
        RemoteServer.get().zsTelClick(args)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(Bean<Object> objectBean) {
                        handleTelClick(objectBean);
                    }

                    private void handleTelClick(Bean<Object> objectBean) {
                    }
                });
    }

    /**
     * Copies the shown value of the pressed row; the brand row copies nothing. Returning true
     * consumes every long-press, so no click follows it.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.brand_contain:
                break;
            case R.id.address_contain:
                copyAndToast(zsInfo.getZsl_addr());
                break;
            case R.id.email_contain:
                copyAndToast(zsInfo.getZsl_email());
                break;
            case R.id.phone_contain:
                copyAndToast(zsInfo.getZsl_maintel());
                break;
            case R.id.web_contain:
                copyAndToast(zsInfo.getZsl_web());
                break;
            default:
                break;
        }
        return true;
    }
}
