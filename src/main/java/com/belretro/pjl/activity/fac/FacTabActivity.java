/*
 * Hosts a tabbed brand screen: a ViewPager of fragments with a title strip, a full-screen search
 * popup, and a horizontal row of filter chips chosen in SuperCatalogDialog. Chip changes flow from
 * the dialog or a chip tap into filterAdapter, then filterCatalog hands the chips to the catalog
 * fragment, and refreshFragment reloads whichever tab is showing. Search text goes to
 * BrandSuperFollowPresenter.searchPage, and the FollowCallback methods below put results and
 * follow changes into the popup list. The activity registers with EventBus in initData and
 * unregisters in onDestroy.
 */
package com.belretro.pjl.activity.fac;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.view.magicindicator.FragmentContainerHelper;
import com.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.view.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.selnovio.takephoto.PopupHelper;
import com.belretro.binding.R;
import com.belretro.pjl.activity.fac.fragment.FacAttentionFragment;
import com.belretro.pjl.activity.fac.fragment.FacBrandFragment;
import com.belretro.pjl.activity.fac.fragment.FacCatalogFragment;
import com.belretro.pjl.activity.fac.follow.BrandSuperFollowPresenter;
import com.belretro.pjl.adapter.FilterAdapter1;
import com.belretro.pjl.adapter.HomeMainViewPagerAdapter;
import com.belretro.pjl.adapter.PopFacAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.BrandList;
import com.belretro.pjl.bean.BrandSuper;
import com.belretro.pjl.bean.MessageWrap;
import com.belretro.pjl.bean.SuperParams;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.databinding.ActivityFacTabBinding;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.StatusBarUtils;
import com.belretro.pjl.view.SuperCatalogDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 品牌超级搜索页面
 */
public class FacTabActivity extends BaseActivity<ActivityFacTabBinding> implements BrandSuperFollowPresenter.FollowCallback {

