/*
 * Shows a car model's EPC part catalogue at two levels inside one RecyclerView. initData reads the
 * title, request map, model name, year and VIN from the launching Intent. It fetches the top-level
 * groups once, filters them, keeps them in techList, and showMainGroups lists them in a linear
 * layout. Tapping a group that has children runs loadSubGroups, which adds grp1Id to the shared
 * params, fetches that group's second level and passes a flattened list to showSubParts. That list
 * appears in a two-column grid whose leaf items open CarPartRelateActivity. The group back button
 * and the system back key both return from the grid to the stored top-level list, and each
 * onResume refreshes the cart badge.
 */
package com.belretro.pjl.activity.epc;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.activity.order.PreOrderListActivity;
import com.belretro.pjl.adapter.CarPartDetailAdapter;
import com.belretro.pjl.adapter.CarTechNextAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CarTech;
import com.belretro.pjl.bean.CarTechMultipleItem;
import com.belretro.pjl.bean.CarTechNext;
import com.belretro.pjl.bean.UserState;
import com.belretro.pjl.databinding.ActivityCarDetailBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.PopupMenuClickListener;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * EPC车零件分组页
 */
public class CarPartDetailActivity extends BaseActivity<ActivityCarDetailBinding> {

    /**
     * Year and VIN come from the launching Intent. Year is forwarded to the ETK search and the
     * part relation screen only when non-empty, and VIN only drives the vinText label.
     */
    String year;
    String vin;
    /**
     * Request map for both catalogue calls, never null after initData. loadSubGroups writes grp1Id
     * into it, so that key stays after returning to the main groups until the next sub-group load
     * replaces it.
     */
    Map<String, Object> params;

