/*
 * Shows vehicle brands grouped by first letter, with a header grid of the user's followed brands
 * and a row of three category tabs above the list. initData sets up the adapters and the two
 * header views, then starts a category brand load and a separate full brand load delayed by 500
 * ms. The full list is stored in bands and used to match followed brands before they fill the
 * header grid. The activity also drives a letter sidebar, a VIN search entry, a camera scan
 * button, and a keyword model search with history chips whose results can open a model screen.
 * State shared between methods: brandType is persisted across launches; initials is refilled by
 * groupBandsByInitial and read by showBrandList, so grouping must run first; chips holds the
 * followed brands passed to the add screen.
 */
package com.belretro.pjl.activity.epc;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.reflect.TypeToken;
import com.kernal.smartvision.activity.SmartvisionCameraActivity;
import com.slidebar.SideBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.fac.FacSuperListenerHolder;
import com.belretro.pjl.activity.login.LoginActivity;
import com.belretro.pjl.activity.vin.VINActivity;
import com.belretro.pjl.adapter.EpcHeadAdapter;
import com.belretro.pjl.adapter.EpcModelAnyAdapter;
import com.belretro.pjl.adapter.EpcSearchAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.EpcHead;
import com.belretro.pjl.bean.EpcModelAny;
import com.belretro.pjl.bean.ModelAnyType;
import com.belretro.pjl.session.SearchHistoryStore;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.databinding.ActivityEpcBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.AuthorityDialog;
import com.belretro.pjl.utils.BrandRepository;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.DisplayUtils;
import com.belretro.pjl.utils.GsonUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.json.GsonManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * function：品牌列表
 */
public class EpcType0Activity extends BaseActivity<ActivityEpcBinding> {