    /**
     * Parallel lists: index i of tabTitles labels the fragment at index i of fragments, and both
     * indexes are ViewPager positions.
     */
    private List<String> tabTitles;
    private List<Fragment> fragments;
    private HomeMainViewPagerAdapter pagerAdapter;
    /**
     * Created once in initSearchPopup and reused by every showSearchPopup; its dismiss listener
     * reloads the current tab.
     */
    private PopupHelper searchPopup;
    private PopupHelper.Position searchPopupSize;
    private EditText searchEdit;
    private RecyclerView searchList;
    private PopFacAdapter searchAdapter;
    /**
     * Used for follow toggles, opening a brand and paged search; this activity implements
     * FollowCallback, whose methods below handle the results.
     */
    private BrandSuperFollowPresenter presenter;
    private SuperCatalogDialog catalogDialog;
    /**
     * Holds a raw mixed list of BrandList and SonsBean chips, which feeds both the dialog's
     * preselection and the catalog fragment's filter.
     */
    private FilterAdapter1 filterAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fac_tab;
    }

    @Override
    protected void initData() {
        StatusBarUtils.setStatusBarColor(FacTabActivity.this, ContextCompat.getColor(FacTabActivity.this, R.color.white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // initTabs runs first, but its click listeners only use searchPopup and filterAdapter once
        // tapped, after initSearchPopup and initFilterList have built them.
        initTabs();

        presenter = new BrandSuperFollowPresenter();
        presenter.attachActivity(this);

        initSearchPopup();
        initFilterList();
        // Registered only after the pager exists, because onGetMessage switches pages.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化滚动联动的Tab
     */
    private void initTabs() {
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        // The follow tab exists only for a logged-in user and shifts the others. Logged in, the
        // pages are 0 follow, 1 brands, 2 catalog; logged out, they are 0 brands, 1 catalog.
        if (UserRepository.getInstance().getUser() != null) {
            tabTitles.add("我的关注");
            fragments.add(new FacAttentionFragment());
        }
        tabTitles.add("知名品牌");
        fragments.add(new FacBrandFragment());
        tabTitles.add("品牌目录");
        fragments.add(new FacCatalogFragment());

        pagerAdapter = new HomeMainViewPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        binding.viewPager.setAdapter(pagerAdapter);
        // The limit equals the fragment count, for example 3 when logged in, so every tab's page
        // stays attached while the user swipes.
        binding.viewPager.setOffscreenPageLimit(fragments.size());

        CommonNavigator navigator = new CommonNavigator(this);
        //自适应模式缩放
        navigator.setAdjustMode(true);
        navigator.setAdapter(new com.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // The title cross-fades between the normal and selected colors, and only the
                // selected title gets the shape_red_17 background.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(FacTabActivity.this, R.color.gray_1a));
                titleView.setSelectedColor(ContextCompat.getColor(FacTabActivity.this, R.color.white));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                titleView.setText(tabTitles.get(position));
                titleView.setNormalBackgound(null);
                titleView.setSelectedBackgound(ContextCompat.getDrawable(FacTabActivity.this, R.drawable.shape_red_17));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only moves the pager; the page-change listeners below then move the
                        // strip and reload the page.
                        binding.viewPager.setCurrentItem(position);
                    }
                });
                return titleView;
            }

            @Override
            public com.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                // With no indicator drawn, the selected title's background is the only selection
                // mark.
                return null;
            }
        });
        binding.tabLayout.setNavigator(navigator);

        // Animates the strip to a newly selected tab with an overshoot over 300 ms. It is driven
        // only from onPageSelected, so it jumps on selection rather than following the swipe
        // offset.
        final FragmentContainerHelper indicatorHelper = new FragmentContainerHelper(binding.tabLayout);
        indicatorHelper.setInterpolator(new OvershootInterpolator(2.0f));
        indicatorHelper.setDuration(300);

        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorHelper.handlePageSelected(position);
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both branches reload the newly selected page, so every selection refetches that
                // tab's data whatever its index.
                if (position == 0) {
                    refreshFragment(position);
                } else {
                    refreshFragment(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.editQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The query field never takes input itself; typing happens in the popup's
                // searchEdit.
                showSearchPopup();
            }
        });

        binding.llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built lazily and reused. Each tap first passes the current chips
                // to setSelId1, then installs a new result listener that replaces the previous
                // one.
                if (catalogDialog == null) {
                    catalogDialog = new SuperCatalogDialog(FacTabActivity.this, R.style.dialog_style);
                }
                catalogDialog.setSelId1(filterAdapter.getData());
                catalogDialog.show();
                catalogDialog.setOnSuperPartListener1(new SuperCatalogDialog.OnSuperPartListener1() {
                    @Override
                    public void onSuperPartListener(String brandId, String partId, List<BrandList> bands, List<SuperParams.PartBean.SonsBean> parts) {
                        //刷新筛选列表
                        List list = new ArrayList<>();
                        // The new chip row is the chosen brands followed by the parts. For
                        // example, 1 brand and 2 parts give 3 chips and show the row, while none
                        // hides it. bands is assumed non-null; parts may be null.
                        if (bands.size() > 0) list.addAll(bands);
                        if (parts != null && parts.size() > 0) list.addAll(parts);
                        binding.recycleview.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                        filterAdapter.setNewData(list);
                        //刷新品牌、品目列表
                        filterCatalog();
                        refreshFragment(binding.viewPager.getCurrentItem());
                    }
                });
            }
        });

    }

    /**
     * 初始化搜索的弹出框
     */
    private void initSearchPopup() {

        // The popup fills the screen, so taps outside the list still land on popupView's click
        // listener.
        searchPopup = new PopupHelper(this, R.layout.dialog_fac_search, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        searchPopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Follow states may have changed inside the search, so closing the popup always
                // reloads the visible tab and hides popBg, which showSearchPopup made visible.
                refreshFragment(binding.viewPager.getCurrentItem());
                binding.popBg.setVisibility(View.GONE);
            }
        });

        searchPopupSize = new PopupHelper.Position(128);

        View popupView = searchPopup.getContentView();
        searchEdit = popupView.findViewById(R.id.search_keyword);
        TextView searchBtn = popupView.findViewById(R.id.search);
        searchList = popupView.findViewById(R.id.recyclerView);
        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new PopFacAdapter(new ArrayList<BrandSuper>());
        searchList.setAdapter(searchAdapter);
        // Stays hidden until onSearchResult shows it, so an empty query shows no list and no empty
        // view.
        searchList.setVisibility(View.GONE);
        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BrandSuper bean = (BrandSuper) adapter.getData().get(position);
                // Follow toggles report back through onFollowChanged, which repeats the search to
                // redraw states; the brand container opens the brand through the presenter.
                if (view.getId() == R.id.attention) {
                    presenter.toggleFollow(bean, position);
                } else if (view.getId() == R.id.fac_brand_contain) {
                    presenter.openSuper(bean);
                }
            }
        });
        searchList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the list closes the popup only while it has no items; with results
                // shown it just hides the keyboard. Returning false leaves scrolling to the
                // RecyclerView.
                if (searchAdapter != null && searchAdapter.getData() != null &&
                        searchAdapter.getData().size() <= 0) {
                    if (searchPopup != null) {
                        searchPopup.dismiss();
                    }
                }
                CommonUtils.hideKeyboard(searchEdit);
                return false;
            }
        });
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the same rule as the list: a background tap closes the popup only when
                // there are no results.
                if (searchAdapter != null && searchAdapter.getData() != null &&
                        searchAdapter.getData().size() <= 0) {
                    if (searchPopup != null) {
                        searchPopup.dismiss();
                    }
                }
                CommonUtils.hideKeyboard(searchEdit);
            }
        });

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only closes the popup, since searching already runs on every edit.
                searchPopup.dismiss();
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The IME search action repeats the current query. Returning false lets the editor
                // run its default handling too.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchEdit.getText().toString());
                }
                return false;
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every non-empty edit sends a new page-1 search, so typing "ab" requests "a" and
                // then "ab". Clearing the field sends nothing.
                if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                    search(editable.toString());
                }
            }
        });

    }

    private void refreshFragment(int currentItem) {
        // Indexes of -1 or at least the fragment count are ignored. The reload is picked by
        // fragment type, not index, so it works with or without the follow tab; logged out, index
        // 0 is the brand fragment and gets loadData.
        if (fragments != null && currentItem != -1 && fragments.size() > currentItem) {
            if (fragments.get(currentItem) instanceof FacAttentionFragment) {
                ((FacAttentionFragment) fragments.get(currentItem)).loadFollowList();
            }
            if (fragments.get(currentItem) instanceof FacCatalogFragment) {
                ((FacCatalogFragment) fragments.get(currentItem)).loadCatalog();
            }
            if (fragments.get(currentItem) instanceof FacBrandFragment) {
                ((FacBrandFragment) fragments.get(currentItem)).loadData();
            }
        }
    }

    private void initFilterList() {
        // The chip row starts hidden and first appears when the dialog returns at least one item.
        binding.recycleview.setVisibility(View.GONE);
        filterAdapter = new FilterAdapter1(new ArrayList());
        binding.recycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recycleview.setAdapter(filterAdapter);
        filterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on any child view of a chip removes that chip. Removing the last one hides
                // the row, and then the catalog filter is updated before the visible tab reloads,
                // the same order as the dialog path.
                adapter.remove(position);
                if (adapter.getData() == null || adapter.getData().size() <= 0) {
                    binding.recycleview.setVisibility(View.GONE);
                }
                filterCatalog();
                refreshFragment(binding.viewPager.getCurrentItem());
            }
        });
    }

    /**
     * Hands the chip row to the catalog tab, whose next load filters by the chips' brand and part ids.
     */
    private void filterCatalog() {
        for (Fragment fragment : fragments) {
            if (fragment instanceof FacCatalogFragment) ((FacCatalogFragment) fragment).setFilter(filterAdapter.getData());
        }
    }

    /**
     * 收藏超级的回调
     */
    @Override
    public void onFollowChanged(boolean isFollowed, int position) {
        // Repeats the current query so the popup shows the new follow state; isFollowed and
        // position are not used. search() drops empty text, so nothing is sent when the field is
        // blank.
        if (searchEdit != null) {
            search(searchEdit.getText().toString());
        }
    }

    @Override
    public void onFollowsLoaded(List<BrandSuper> followedBrands) {

    }

    @Override
    public void onFollowOrderChanged(List<BrandSuper> brandSupers, int followOrderChanged) {

    }

    @Override
    public void onFollowStatusChecked(boolean isFollowed, int position) {

    }

    @Override
    public void onSearchResult(List<BrandSuper> brandSupers) {
        // Reveals the list that showSearchPopup hid. Null or empty results become an empty list so
        // the adapter shows the empty view set just before.
        searchList.setVisibility(View.VISIBLE);
        searchAdapter.setEmptyView(createEmptyListView(""));
        if (brandSupers != null && brandSupers.size() > 0) {
            searchAdapter.setNewData(brandSupers);
        } else {
            searchAdapter.setNewData(new ArrayList<BrandSuper>());
        }
    }

    public void showSearchPopup() {
        searchList.setVisibility(View.GONE);
        binding.popBg.setVisibility(View.VISIBLE);
        // Anchored to binding.line and raised by 1 dp, converted to pixels by dp2px. The backdrop
        // is shown first and hidden again by the dismiss listener.
        searchPopup.showAt(binding.line, searchPopupSize,
                0, -CommonUtils.dp2px(this, 1.0f));
        if (searchEdit != null && searchAdapter != null) {
            // Each opening starts clean: old results and text are cleared before focusing the
            // field and toggling the keyboard.
            searchAdapter.setNewData(new ArrayList<BrandSuper>());
            searchEdit.setText("");
            searchEdit.requestFocus();
            CommonUtils.toggleKeyboard();
            if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                search(searchEdit.getText().toString());
            }
        }
    }

    private void search(String keyword) {
        // Empty or null keywords are dropped, and every search asks for page 1 only.
        if (TextUtils.isEmpty(keyword)) return;
        presenter.searchPage(1, keyword);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap wrap) {
        // The message "2" selects pager index 2, which is the catalog tab only when the follow tab
        // is present, and then posts "showDiaog" on the bus.
        if(wrap.message.equals("2")){
            binding.viewPager.setCurrentItem(2);
            EventBus.getDefault().post(MessageWrap.getInstance("showDiaog"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initData, so the bus stops delivering to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