    /**
     * The linear manager lays out the top-level groups and the two-span grid lays out the
     * sub-parts. Both are created once and swapped onto the same RecyclerView as the view changes
     * level.
     */
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private CarPartDetailAdapter adapter; //1级组件分类
    /**
     * Filtered top-level groups from the single epcModelPart response, kept so going back from a
     * sub-group redisplays them without another request. It stays null until that response
     * arrives.
     */
    private List<CarTech> techList;
    private String modelName;
    private String titleText;
    private PopupMenuClickListener popupHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_detail;
    }

    @Override
    protected void initData() {
        titleText = getIntent().getStringExtra("const.KEY");
        binding.title.setText(titleText);
        // The map read from the Intent may be null, which the check below replaces with an empty
        // map so later get and put calls do not hit a null reference.
        params = IntentMapUtils.getMapFromIntent(getIntent());
        modelName = getIntent().getStringExtra("const.string");
        year = getIntent().getStringExtra("year");
        vin = getIntent().getStringExtra("vin");
        System.out.println("CarPartDetailActivity===" + year);
        if (params == null) {
            params = new HashMap<>();
        }
        gridLayoutManager = new GridLayoutManager(this, 2);
        linearLayoutManager = new LinearLayoutManager(this);
        binding.groupBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMainGroups(techList);
            }
        });
        // Starts with no adapter attached, so nothing is listed until the first response is shown.
        resetDetail();
        popupHelper = new PopupMenuClickListener(this);
        binding.searchHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarPartDetailActivity.this, EpcSearchHistoryActivity.class);
                // Extras are added only for values that exist: mod3Id as const.string, the model
                // name as const.string1 and brandId as const.KEY.
                if (params.get("mod3Id") != null) {
                    intent.putExtra("const.string", params.get("mod3Id").toString());
                }
                if (!TextUtils.isEmpty(modelName)) {
                    intent.putExtra("const.string1", modelName);
                }
                if (params.get("brandId") != null) {
                    intent.putExtra("const.KEY", params.get("brandId").toString());
                }
                startActivity(intent);
            }
        });

        // Carries the same extras as the history search, plus the year when one was passed in.
        binding.etkSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarPartDetailActivity.this, EtkSearchActivity.class);
                if (params.get("mod3Id") != null) {
                    intent.putExtra("const.string", params.get("mod3Id").toString());
                }
                if (!TextUtils.isEmpty(modelName)) {
                    intent.putExtra("const.string1", modelName);
                }
                if (params.get("brandId") != null) {
                    intent.putExtra("const.KEY", params.get("brandId").toString());
                }
                if (!TextUtils.isEmpty(year)) {
                    intent.putExtra("year", year);
                }
                startActivity(intent);
            }
        });

        // Requested once per initData; this response is the only source of techList.
        RemoteServer.get().epcModelPart(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<List<CarTech>>(this) {
                    @Override
                    public void onSuccess(Bean<List<CarTech>> response) {
                        List<CarTech> list = new ArrayList<>();
                        if (response.getData() != null) {
                            //过滤掉特殊类型（-1）和“保养件”
                            for (int i = 0; i < response.getData().size(); i++) {
                                CarTech tech = response.getData().get(i);
                                // Groups whose grp1_id is -1 or whose name is 保养件 are dropped. For
                                // example, three groups where one has grp1_id -1 yield a two-item
                                // list.
                                if (!TextUtils.equals(tech.getGrp1_id(), "-1") && !TextUtils.equals(tech.getGrp1_name(), "保养件")) {
                                    list.add(tech);
                                }
                            }
                        }

                        // techList is cleared and then replaced by the filtered list, which
                        // becomes the list both back actions return to.
                        clearTechView();
                        techList = list;
                        showMainGroups(list);
                    }
                });

        // The logo request is skipped when no brandId came with the Intent.
        if (params.get("brandId") != null) {
            loadBrandLogo(params.get("brandId").toString());
        }

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.cart.setOnClickListener(view -> openPreOrderList());
        binding.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupHelper != null) {
                    popupHelper.show(binding.more);
                }
            }
        });
        // The VIN label is shown only when a VIN was passed; otherwise it is removed from the
        // layout with GONE.
        if (!TextUtils.isEmpty(vin)) {
            binding.vinText.setVisibility(View.VISIBLE);
            binding.vinText.setText(vin);
        } else {
            binding.vinText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the badge picks up cart changes made in screens opened from
        // here, such as the pre-order list.
        RemoteServer.get().userStatus()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object data) {
                        // The observer receives an untyped Object, which is cast to the user-state
                        // wrapper before use.
                        handleUserStatus((Bean<UserState>) data);
                    }

                    public void handleUserStatus(Bean<UserState> data) {
                        if (data != null && data.getData() != null) {
                            // The badge counts both carts together: a cartCount of 3 and a
                            // cartCountB2c of 2 show 5. When the response or its data is null, the
                            // badge keeps its previous state.
                            int cartCount = data.getData().getCartCount() + data.getData().getCartCountB2c();
                            updateCartBadge(cartCount);
                        }
                    }
                });
    }

    private void updateCartBadge(int cartCount) {
        // A total of zero or less hides the badge instead of showing 0.
        if (cartCount > 0) {
            binding.cartBadge.setText(cartCount + "");
            binding.cartBadge.setVisibility(View.VISIBLE);
        } else {
            binding.cartBadge.setVisibility(View.GONE);
        }
    }

    private void openPreOrderList() {
        startActivity(new Intent(this, PreOrderListActivity.class));
    }

    /**
     * Tracks whether the sub-group grid is showing; setBackVisible keeps it equal to the group
     * back button's visibility.
     */
    boolean subPage;

    private void showMainGroups(List<CarTech> groups) { //显示1级目录
        subPage = false;
        setBackVisible(false);
        binding.groupTitle.setText("主组");
        binding.groupTitle.setGravity(Gravity.CENTER);
        // The adapter and its child-click listener are built only on the first call, so both keep
        // the list passed then. Later calls reattach that same adapter, which is how the back
        // actions restore the top level without rebuilding it.
        if (adapter == null) {
            adapter = new CarPartDetailAdapter(groups);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // A group with grp1_id -1 opens the special-type screen with the whole params
                    // map and the page title. A group with children loads its second level, and
                    // any other tap does nothing.
                    if (TextUtils.equals(groups.get(position).getGrp1_id(), "-1")) {
                        //特殊类型分类
                        Intent intent = new Intent(CarPartDetailActivity.this, EpcSpecialTypeActivity.class);
                        IntentMapUtils.putMapInIntent(intent, params);
                        intent.putExtra("const.KEY", titleText);
                        startActivity(intent);
                    } else if (groups.get(position).getChildren() > 0) {
                        loadSubGroups(groups.get(position));
                    }
                }
            });
        }
        // The empty view is rebuilt on every call from the EPC_1006 code.
        adapter.setEmptyView(createEmptyListView("EPC_1006"));
        // The linear manager is set again because showSubParts leaves the grid attached.
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    private void loadBrandLogo(String id) {
        // An empty brand id returns before any request is made.
        if (TextUtils.isEmpty(id)) {
            return;
        }

        RemoteServer.get().modelBrand(id)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object data) {
                        // The untyped result is cast to the brand wrapper before the logo is
                        // shown.
                        handleBrand((Bean<Band>) data);
                    }

                    public void handleBrand(Bean<Band> data) {
                        showBrandLogo(data);
                    }
                });
    }

    private void showBrandLogo(Bean<Band> data) {
        // The logo URL is a fixed image path plus the brand code and .png. Nothing is loaded when
        // the response or its data is null.
        if (data != null && data.getData() != null) {
            String url = "https://www.carparts.example/static/images/chebiao/70/" + data.getData().getBrand_code() + ".png";
            Glide.with(this).load(url).into(binding.brandLogo);
        }
    }

    private void loadSubGroups(CarTech id) { //显示1级下某个分类的2级目录
        // Repeats the caller's check, so a group without children never triggers a request.
        if (id.getChildren() == 0) {
            return;
        }

        // grp1Id selects the group for epcModelPart2. The old list is cleared, the group name
        // shown left-aligned and the back button shown before the response arrives.
        params.put("grp1Id", id.getGrp1_id());
        resetDetail();
        binding.groupTitle.setText(id.getGrp1_name());
        binding.groupTitle.setGravity(Gravity.LEFT);
        setBackVisible(true);
        RemoteServer.get().epcModelPart2(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Map<String, CarTechNext>>(this) {

                    @Override
                    public void onSuccess(Bean<Map<String, CarTechNext>> response) {
                        // Each map value contributes an optional title row followed by its child
                        // leaves, in the order the map's values are iterated.
                        List<CarTechNext.ChildBean> subLeafList = new ArrayList<>();
                        if (response.getData() != null) {
                            Collection<CarTechNext> data = response.getData().values();
                            for (CarTechNext dataBean : data) {
                                if (dataBean.getPart() != null) {
                                    CarTechNext.ChildBean subCate = new CarTechNext.ChildBean();
                                    StringBuilder titleBuilder = new StringBuilder();
                                    // The title is pmg_second, a space, then pmg_diagram, with the
                                    // literal null standing in for an empty diagram. A pmg_second
                                    // of A with an empty diagram gives A null.
                                    titleBuilder.append(dataBean.getPart().getPmg_second()).append(" ");
                                    if (TextUtils.isEmpty(dataBean.getPart().getPmg_diagram())) {
                                        titleBuilder.append("null");
                                    } else {
                                        titleBuilder.append(dataBean.getPart().getPmg_diagram());
                                    }
                                    subCate.setTitle(titleBuilder.toString());
                                    // When both parts are empty, the title collapses to just null,
                                    // so the row still has a title and lands as a type 2 item in
                                    // showSubParts.
                                    if (TextUtils.isEmpty(dataBean.getPart().getPmg_diagram()) && TextUtils.isEmpty(dataBean.getPart().getPmg_second())) {
                                        subCate.setTitle("null");
                                    }
                                    subLeafList.add(subCate);
                                }
                                // Child leaves are appended after the title row, even for a value
                                // that has no part.
                                subLeafList.addAll(dataBean.getChild());
                            }
                        }
                        showSubParts(subLeafList);
                    }
                });
    }

    private void showSubParts(List<CarTechNext.ChildBean> child) { //显示最底层的详细零部件
        List<CarTechMultipleItem> data = new ArrayList<>();
        // Entries with an empty title become type 1 items and titled entries become type 2. The
        // data list therefore has one item per child, in the same order.
        for (CarTechNext.ChildBean childBean : child) {
            if (TextUtils.isEmpty(childBean.getTitle())) {
                data.add(new CarTechMultipleItem(1, 1, childBean));
            } else {
                data.add(new CarTechMultipleItem(2, 2, childBean));
            }
        }
        CarTechNextAdapter nextAdapter = new CarTechNextAdapter(data);
        nextAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 2 title rows ignore taps.
                if (((CarTechMultipleItem) adapter.getData().get(position)).getItemType() == 2) {
                    return;
                }
                Intent intent = new Intent(CarPartDetailActivity.this, CarPartRelateActivity.class);
                // A fresh map carries only mod3Id, the tapped leaf's grp2 id and name, and the
                // year when present, not the whole params map.
                Map<String, Object> relateParams = new HashMap<>();
                relateParams.put("mod3Id", params.get("mod3Id"));
                // child is indexed with the adapter position, which matches only because data and
                // child are built index-aligned above. Changing that mapping would break this
                // lookup.
                relateParams.put("grp2Id", child.get(position).getGrp2_id());
                relateParams.put("Grp2_name", child.get(position).getGrp2_name());
                if (!TextUtils.isEmpty(year)) {
                    relateParams.put("year", year);
                }

                IntentMapUtils.putMapInIntent(intent, relateParams);
                startActivity(intent);
            }
        });
        nextAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, int position) {
                // Each item reports its own span size against the two-span grid, so title rows and
                // leaves can take different widths.
                return data.get(position).getSpanSize();
            }
        });

        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(nextAdapter);
        // The empty view, built from the EPC_1007 code, is set after the adapter is attached.
        nextAdapter.setEmptyView(createEmptyListView("EPC_1007"));
    }

    // Drops the list shown so far while the next level loads.
    private void resetDetail() {
        binding.recyclerView.setAdapter(null);
    }

    private void clearTechView() {
        // Called only right before techList is reassigned in the groups response.
        techList = null;
    }

    private void setBackVisible(boolean backVisible) {
        this.subPage = backVisible;
        // INVISIBLE rather than GONE keeps the button's space, so the title row does not shift
        // between levels.
        if (backVisible) {
            binding.groupBack.setVisibility(View.VISIBLE);
        } else {
            binding.groupBack.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // A visible group back button means the sub-group grid is showing, so back returns to the
        // stored main groups instead of closing the screen. The toolbar back button also ends up
        // here.
        if (binding.groupBack != null && binding.groupBack.getVisibility() == View.VISIBLE) {
            showMainGroups(techList);
        } else {
            super.onBackPressed();
        }
    }

}
