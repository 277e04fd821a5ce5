/*
 * Shows one manufacturer's page: a header with logo, name, info and a follow button, a search area
 * that switches between OE-code and engine search, and a list of brand groups with a side letter
 * bar. initData reads the ids from the launching intent, sets up the list and listeners, then asks
 * the presenter to load the manufacturer info and the brand groups. The presenter answers through
 * the ViewCallback methods, which fill the views and store brand, keyMap and follow. Scroll events
 * from the outer scroll view drive onContentScrolled, which swaps the title bars, stretches the
 * side bar and moves the floating letter header. Side-bar taps scroll to a letter group, and the
 * follow state is returned to the caller when back is pressed.
 */
package com.belretro.pjl.activity.fac;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.slidebar.SideBar;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.fac.follow.FacBrandPresenter;
import com.belretro.pjl.adapter.FacSiteAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.BrandSuperInfo;
import com.belretro.pjl.bean.FacBrand;
import com.belretro.pjl.databinding.ActivityFacSiteBinding;
import com.belretro.pjl.utils.OffsetLinearLayoutManager;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.StatusBarUtils;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.view.CusToolbar;
import com.belretro.pjl.view.FloatingItemDecoration;
import com.belretro.pjl.view.ObservableScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FacSiteActivity extends BaseActivity<ActivityFacSiteBinding> implements View.OnClickListener, FacBrandPresenter.ViewCallback {

    private FacBrandPresenter presenter;

    /**
     * Both ids are read from the intent map in initData and stay null if the intent carries no
     * map; supId is passed to every presenter load and action.
     */
    private String supId;//编码,分类标识码
    private String flId;//厂商编码标识

    /**
     * Only "oe_search" and "engine_search" are ever assigned, through initData and
     * switchSearchType; the current value is handed to the presenter when a search is opened.
     */
    private String seachType;//搜索类型（oe_search:OE码搜索;engine_search:发动机搜索）

    private FacSiteAdapter adapter;//厂商适配器
    private FloatingItemDecoration decoration;
    /**
     * Mirrors what the follow button shows; it is sent to the presenter on an attention click and
     * returned to the caller on back.
     */
    private boolean follow;//是否关注厂商

    /**
     * onContentScrolled walks indexes 0 to size-1 and reads keyMap.get(i), so keys are used as
     * consecutive group indexes starting at 0.
     */
    private Map<Integer, String> keyMap = new HashMap<>();//标题
    /**
     * These four heights are zero until first read; onContentScrolled reads each one on every
     * scroll while it is still zero, because views report zero before layout.
     */
    private int headerHeight;//头部高度
    private int titleHeight;//标题栏高度
    private int letterHeight;//字母栏高度
    private int sideBarHeight;//侧边栏高度
    private int sideBarMarginTop;//侧边栏顶部边距
    /**
     * Positive distance the letter layout was last moved up; it is applied negated, and the next
     * animation starts from it.
     */
    private float translationY = 0;//滚动距离
    private int currentIndex = 0;//标题栏字母索引，跟随滚动改变

    /**
     * Null until onBrandSuperLoaded gets non-null info; the click and share handlers pass it to
     * the presenter even while it is still null.
     */
    private BrandSuperInfo brand;//厂商信息

    @Override
    protected void initData() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        Map<String, Object> map = IntentMapUtils.getMapFromIntent(getIntent());
        if(map != null){
            supId = (String) map.get("fl_tcd_supid");
            flId = (String) map.get("fl_id");
        }
        seachType = "oe_search";
        // onContentScrolled and scrollToLetter only act when the layout manager is this type,
        // because they read its per-group offsets.
        mBinding.recyclerView.setLayoutManager(new OffsetLinearLayoutManager(this));
        decoration = new FloatingItemDecoration(this, ContextCompat.getColor(this, R.color.gray_f5), 1, 1);
        // Title band height of 30dp converted to pixels for the current screen density.
        decoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
        mBinding.recyclerView.addItemDecoration(decoration);
        adapter = new FacSiteAdapter(new ArrayList<>());
        mBinding.recyclerView.setAdapter(adapter);
        // The presenter field is assigned further down, which is fine because this listener reads
        // it only when an item is clicked.
        adapter.setClickListener(new FacSiteAdapter.SiteClickListener() {
            @Override
            public void onChildClick(BaseQuickAdapter adapter, View view, int position) {
                FacBrand item = (FacBrand) adapter.getData().get(position);
                presenter.openBrandEpc(FacSiteActivity.this, supId, brand, item);
            }
        });
        presenter = new FacBrandPresenter();
        presenter.attachActivity(this);
        // Listeners are wired before either load is started.
        initListeners();
        // Both loads use supId, which can be null when the intent had no map.
        presenter.loadBrandSuperByTcd(supId);
        presenter.loadFacBrands(supId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_contain:
                presenter.onSuperSelected(this, brand);
                break;
            case R.id.attention://关注
                // The presenter gets the state currently shown, not the toggled value; the button
                // changes only when onFollowChanged or a brand reload reports a new state.
                presenter.setFollow(flId, follow);
                break;
            case R.id.search://搜索
            case R.id.search_top:
            case R.id.search_edit://搜索
            case R.id.search_top_edit:
                // All four search views open the same search with the type currently selected.
                presenter.openSearch(FacSiteActivity.this, brand, seachType, supId);
                break;
            case R.id.oe://OE搜索
            case R.id.oe_top:
                // The header and top-bar copies of each button map to the same type, so both rows
                // stay in step.
                switchSearchType("oe_search");
                break;
            case R.id.engine://发动机搜索
            case R.id.engine_top://发动机搜索
                switchSearchType("engine_search");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fac_site;
    }

    private void initListeners(){
        mBinding.toolbar.setOnShareClickListener(new CusToolbar.OnShareClickListener() {
            @Override
            public void onShareClickListener(View v) {
                presenter.shareHfacPage(FacSiteActivity.this, brand, flId, supId);
            }
        });

        mBinding.scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Only the vertical position is used.
                onContentScrolled(y);
            }
        });

        //字母选择
        mBinding.sideBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String letter) {
                scrollToLetter(letter);
            }

            @Override
            public void onNoChooseLetter() {
            }
        });

        mBinding.attention.setOnClickListener(this);//关注厂商
        mBinding.engine.setOnClickListener(this);
        mBinding.engineTop.setOnClickListener(this);
        mBinding.oe.setOnClickListener(this);//OE搜索
        mBinding.oeTop.setOnClickListener(this);
        mBinding.search.setOnClickListener(this);
        mBinding.searchTop.setOnClickListener(this);//搜索
        mBinding.searchEdit.setOnClickListener(this);
        mBinding.searchTopEdit.setOnClickListener(this);
        mBinding.topContain.setOnClickListener(this);
    }

    //是否已关注
    @Override
    public void onFollowChanged(boolean follow) {
        this.follow = follow;
        updateFollowButton(follow);
    }

    @Override
    public void onBrandSuperLoaded(BrandSuperInfo info) {
        // A null result is ignored, keeping any brand loaded before.
        if(info == null) return;
        brand = info;
        mBinding.logo.setVisibility(View.VISIBLE);
        mBinding.toolbar.setTitle(brand.getSsu_name());
        //厂商logo
        Glide.with(App.getAppContext()).load(brand.getSsu_logo()).apply(ImageLoader2.getDefaultOptions()).into(mBinding.logo);
        mBinding.searchEdit.setHint(brand.getSsu_name() + "编号/竞品/OE号");
        mBinding.searchTopEdit.setHint(brand.getSsu_name() + "编号/竞品/OE号");
        mBinding.brandName.setText(brand.getSsu_name());
        mBinding.brandInfo.setText(brand.getSsu_info());
        // Margins depend on the brand's engine flag, so this must run after brand is assigned.
        updateLayoutMargins();
        //是否已关注
        updateFollowButton(brand.getIsfollow() != 0);
    }

    @Override
    public void onBrandsLoaded(List<List<FacBrand>> deviders, Set<String> initials, Map<Integer, String> keyMap) {
        // For a null or empty list only the empty view is set; side bar letters, keyMap and
        // decoration keys keep their previous values.
        if(deviders != null && deviders.size() > 0) {
            // toArray with a zero-length array never returns null; letter order follows the set's
            // iteration order.
            String[] arrays = initials.toArray(new String[0]);
            if (arrays == null || arrays.length <= 0) {
                mBinding.sideBar.setVisibility(View.GONE);
            }else {
                mBinding.sideBar.setLetters(arrays);
                mBinding.sideBar.setVisibility(View.VISIBLE);
            }
            //标题栏
            this.keyMap = keyMap;
            decoration.setKeys(keyMap);
            adapter.setNewData(deviders);
            adapter.setEmptyView(createEmptyView("数据为空"));
        }else {
            adapter.setEmptyView(createEmptyView("数据为空"));
        }
    }

    //更新关注按钮
    private void updateFollowButton(boolean followed){
        // Also keeps the follow field in step, so callers need not set it first.
        this.follow = followed;
        if(followed){
            mBinding.attention.setBackgroundResource(R.drawable.shape_stroke_cc_3);
            mBinding.attention.setText("已关注");
            mBinding.attention.setTextColor(ContextCompat.getColor(this, R.color.gray_b3));
        }else{
            mBinding.attention.setText("+ 关注");
            mBinding.attention.setBackgroundResource(R.drawable.shape_red_3__);
            mBinding.attention.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    //更新布局边距
    private void updateLayoutMargins(){
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.letterLayout.getLayoutParams();
        FrameLayout.LayoutParams slLayoutParams = (FrameLayout.LayoutParams) mBinding.sideBar.getLayoutParams();
        //布局边距
        if(brand != null && CommonUtils.parseInt(brand.getSsu_engine()) == 1){//含引擎搜索
            //引擎
            mBinding.searchTypeLayout.setVisibility(View.VISIBLE);
            mBinding.engineContain.setVisibility(View.VISIBLE);
            mBinding.engineTopContain.setVisibility(View.VISIBLE);
            if(layoutParams != null){
                layoutParams.topMargin = CommonUtils.dp2px(FacSiteActivity.this, 90);
                mBinding.letterLayout.setLayoutParams(layoutParams);
            }
            //字母栏
            if(slLayoutParams != null){
                slLayoutParams.topMargin = CommonUtils.dp2px(FacSiteActivity.this, 190);
                mBinding.sideBar.setLayoutParams(slLayoutParams);
            }
        }else{//无引擎搜索
            //引擎
            mBinding.searchTypeLayout.setVisibility(View.VISIBLE);
            mBinding.engineContain.setVisibility(View.GONE);
            mBinding.engineTopContain.setVisibility(View.GONE);
            if(layoutParams != null){
                layoutParams.topMargin = CommonUtils.dp2px(FacSiteActivity.this, 51);
                mBinding.letterLayout.setLayoutParams(layoutParams);
            }
            //字母栏
            if(slLayoutParams != null){
                slLayoutParams.topMargin = CommonUtils.dp2px(FacSiteActivity.this, 150);
                mBinding.sideBar.setLayoutParams(slLayoutParams);
            }
        }
    }

    //更换搜索类型
    private void switchSearchType(String newType){
        // Any value other than "oe_search" selects engine search.
        if(TextUtils.equals(newType, "oe_search")){//OE码搜索
            seachType = "oe_search";
            //头部网格
            mBinding.oe.setTextColor(ContextCompat.getColor(FacSiteActivity.this, R.color.white));
            mBinding.oe.setBackgroundResource(R.drawable.shape_red_15);
            mBinding.engine.setTextColor(ContextCompat.getColor(FacSiteActivity.this, R.color.gray_1a));
            mBinding.engine.setBackgroundResource(R.drawable.shape_stroke_cc_16);
            //顶部网格
            mBinding.oeTop.setTextColor(ContextCompat.getColor(FacSiteActivity.this, R.color.white));
            mBinding.oeTop.setBackgroundResource(R.drawable.shape_red_15);
            mBinding.engineTop.setTextColor(ContextCompat.getColor(FacSiteActivity.this, R.color.gray_1a));
            mBinding.engineTop.setBackgroundResource(R.drawable.shape_stroke_cc_16);
            // The OE hint needs the brand name, so while brand is null the hints are left as they
            // are.
            if(brand != null){
                mBinding.searchEdit.setHint(brand.getSsu_name() + "编号/竞品/OE号");
                mBinding.searchTopEdit.setHint(brand.getSsu_name() + "编号/竞品/OE号");
            }
        }else{
            seachType = "engine_search";
            //头部网格
            mBinding.oe.setTextColor(ContextCompat.getColor(FacSiteActivity.this, R.color.gray_1a));
            mBinding.oe.setBackgroundResource(R.drawable.shape_stroke_cc_16);
            mBinding.engine.setTextColor(ContextCompat.getColor(FacSiteActivity.this, R.color.white));
            mBinding.engine.setBackgroundResource(R.drawable.shape_red_15);
            //顶部网格
            mBinding.oeTop.setTextColor(ContextCompat.getColor(FacSiteActivity.this, R.color.gray_1a));
            mBinding.oeTop.setBackgroundResource(R.drawable.shape_stroke_cc_16);
            mBinding.engineTop.setTextColor(ContextCompat.getColor(FacSiteActivity.this, R.color.white));
            mBinding.engineTop.setBackgroundResource(R.drawable.shape_red_15);
            mBinding.searchEdit.setHint("请输入发动机型号");
            mBinding.searchTopEdit.setHint("请输入发动机型号");
        }
    }

    //内容滚动，标题栏，侧边字母栏，字母标题栏
    private void onContentScrolled(int scrollY){
        // Header height includes 14dp extra; every scroll threshold below uses this sum.
        if(headerHeight == 0){
            headerHeight = mBinding.topContain.getHeight();
            headerHeight += CommonUtils.dp2px(this, 14);
        }
        if(titleHeight == 0){
            titleHeight = mBinding.titleBar.getHeight();
        }
        if(letterHeight == 0){
            letterHeight = mBinding.letterLayout.getHeight();
        }
        if(sideBarHeight == 0){
            sideBarHeight = mBinding.sideBar.getHeight();
        }
        //侧边栏高度（滚动固定）
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.sideBar.getLayoutParams();
        // The first nonzero top margin is kept as the base, normally the one set by
        // updateLayoutMargins.
        if(sideBarMarginTop == 0 && layoutParams != null){
            sideBarMarginTop = layoutParams.topMargin;
        }
        // The side bar moves up and grows by the scroll distance until the header is gone; for
        // example with a 150px base margin and a 300px header, scrollY 100 gives margin 50 and
        // height +100, and any scrollY from 300 up gives margin -150 and height +300.
        if(scrollY < headerHeight && layoutParams != null){
            layoutParams.topMargin = sideBarMarginTop - scrollY;
            layoutParams.height = sideBarHeight + scrollY;
            mBinding.sideBar.setLayoutParams(layoutParams);
        }else{
            layoutParams.topMargin = sideBarMarginTop - headerHeight;
            layoutParams.height = sideBarHeight + headerHeight;
            mBinding.sideBar.setLayoutParams(layoutParams);
        }
        //标题栏状态
        if(scrollY < headerHeight){
            mBinding.titleBar.setVisibility(View.VISIBLE);
            mBinding.topBar.setVisibility(View.GONE);
        }else{
            mBinding.titleBar.setVisibility(View.INVISIBLE);
            mBinding.topBar.setVisibility(View.VISIBLE);
            if(mBinding.recyclerView.getLayoutManager() != null && mBinding.recyclerView.getLayoutManager() instanceof OffsetLinearLayoutManager){
                OffsetLinearLayoutManager manager = (OffsetLinearLayoutManager) mBinding.recyclerView.getLayoutManager();
                // Picks the first group whose lower edge of its letter band lies below scrollY;
                // for example with header 300, letter 40 and offset(1) 200, scrollY 560 fails for
                // group 0 (340) and picks group 1 (200+40+300+40=580).
                for(int i = 0; i < keyMap.size(); i++){
                    int topOffset = manager.getOffsetHeight(i);
                    if((topOffset + i * letterHeight + headerHeight + letterHeight) > scrollY) {
                        currentIndex = i;
                        mBinding.letterText.setText(keyMap.get(currentIndex));
                        break;
                    }
                }
                //顶部起始位置
                int topOffset = manager.getOffsetHeight(currentIndex);
                int startReal = topOffset + currentIndex * letterHeight;
                //滚动偏移
                if (headerHeight < scrollY) {
                    // While scrollY is inside the current group's letter band the header is pushed
                    // up by the overlap; with startReal 240, header 300, letter 40 and scrollY
                    // 560, the band is 540 to 580 and the layout moves up 20.
                    if ((startReal + headerHeight) < scrollY && scrollY < (startReal + headerHeight + letterHeight)) {
                        float realDis = scrollY - (startReal + headerHeight);
                        // A 1ms animation from the last shift to the new one applies it almost at
                        // once; translationY is then updated so the next call starts from here.
                        ObjectAnimator.ofFloat(mBinding.letterLayout, "translationY", -translationY, -realDis).setDuration(1).start();
                        translationY = realDis;
                    } else if (!((startReal + headerHeight + letterHeight) <= scrollY)) {
                        ObjectAnimator.ofFloat(mBinding.letterLayout, "translationY", -translationY, 0).setDuration(1).start();
                        translationY = 0;
                    } else {
                        // Past the band the shift is cleared before animating, so the animation
                        // runs from 0 to 0.
                        translationY = 0;
                        ObjectAnimator.ofFloat(mBinding.letterLayout, "translationY", translationY, 0).setDuration(1).start();
                    }
                }else{
                    // At exactly the header height the letter layout is reset to no shift.
                    ObjectAnimator.ofFloat(mBinding.letterLayout, "translationY", -translationY, 0).setDuration(1).start();
                    translationY = 0;
                }
            }
        }
    }

    //滚动到指定位置
    private void scrollToLetter(String letter){
        if(mBinding.recyclerView.getAdapter() == null || ((FacSiteAdapter) mBinding.recyclerView.getAdapter()).getData() == null) return;
        // Stays 0 when no group matches, so the page scrolls to the top of the list.
        int index = 0;
        for(int i = 0; i < ((FacSiteAdapter) mBinding.recyclerView.getAdapter()).getData().size(); i++){
            List<FacBrand> fs = (List<FacBrand>) ((FacSiteAdapter) mBinding.recyclerView.getAdapter()).getData().get(i);
            if(fs == null || fs.get(0) == null) continue;
            String initials = fs.get(0).getInitial();
            // Only the first character of the group's first initial is compared with the chosen
            // letter.
            if(!TextUtils.isEmpty(initials) && initials.length() > 0 && TextUtils.equals(initials.substring(0, 1), letter)){
                index = i;
                break;
            }
        }
        // Heights are measured here instead of using the cached fields, so this works before any
        // scroll has happened.
        int headerHeight = mBinding.topContain.getHeight() + CommonUtils.dp2px(this, 14);
        int letterHeight = mBinding.letterLayout.getHeight();
        //标题栏高度
        int totalTopHeight = headerHeight;
        if(mBinding.recyclerView.getLayoutManager() != null && mBinding.recyclerView.getLayoutManager() instanceof OffsetLinearLayoutManager) {
            // For "A" or the first group the target is the top of the list, just below the header.
            if(!TextUtils.equals(letter, "A") && index != 0) {
                OffsetLinearLayoutManager manager = (OffsetLinearLayoutManager) mBinding.recyclerView.getLayoutManager();
                int topOffset = manager.getOffsetHeight(index - 1);
                // For example with index 2, offset(1) 200, header 300 and letter 40, the scroll
                // target is 200+300+80=580.
                totalTopHeight = topOffset + totalTopHeight + index * letterHeight;
                mBinding.scrollView.scrollTo(0, totalTopHeight);
            }else{
                mBinding.scrollView.scrollTo(0, totalTopHeight);
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // The caller reads the follow state under "const.bool", so a change made on this page can
        // be reflected there.
        data.putExtra("const.bool", follow);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }
}