    /**
     * Full brand list from loadAllBrands, set only after the 500 ms timer fires. Until then it is
     * null, and loadFollowedBrands called with null matches nothing and shows only the add button.
     */
    private List<Band> bands;
    /**
     * Distinct first letters found by the last grouping, in insertion order. The set is cleared at
     * the start of every grouping and sorted before it reaches the sidebar.
     */
    private Set<String> initials = new LinkedHashSet<>();
    private FacSuperListenerHolder facHelper;
    private EpcSearchAdapter searchAdapter;
    private EpcHeadAdapter headAdapter;
    private EpcModelAnyAdapter modelAdapter;
    /**
     * Current category, one of "全部", "乘用车" or "商用车". It is persisted under "save_epc_brand_pccv",
     * picks the highlighted tab, and decides the pccv extra sent to the model list.
     */
    private String brandType;
    /**
     * Header holding the followed-brand grid; it is added to searchAdapter before the category tab
     * row.
     */
    private View headerView;
    /**
     * Followed brands that matched a known brand in the last successful follow load. The list
     * itself is handed to AddEpcListActivity under "const.list".
     */
    private List<EpcHead> chips = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epc;
    }

    /**
     * Order matters: searchAdapter must exist before initHeaderViews adds headers to it, and
     * brandType must be resolved before initHeaderViews styles the tabs from it.
     */
    @Override
    protected void initData() {//放置业务处理和数据加载
        binding.searchText.setHint("请输入17位车架号查询");
        searchAdapter = new EpcSearchAdapter(new ArrayList<>());
        // A missing or empty stored category falls back to "全部" and is written back, so later
        // reads always find one of the three labels.
        brandType = (String) PrefsUtils.getPreference(App.getAppContext(), "save_epc_brand_pccv", "");
        if (TextUtils.isEmpty(brandType)) {
            brandType = "全部";
            PrefsUtils.putPreference(App.getAppContext(), "save_epc_brand_pccv", brandType);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(searchAdapter);
        facHelper = new FacSuperListenerHolder();

        //车型搜索结果列表默认隐藏
        binding.searchRecycler.setVisibility(View.GONE);
        modelAdapter = new EpcModelAnyAdapter(new ArrayList<>());
        binding.searchRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.searchRecycler.setAdapter(modelAdapter);
        // An empty string is passed as the code for the search-result empty view, unlike the brand
        // list, which uses "EPC_1001".
        modelAdapter.setEmptyView(createEmptyListView(""));//车型精准搜索结果
        // Any tapped child marks its item clicked. Only items of type 6 open the model screen, and
        // showModelResults gives every search result that type.
        modelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                ModelAnyType currentType = (ModelAnyType) baseQuickAdapter.getData().get(i);
                currentType.setClick(true);
                if (currentType.getItemType() == 6) {
                    openEpcBrand(baseQuickAdapter, view, i);
                }
            }
        });
        initHeaderViews();
        // Loads the brand list for the current category. The delayed call below loads the full
        // list, which is used only to match followed brands.
        loadBrandList();
        loadBandsDelayed();
        setListeners();
        // Runs last, so the one-time guide dialog appears over the fully wired screen.
        showSearchGuide();
    }

    //切换全部，乘用车，商用车的时候 刷新品牌列表 searchAdapter
    private void loadBrandList() {
        // The callback hides the loading indicator, groups the brands by initial, and then shows
        // them. Grouping must come first because it refills the initials read by showBrandList.
        BrandRepository.getInstance().loadBrandsByCategory(this, new BrandRepository.OnBrandsLoadedListener() {
            @Override
            public void onBrandsLoaded(List<Band> bands) {
                EpcType0Activity.this.hideLoading();
                List<Map.Entry<String, List<Band>>> brands = groupBandsByInitial(bands);
                showBrandList(brands);
            }
        });
    }

    private void setListeners() {
        // A sidebar letter jumps the brand list to that letter's group. Letters with no group are
        // ignored.
        binding.hintSideBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            //初始化字母侧边栏,跳转品牌列表
            @Override
            public void onChooseLetter(String s) {
                if (binding.recyclerView.getAdapter() != null) {
                    EpcSearchAdapter adapter = (EpcSearchAdapter) binding.recyclerView.getAdapter();
                    // findIndexByLetter returns -1 when no group starts with the letter.
                    int position = adapter.findIndexByLetter(s.charAt(0));
                    if (position == -1) return;//不存在字母分组
                    LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                    // Shifts the found index by one and pins that row to the top of the list with
                    // zero offset.
                    layoutManager.scrollToPositionWithOffset(position + 1, 0);
                }
            }

            @Override
            public void onNoChooseLetter() {

            }
        });

        // Acts on ACTION_DOWN only, with a fast-click guard keyed on this view's id. A logged-in
        // user goes to the VIN screen and anyone else goes to login. Returning false lets the view
        // still handle the touch.
        binding.searchText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!CommonUtils.isFastClick(binding.searchText.getId())) {
                        if (UserRepository.getInstance().getUser() != null) {
                            VINActivity.start(EpcType0Activity.this);
                        } else {
                            startActivity(new Intent(EpcType0Activity.this, LoginActivity.class));
                        }
                    }
                }
                return false;
            }
        });

        //搜索车型
        binding.wordSearchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchModel();
            }
        });

        //扫描车架号
        binding.cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scanning needs a logged-in user; otherwise the login screen opens and no
                // permissions are requested.
                boolean notLoggedIn = UserRepository.getInstance().getUser() == null;
                if (notLoggedIn) {
                    Intent intent = new Intent(EpcType0Activity.this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // "startScan_state" turns true after the first full grant, so the permission
                // explanation dialog appears only until then.
                boolean hasScanned = (boolean) PrefsUtils.getPreference(App.getAppContext(), "startScan_state", false);
                if (!hasScanned) {
                    AuthorityDialog.show(EpcType0Activity.this, "相机和存储权限说明:", "用于扫描车架号以及获取图片扫描车架号");
                }
                // Both permissions are requested together, and RxPermissions emits true only when
                // every one is granted. The explanation dialog is dismissed on either outcome, and
                // the camera opens only on a full grant.
                new RxPermissions(EpcType0Activity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                PrefsUtils.putPreference(App.getAppContext(), "startScan_state", true);
                                AuthorityDialog.dismiss();
                                SmartvisionCameraActivity.startMyCameraActivity(EpcType0Activity.this, "VINActivity");//跳转拍照界面需要启动的activity
                            } else {
                                AuthorityDialog.dismiss();
                            }
                        });
            }
        });

        facHelper.setListener(new FacSuperListenerHolder.Callback2() {
        });

        //车型搜索输入框监听
        binding.queryEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null || TextUtils.isEmpty(editable.toString())) {
                    binding.searchRecycler.setVisibility(View.GONE);
                }
            }
        });

        binding.queryEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action runs the same search as the search button;
                // returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchModel();
                    return true;
                }
                return false;
            }
        });
        //清空历史记录
        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // History is stored under the key "EpcType0Activity". Showing an empty list
                // afterwards hides the history panel.
                SearchHistoryStore.getInstance().clearHistory("EpcType0Activity");
                showChips(new ArrayList<>());
            }
        });

        // On ACTION_UP, history chips appear only while no search results are visible; otherwise
        // the history panel is hidden. Returning false keeps normal focus and keyboard handling.
        binding.queryEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (binding.searchRecycler.getVisibility() == View.GONE) {
                        List<String> history = SearchHistoryStore.getInstance().loadHistory("EpcType0Activity");
                        showChips(history);
                    } else {
                        binding.historyLayout.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Compares by the first char code unit, so "B" against "A" gives 1. Initials from
     * groupBandsByInitial are always exactly one character, so charAt(0) always exists.
     */
    private static int compareInitial(String s1, String s2) {
        return s1.charAt(0) - s2.charAt(0);
    }

    //根据品牌首字母分组的结果显示品牌列表 searchAdapter
    private void showBrandList(List<Map.Entry<String, List<Band>>> data) {
        // Sorts the letters by char value before the sidebar gets them. For example, the set
        // {"M","A","C"} becomes A, C, M.
        List<String> sortedInitials = new ArrayList<>(initials);
        Collections.sort(sortedInitials, (s1, s2) -> compareInitial(s1, s2));
        String[] allInitials = sortedInitials.toArray(new String[0]);
        binding.hintSideBar.setLetters(allInitials);

        binding.hintSideBar.setVisibility(View.VISIBLE);
        // Replaces the whole list with the grouped entries. The two header views added in
        // initHeaderViews stay above them.
        searchAdapter.setNewData(data);
        searchAdapter.setEmptyView(createEmptyListView("EPC_1001"));//品牌列表为空
        // A tapped brand in any group opens its model list.
        searchAdapter.setListener((view, item) -> openModelList(view, item));
        if (data.isEmpty()) searchAdapter.setEmptyView(createEmptyListView("EPC_1001"));
    }

    /**
     * Opens the first model level for the tapped brand. "乘用车" sends pccv "pc" and "商用车" sends
     * "cv", while "全部" sends no pccv. The breadcrumb list "所有品牌" plus the brand name goes under
     * "const.list".
     */
    private void openModelList(View view, Object item) {
        Intent intent = new Intent(EpcType0Activity.this, EpcType1Activity.class);
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("type", "car");
        paraMap.put("level", "1");
        paraMap.put("brandId", ((Band) item).getBrand_id());
        if (brandType.equals("乘用车")) {
            paraMap.put("pccv", "pc");
        } else if (brandType.equals("商用车")) {
            paraMap.put("pccv", "cv");
        }
        IntentMapUtils.putMapInIntent(intent, paraMap);
        ArrayList<String> crumbList = new ArrayList<>();
        crumbList.add("所有品牌");
        crumbList.add(((Band) item).getBrand_name());
        intent.putExtra("const.list", crumbList);
        startActivity(intent);
    }

    //显示搜索历史
    private void showChips(List<String> data) {
        // A null or empty list hides the history panel and leaves the old chips in the layout.
        if (data != null && data.size() > 0) {
            binding.historyLayout.setVisibility(View.VISIBLE);
            // Removes the previous chips first, so repeated taps on the field never duplicate
            // them.
            binding.flexboxLayout.removeAllViews();
            for (int i = 0; i < data.size(); i++) {
                // Caps the panel at 40 chips (indices 0 to 39); longer histories are cut.
                if (i >= 40) {
                    break;
                }

                final String s = data.get(i);
                // The chip is inflated with no parent, so its layout params are set by hand below.
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_text_circle, null);
                // Each chip wraps its text and is 30dp high with 10dp right and bottom margins.
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(this, 30));
                int margin = DisplayUtils.dpToPx(this, 10);
                int right = DisplayUtils.dpToPx(this, 10);
                layoutParams.setMargins(0, 0, right, margin);
                textView.setLayoutParams(layoutParams);
                textView.setText(s);

                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Copies the chip text into the query field and puts the cursor at its end
                        // before searching. searchModel then saves the keyword to history again.
                        String keyword = ((TextView) v).getText().toString();
                        if (!TextUtils.isEmpty(keyword)) {
                            binding.queryEditText.setText(keyword);
                            binding.queryEditText.setSelection(keyword.length());
                        }
                        searchModel();
                    }
                });
                binding.flexboxLayout.addView(textView);
            }
        } else {
            binding.historyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Groups bands by the first letter of brand_initial, or of brand_code when brand_initial is
     * empty. Bands with both empty are skipped. Example: initials "B","A","B" give entries A:[2nd]
     * and B:[1st,3rd], and initials becomes {B,A}. Null or empty input returns an empty list after
     * clearing initials, so the sidebar gets no letters.
     */
    private List<Map.Entry<String, List<Band>>> groupBandsByInitial(List<Band> originalList) {
        initials.clear();
        if (null == originalList || originalList.size() <= 0) {
            return new ArrayList<>();
        }
        // The comparator is plain String.compareTo, so groups come out in ascending key order.
        Map<String, List<Band>> map = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String obj1, String obj2) {
                return compareKeys(obj1, obj2);
            }

            public int compareKeys(String keys1, String keys2) {
                return keys1.compareTo(keys2);
            }
        });
        List<Band> entry;
        for (Band band : originalList) {
            String name = TextUtils.isEmpty(band.getBrand_initial()) ? band.getBrand_code() : band.getBrand_initial();
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            String initial = name.substring(0, 1);
            entry = map.get(initial);
            if (entry == null) {
                entry = new ArrayList<>();
                map.put(initial, entry);
            }
            entry.add(band);
            // Re-sorts the group after each insertion. Collections.sort is stable, so bands that
            // compare equal keep their arrival order.
            Collections.sort(entry, (s1, s2) -> compareBrandInitial(s1, s2));
            initials.add(initial);
        }
        return new ArrayList<>(map.entrySet());
    }

    /**
     * Bands whose brand_initial is empty compare equal to everything, which leaves them in place
     * under the stable sort.
     */
    private static int compareBrandInitial(Band s1, Band s2) {
        if (TextUtils.isEmpty(s1.getBrand_initial()) || TextUtils.isEmpty(s2.getBrand_initial())) {
            return 0;
        }
        return s1.getBrand_initial().compareTo(s2.getBrand_initial());
    }

    /**
     * Builds the two list headers: a four-column grid of followed brands and the category tab row.
     * The tab listeners close over the seven tab views and brandType.
     */
    private void initHeaderViews() {
        headerView = LayoutInflater.from(this).inflate(R.layout.item_epc_add_head, null);
        View pccvView = LayoutInflater.from(this).inflate(R.layout.item_epc_add_pccv, null);
        RecyclerView recyclerView = headerView.findViewById(R.id.head_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        headAdapter = new EpcHeadAdapter(new ArrayList<>());
        recyclerView.setAdapter(headAdapter);
        headAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                EpcHead mItem = (EpcHead) baseQuickAdapter.getData().get(i);
                Map<String, Object> paMap = new HashMap<>();
                switch (view.getId()) {
                    // The add tile and the empty tile both open the add screen with the current
                    // followed list. Request code 8574 makes onActivityResult reload the follows
                    // on return.
                    case R.id.add_empty:
                    case R.id.add_epc_icon:
                        Intent intent = new Intent(EpcType0Activity.this, AddEpcListActivity.class);
                        paMap.put("const.list", chips);
                        IntentMapUtils.putMapInIntent(intent, paMap);
                        startActivityForResult(intent, 8574);
                        break;
                    // A followed-brand tile opens the model list with the same extras and
                    // breadcrumb that openModelList builds for a list row.
                    case R.id.add_epc_brand:
                        Intent modelIntent = new Intent(EpcType0Activity.this, EpcType1Activity.class);
                        Map<String, Object> data = new HashMap<>();
                        data.put("type", "car");
                        data.put("level", "1");
                        data.put("brandId", mItem.getBrand_id());

                        if (brandType.equals("乘用车")) {
                            data.put("pccv", "pc");
                        } else if (brandType.equals("商用车")) {
                            data.put("pccv", "cv");
                        }
                        IntentMapUtils.putMapInIntent(modelIntent, data);
                        ArrayList<String> crumbList = new ArrayList<>();
                        crumbList.add("所有品牌");
                        crumbList.add(mItem.getBrand_name());
                        modelIntent.putExtra("const.list", crumbList);
                        startActivity(modelIntent);
                        break;
                }
            }
        });

        headerView.setVisibility(View.VISIBLE);
        TextView head_layout = headerView.findViewById(R.id.edit);
        head_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EpcType0Activity.this, AttentionSortActivity.class);
                // The sort screen uses the same request code 8574, so returning from it also
                // reloads the followed brands.
                startActivityForResult(intent, 8574);
            }
        });

        TextView al = pccvView.findViewById(R.id.tv_epc_brand_all);
        LinearLayout cal = pccvView.findViewById(R.id.ln_epc_brand_cart);
        ImageView cmg = pccvView.findViewById(R.id.iv_epc_brand_cart);
        TextView ctv = pccvView.findViewById(R.id.tv_epc_brand_cart);
        LinearLayout tal = pccvView.findViewById(R.id.ln_epc_brand_truck);
        ImageView tmg = pccvView.findViewById(R.id.iv_epc_brand_truck);
        TextView ttv = pccvView.findViewById(R.id.tv_epc_brand_truck);

        //第一次初始化
        if (brandType.equals("全部")) {
            al.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_16));
            al.setTextColor(getResources().getColor(R.color.white));
            cal.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
            cmg.setImageResource(R.mipmap.epc_cart);
            ctv.setTextColor(getResources().getColor(R.color.red_E5));
            tal.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
            tmg.setImageResource(R.mipmap.epc_truck);
            ttv.setTextColor(getResources().getColor(R.color.red_E5));
        } else if (brandType.equals("乘用车")) {
            al.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
            al.setTextColor(getResources().getColor(R.color.red_E5));
            cal.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_16));
            cmg.setImageResource(R.mipmap.epc_cart1);
            ctv.setTextColor(getResources().getColor(R.color.white));
            tal.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
            tmg.setImageResource(R.mipmap.epc_truck);
            ttv.setTextColor(getResources().getColor(R.color.red_E5));
        } else if (brandType.equals("商用车")) {
            al.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
            al.setTextColor(getResources().getColor(R.color.red_E5));
            cal.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
            cmg.setImageResource(R.mipmap.epc_cart);
            ctv.setTextColor(getResources().getColor(R.color.red_E5));
            tal.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_16));
            tmg.setImageResource(R.mipmap.epc_truck1);
            ttv.setTextColor(getResources().getColor(R.color.white));
        }
        // Each tab ignores taps on the category already selected. Otherwise it restyles all three
        // tabs, stores the new category, and reloads the brand list.
        al.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!brandType.equals("全部")) {
                    al.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_16));
                    al.setTextColor(getResources().getColor(R.color.white));
                    cal.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
                    cmg.setImageResource(R.mipmap.epc_cart);
                    ctv.setTextColor(getResources().getColor(R.color.red_E5));
                    tal.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
                    tmg.setImageResource(R.mipmap.epc_truck);
                    ttv.setTextColor(getResources().getColor(R.color.red_E5));
                    brandType = "全部";
                    PrefsUtils.putPreference(App.getAppContext(), "save_epc_brand_pccv", brandType);
                    loadBrandList();
                }
            }
        });
        cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!brandType.equals("乘用车")) {
                    al.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
                    al.setTextColor(getResources().getColor(R.color.red_E5));
                    cal.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_16));
                    cmg.setImageResource(R.mipmap.epc_cart1);
                    ctv.setTextColor(getResources().getColor(R.color.white));
                    tal.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
                    tmg.setImageResource(R.mipmap.epc_truck);
                    ttv.setTextColor(getResources().getColor(R.color.red_E5));
                    brandType = "乘用车";
                    PrefsUtils.putPreference(App.getAppContext(), "save_epc_brand_pccv", brandType);
                    loadBrandList();
                }
            }
        });
        tal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!brandType.equals("商用车")) {
                    al.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
                    al.setTextColor(getResources().getColor(R.color.red_E5));
                    cal.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_17));
                    cmg.setImageResource(R.mipmap.epc_cart);
                    ctv.setTextColor(getResources().getColor(R.color.red_E5));
                    tal.setBackground(getResources().getDrawable(R.drawable.shape_red_fd_16));
                    tmg.setImageResource(R.mipmap.epc_truck1);
                    ttv.setTextColor(getResources().getColor(R.color.white));
                    brandType = "商用车";
                    PrefsUtils.putPreference(App.getAppContext(), "save_epc_brand_pccv", brandType);
                    loadBrandList();
                }
            }
        });
        // Header order is fixed: followed-brand grid first, then the category tabs.
        searchAdapter.addHeaderView(headerView);
        searchAdapter.addHeaderView(pccvView);
    }

    //登录状态下加载关注的品牌
    public void loadFollowedBrands(List<Band> originBands) {
        if (UserRepository.getInstance().getUser() == null) return;
        Map<String, Object> paMap = new HashMap<>();
        paMap.put("usf_type", "brand");
        RemoteServer.get().myFollowListEpc(paMap)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object o) {
                Bean<List<EpcHead>> data = (Bean<List<EpcHead>>) o;
                handleFollowedBrands(data);
            }

            public void handleFollowedBrands(Bean<List<EpcHead>> data) {
                EpcType0Activity.this.hideLoading();
                // A null response returns before chips is cleared, so the previous followed list
                // stays in place.
                if (data == null || data.getData() == null) return;
                chips.clear();
                List<EpcHead> myFollow = new ArrayList<>();
                if (data.getData().size() > 0) {
                    for (EpcHead epcHead : data.getData()) {
                        // 判断关注品牌在品牌列表中是否存在 存在：补全品牌信息并显示 不存在：不做处理
                        if (originBands != null && originBands.size()>0){
                            for (Band band : originBands) {
                                if (TextUtils.equals(epcHead.getBrand_id(), band.getBrand_id())) {
                                    epcHead.setBrand_code(band.getBrand_code());
                                    epcHead.setBrand_etk_id(band.getBrand_etk_id());
                                    epcHead.setBrand_name(band.getBrand_name());
                                    epcHead.setShowEpc(true);
                                    myFollow.add(epcHead);
                                    chips.add(epcHead);
                                    break;
                                }
                            }
                        }
                    }
                }
                //添加按钮
                EpcHead epcHead = new EpcHead();
                epcHead.setAdd(true);
                myFollow.add(epcHead);//末位补足添加按钮
                if (headerView != null) {
                    headerView.setVisibility(View.VISIBLE);
                }
                if (headAdapter != null) {
                    headAdapter.setNewData(myFollow);
                    // Queues the sidebar padding change to run once the main thread's queue goes
                    // idle after the grid update.
                    Looper.myQueue().addIdleHandler(new PaddingIdleHandler());//调整字母侧边栏顶部间距
                }
            }
        });
    }

    /**
     * Sets a 155dp top padding on the letter sidebar. Returning false removes the handler after a
     * single run.
     */
    class PaddingIdleHandler implements MessageQueue.IdleHandler {
        @Override
        public boolean queueIdle() {
            binding.hintSideBar.setPadding(0, CommonUtils.dp2px(EpcType0Activity.this, 155), 0, 0);
            return false;
        }
    }

    //车型搜索
    private void searchModel() {
        // An empty keyword shows a toast and sends no request.
        if (TextUtils.isEmpty(binding.queryEditText.getText().toString())) {
            showToast("请输入车型关键字");
            return;
        }
        // The keyword is saved before the request is made, so searches that fail still enter the
        // history.
        SearchHistoryStore.getInstance().saveHistory("EpcType0Activity", binding.queryEditText.getText().toString());
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("word", binding.queryEditText.getText().toString());
        RemoteServer.get().searchModelByAny(paraMap)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        Bean<EpcModelAny> data = (Bean<EpcModelAny>) o;
                        handleSearchResult(data);
                    }

                    public void handleSearchResult(Bean<EpcModelAny> data) {
                        showModelResults(data);
                    }
                });
    }

    //车型搜索 显示车型列表
    private void showModelResults(Bean<EpcModelAny> bean) {
        binding.searchRecycler.setVisibility(View.VISIBLE);
        if (bean == null || bean.getData() == null) return;
        EpcModelAny data = bean.getData();

        List<ModelAnyType> models = null;
        // Round-trips the models through JSON to get a typed List<ModelAnyType>. A missing or
        // empty list becomes an empty list, which shows the adapter's empty view.
        if (data.getModels() != null && data.getModels().size() > 0) {//搜索到了可用车型
            String json = GsonUtils.toJson(data.getModels());
            models = (List<ModelAnyType>) GsonManager.getInstance().fromJson(json, new TypeToken<List<ModelAnyType>>() {
            }.getType());
        }

        if (models == null) {
            models = new ArrayList<>();
        }

        if (models != null && models.size() > 0) {
            for (ModelAnyType anyType : models) {
                // Type 6 is the value the item-click listener checks before opening a model. When
                // next is present, its name is copied onto every result.
                anyType.setItemType(6);
                if (data.getNext() != null) {
                    anyType.setName(data.getNext().getName());
                }
            }
        }
        modelAdapter.setNewData(models);
        // The history panel is hidden whenever results are shown.
        binding.historyLayout.setVisibility(View.GONE);
    }

    /**
     * Marks the item clicked and refreshes the whole list. It then opens the model screen with
     * mod3Id and brandId and a title line.
     */
    private void openEpcBrand(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ModelAnyType item = (ModelAnyType) baseQuickAdapter.getData().get(position);
        item.setClick(true);
        baseQuickAdapter.notifyDataSetChanged();//刷新车型列表

        Map<String, Object> extras = new HashMap<>();
        extras.put("mod3Id", item.getMod3_id());
        extras.put("brandId", item.getBrand_id());

        StringBuilder sb = new StringBuilder();
        // End year "0" gives an open range: start "2015" gives "2015 - ". Otherwise start "2015"
        // and end "2019" give "2015 - 2019".
        if ("0".equals(item.getMod3_end_year())) {
            sb.append(item.getMod3_start_year());
            sb.append(" - ");
        } else {
            sb.append(item.getMod3_start_year());
            sb.append(" - ");
            sb.append(item.getMod3_end_year());
        }
        Intent intent = new Intent(this, EpcBrandActivity.class);
        IntentMapUtils.putMapInIntent(intent, extras);
        // Title is brand name when make_show_brand is "1", else make name, followed by mod2 name,
        // mod3 name and the year range, joined by single spaces.
        intent.putExtra("const.KEY", (TextUtils.equals(item.getMake_show_brand(), "1") ? item.getBrand_name() : item.getMake_name()) + " " + item.getMod2_name() + " " + item.getMod3_name() + " " + sb);
        startActivity(intent);
    }
    
    /**
     * Shows the guide only while "epc_sign_search" is true, which is its default.
     */
    private void showSearchGuide() {
        if (!(boolean) PrefsUtils.getPreference(this, "epc_sign_search", true)) {
            return;
        }
        try {
            // The flag is cleared before the dialog is built, so a failure while building it does
            // not retry on the next launch.
            PrefsUtils.putPreference(this, "epc_sign_search", false);
            final Dialog dialog = new Dialog(this, R.style.dialog_style);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_epc_search, null, false);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog fills the screen from the top, below 45dp of decor padding, with no
            // dimming. A tap anywhere on its content dismisses it, and exceptions are only
            // printed.
            window.getDecorView().setPadding(0, CommonUtils.dp2px(this, 45), 0, 0);
            // The dialog fills the window from the top, below 45dp of decor padding, with no
            // dimming.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.TOP;
            window.setAttributes(lp);
            dialog.setContentView(view);
            window.setDimAmount(0.0f);
            dialog.show();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the add screen and the sort screen use 8574, and follows reload for any result
        // code. They use bands as they are now, which may still be null.
        if (requestCode == 8574) {
            loadFollowedBrands(bands);//关注筛选返回后重新加载
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes the search results and the history panel. The activity
        // finishes only when both are already hidden.
        if (binding.searchRecycler.getVisibility() == View.VISIBLE || binding.historyLayout.getVisibility() == View.VISIBLE) {
            binding.searchRecycler.setVisibility(View.GONE);
            binding.historyLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    /**
     * Waits 500 ms on an Rx timer, then loads the full brand list into bands and, for a logged-in
     * user, loads followed brands against it. The empty onError drops any timer error without
     * reaching TObserver's own handling.
     */
    private void loadBandsDelayed() {
        try {
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver(this) {
                        @Override
                        public void onSuccess(Object o) {
                            handleTimer((Long) o);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        public void handleTimer(Long aLong) {
                            BrandRepository.getInstance().loadAllBrands(EpcType0Activity.this, new BrandRepository.OnBrandsLoadedListener() {
                                @Override
                                public void onBrandsLoaded(List<Band> bands) {
                                    // Stores the full list before matching followed brands, so
                                    // later reloads from onActivityResult can reuse it.
                                    EpcType0Activity.this.bands = bands;
                                    if (UserRepository.getInstance().getUser() != null) {
                                        loadFollowedBrands(EpcType0Activity.this.bands);
                                    }
                                }
                            });
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
