/*
 * Shows two carts on one screen: a shop cart loaded as a list from getCartList, and a purchase
 * cart loaded as a map from cartList. Each cart has its own adapter, and a swipe refreshes both. A
 * shared edit flag switches both adapters between checkout mode, where checkboxes set car_checked,
 * and delete mode, where they set a per-item delete flag read by the bottom menu's bulk delete.
 * Purchase-cart checks are mirrored into CarCheckRepository and merged back on each load, while
 * shop-cart checks reach the server through changeCartPro. Each checkout starts an order screen
 * for a result, and the returning request code picks which cart to reload.
 */
package com.belretro.pjl.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.activity.epc.CarPartClassifyActivity;
import com.belretro.pjl.adapter.PreOrderAdapter;
import com.belretro.pjl.adapter.ShopCarAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CartList;
import com.belretro.pjl.bean.PartSearch;
import com.belretro.pjl.bean.ShopCartList;
import com.belretro.pjl.session.CarCheckRepository;
import com.belretro.pjl.dao.CarCheckDaos;
import com.belretro.pjl.databinding.ActivityPerOrderBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.AppUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.CusDialog;
import com.belretro.pjl.view.CusToolbar;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity itself handles clicks for the three bottom-menu views: the select-all checkbox, its
 * text label and the bulk delete button. onClick routes them by view id.
 */
public class PreOrderListActivity extends BaseActivity<ActivityPerOrderBinding> implements View.OnClickListener {

    private ShopCarAdapter shopCarAdapter;//购物车列表adapter
    private PreOrderAdapter preOrderAdapter;
    /**
     * Shared by both adapters. It is flipped only by the toolbar's right text and forced back to
     * false by updateEditState when both carts are empty. While true, checkout buttons show a
     * toast and row taps do not navigate.
     */
    private boolean isEditMode = false;//是否出于编辑模式
    /**
     * Both flags start true, so updateEditState does nothing until the loads report. It reacts
     * only when the latest results of both loads were empty.
     */
    private boolean hasShopItems = true;//购物车列表是否有数据
    private boolean hasCartItems = true;//采购列表是否有数据
    /**
     * Holds the groups last handed to preOrderAdapter. The post and delete handlers index this
     * list by adapter position, so its order has to match the rows shown. It stays null until the
     * first non-empty purchase-cart load.
     */
    private List<CartList> cartList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_per_order;
    }

    /**
     * Order matters here: both adapters are created before the loads start, because each load's
     * callback calls setNewData and updateEditState on them.
     */
    @Override
    protected void initData() {
        // The bottom menu is hidden because edit mode starts off. The toolbar toggle shows it
        // again.
        binding.bottomMenu.setVisibility(View.GONE);
        initShopCarList();
        initPreOrderList();
        showLoading();
        loadShopCart();
        loadCartList();
        bindListeners();
    }

    private void bindListeners() {
        binding.selectShopAll.setOnClickListener(this);
        binding.deleteAll.setOnClickListener(this);
        binding.selectAllText.setOnClickListener(this);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadShopCart();
                loadCartList();
                // Refreshing is cleared right away instead of when the two asynchronous loads
                // finish, so the spinner does not track the requests.
                binding.swipeRefresh.setRefreshing(false);
            }
        });
        binding.toolbar.setOnRightTextClickListener(new CusToolbar.OnRightTextClickListener() {
            @Override
            public void onRightTextClickListener(View rightTv) {
                // Edit mode can be toggled only when both adapters and their data exist and at
                // least one cart has groups. When both carts are empty, the tap returns without
                // changing anything.
                if (shopCarAdapter != null && shopCarAdapter.getData() != null && preOrderAdapter != null && preOrderAdapter.getData() != null) {
                    try {
                        if (shopCarAdapter.getData().size()<=0 && preOrderAdapter.getData().size()<=0){
                            return;
                        }
                        // Both adapters get the same flag, so their delete modes always match
                        // isEditMode. The full notify afterwards redraws every row for the new
                        // mode.
                        isEditMode = !isEditMode;
                        shopCarAdapter.setDeleteMode(isEditMode);
                        preOrderAdapter.setDeleteMode(isEditMode);
                        if (isEditMode) {
                            binding.toolbar.setRightText("完成");
                            binding.bottomMenu.setVisibility(View.VISIBLE);
                        } else {
                            binding.toolbar.setRightText("编辑");
                            binding.bottomMenu.setVisibility(View.GONE);
                        }
                        shopCarAdapter.notifyDataSetChanged();
                        preOrderAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_shop_all:
                toggleSelectAll();
                break;
            // The label inverts the checkbox before toggleSelectAll runs, so toggleSelectAll reads
            // the new state. This matches a direct tap on the checkbox, which Android has already
            // flipped by the time onClick runs.
            case R.id.select_all_text: {
                //同时更新复线框的选中状态
                boolean currentCheckState = binding.selectShopAll.isChecked();
                boolean newCheckState = !currentCheckState;
                binding.selectShopAll.setChecked(newCheckState);
                toggleSelectAll();
            }
            break;
            case R.id.delete_all:
                this.confirmDeleteSelected();
                break;
        }
    }

    private void loadShopCart() {
        // TObserver hands back an untyped Object, so the result is cast to a list of ShopCartList
        // inside the callback.
        RemoteServer.get().getCartList().compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object bean) {
                applyShopCarts((Bean<List<ShopCartList>>) bean);
            }

            private void applyShopCarts(Bean<List<ShopCartList>> shopCarListBean) {

                // A null bean, null data and an empty list all count as an empty shop cart. In
                // each case the adapter gets a fresh empty list, so stale groups disappear.
                if (shopCarListBean == null || shopCarListBean.getData() == null || shopCarListBean.getData().size() <= 0) {
                    hasShopItems = false;
                    shopCarAdapter.setNewData(new ArrayList<>());
                } else {
                    hasShopItems = true;
                    shopCarAdapter.setNewData(shopCarListBean.getData());
                }
                // Called after both branches. It only changes the screen when this result and the
                // latest purchase-cart result are both empty.
                updateEditState();
            }
        });
    }

    private void loadCartList() {
        // The purchase cart arrives as a map of groups keyed by a string. Only the values are
        // kept, so the keys are dropped and the row order follows the map's iteration order.
        RemoteServer.get().cartList().compose(RxSchedulers.composeSchedulers()).subscribe(new BeanObserver<Map<String, CartList>>(this) {
            @Override
            public void onSuccess(Bean<Map<String, CartList>> bean) {
                if (bean == null || bean.getData() == null || bean.getData().size() <= 0) {
                    hasCartItems = false;
                    preOrderAdapter.setNewData(new ArrayList<>());
                } else {
                    hasCartItems = true;
                    cartList = new ArrayList<>(bean.getData().values());
                    // Stored check states are merged in before setNewData, so the rows first
                    // render with the remembered selections rather than the server's.
                    saveCarCheckStates(cartList);
                    preOrderAdapter.setNewData(cartList);
                }
                updateEditState();
            }
        });
    }

    private void initShopCarList() {
        binding.shopRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        shopCarAdapter = new ShopCarAdapter(new ArrayList<>());
        binding.shopRecyclerView.setAdapter(shopCarAdapter);
        // The adapter is still empty at this point, so isAllSelected returns false and the
        // select-all box starts unchecked.
        binding.selectShopAll.setChecked(isAllSelected());
        shopCarAdapter.setDeleteMode(isEditMode);
        shopCarAdapter.bindToRecyclerView(binding.shopRecyclerView);
        shopCarAdapter.notifyDataSetChanged();
        shopCarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {//快速下单
                // The post button checks out a single shop group. Only that group's items with
                // car_checked "1" are included.
                if (view.getId() == R.id.post) {
                    ShopCartList clickedShopCart = (ShopCartList) baseQuickAdapter.getData().get(position);
                    Intent intent = new Intent(PreOrderListActivity.this, ConfirmShopOrderActivity.class);
                    Map<String, Object> map = new HashMap<>();
                    StringBuilder builder=new StringBuilder();
                    // pjdProids is built as proId:count pairs, each followed by a comma. For
                    // example, checked items 7 with count 2 and 9 with count 1 give "7:2,9:1,". A
                    // group with no checked items gives an empty string.
                    if(clickedShopCart!=null && clickedShopCart.getItems()!=null && clickedShopCart.getItems().size()>0){
                        for (int i=0; i<clickedShopCart.getItems().size();i++){
                            if(TextUtils.equals(clickedShopCart.getItems().get(i).getCar_checked(),"1")){
                                builder.append(clickedShopCart.getItems().get(i).getPro_id());
                                builder.append(":");
                                builder.append(clickedShopCart.getItems().get(i).getCar_count());
                                builder.append(",");
                            }
                        }
                    }
                    map.put("pjdProids",builder.toString());
                    map.put("style","pjd");
                    IntentMapUtils.putMapInIntent(intent,map);
                    // Edit mode and an empty selection both stop navigation with a toast. Request
                    // code 5555 tells onActivityResult to reload the shop cart on return.
                    if (isEditMode){
                        showToast2("请先退出编辑");
                    }else {
                        if (TextUtils.isEmpty(builder.toString())){
                            showToast2("请选择购买商品");
                        }else {
                            startActivityForResult(intent, 5555);
                        }
                    }
                } else if (view.getId() == R.id.delete) {
                    confirmDeleteShop(baseQuickAdapter, position);
                } else if (view.getId() == R.id.select_shop) {
                    CheckBox checkBox = (CheckBox) view;
                    boolean newCheckState = checkBox.isChecked();
                    checkBox.setChecked(newCheckState);
                    ShopCartList clickedShopCart = (ShopCartList) baseQuickAdapter.getData().get(position);
                    if (clickedShopCart != null && clickedShopCart.getItems() != null && clickedShopCart.getItems().size() > 0) {
                        for (ShopCartList.ItemsBean shopItem : clickedShopCart.getItems()) {
                            if (shopCarAdapter.isDeleteMode()) {
                                shopItem.setDelete(newCheckState);
                            } else {
                                shopItem.setCar_checked(newCheckState ? "1" : "0");
                                changeShopCartCount(baseQuickAdapter, shopItem, position, shopItem.getCar_count());
                            }
                        }
                    }
                    baseQuickAdapter.notifyDataSetChanged();
                    // Select-all is recomputed after every row change. It is checked only when
                    // every item in both carts has its delete flag set.
                    binding.selectShopAll.setChecked(isAllSelected());
                }
            }
        });
        shopCarAdapter.setOnItemClickListener(new ShopCarAdapter.OnItemClickListener() {
            @Override
//            点击购物车item进入配件详情页
            public void onItemClick(BaseViewHolder helper, int position, ShopCartList parent, ShopCartList.ItemsBean item) {
                // Row taps are ignored in edit mode, so taps there only affect the checkboxes.
                if (isEditMode) return;
                Map<String, Object> map = new HashMap<>();
                Intent intent = new Intent(PreOrderListActivity.this, CarPartClassifyActivity.class);
                // Shop-cart rows always pass type pjd with the item's product and shop ids.
                // Purchase-cart rows instead pass their own product type.
                map.put("type", "pjd");
                map.put("proId", item.getPro_id());
                map.put("shopId", item.getShop_id());
                IntentMapUtils.putMapInIntent(intent, map);
                startActivity(intent);
            }
        });
        shopCarAdapter.setOnCheckChangeListener(new ShopCarAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(BaseQuickAdapter baseQuickAdapter, View buttonView, ShopCartList.ItemsBean item, int position) {
                try {
                    // This handles a single item with the same mode split as the group checkbox.
                    // Any exception, such as a ClassCastException when the view is not a
                    // CompoundButton, is printed and swallowed, leaving the item as it was.
                    boolean isCheck = ((CompoundButton) buttonView).isChecked();
                    if (shopCarAdapter.isDeleteMode()) {
                        item.setDelete(isCheck);
                    } else {
                        item.setCar_checked(isCheck ? "1" : "0");
                        changeShopCartCount(baseQuickAdapter, item, position, item.getCar_count());
                    }
                    // Only the group's position is redrawn, not the whole list.
                    shopCarAdapter.notifyItemChanged(position);
                    binding.selectShopAll.setChecked(isAllSelected());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        shopCarAdapter.setOnAmountChangeListener(new ShopCarAdapter.OnItemAmountChangeListener() {
            @Override
            public void onAmountChange3(BaseQuickAdapter parent, View view, ShopCartList.ItemsBean bean, int position, int amount) {
                // The new amount is sent as a string. The item's stored count changes only after
                // the server accepts it, inside changeShopCartCount.
                changeShopCartCount(parent, bean, position, String.valueOf(amount));
            }
        });
    }

    private void initPreOrderList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        preOrderAdapter = new PreOrderAdapter(new ArrayList<>());
        // This runs before any data arrives, so it also leaves select-all unchecked.
        binding.selectShopAll.setChecked(isAllSelected());
        preOrderAdapter.setDeleteMode(isEditMode);
        preOrderAdapter.bindToRecyclerView(binding.recyclerView);
        preOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The post button checks out one purchase group, looked up in cartList by adapter
                // position. Brand and model ids go into the extras only when the group has a base.
                if (view.getId() == R.id.post) {
                    Intent intent = new Intent(PreOrderListActivity.this, NewOrderActivity.class);
                    Map<String, Object> map = new HashMap<>();
                    if(cartList.get(position).getBase()!=null){
                        map.put("brandId", cartList.get(position).getBase().getBrand_id()); //采购品牌id
                        map.put("mod3Id", cartList.get(position).getBase().getMod3_id()); //采购车型id
                    }
                    List<String> pic_urls = new ArrayList<>();
                    ArrayList<PartSearch> partSearches = new ArrayList<>();
                    // Each checked item becomes a PartSearch. Items without a picture add nothing
                    // to picList, so picList can be shorter than car_list.
                    for (CartList.ItemBean item : cartList.get(position).getItem()) {
                        if (item != null && TextUtils.equals(item.getCar_checked(), "1")) {
                            if (!TextUtils.isEmpty(item.getPuc_pic())) {
                                pic_urls.add(item.getPuc_pic());
                            }
                            // A count that cannot be parsed falls back to 1. For example, "3"
                            // gives 3, while null, "" or "2.5" throw NumberFormatException and
                            // give 1.
                            int num = 1;
                            try {
                                num = Integer.valueOf(item.getPuc_count());
                            } catch (Exception e) {
                            }
                            PartSearch partSearch = new PartSearch();
                            partSearch.setCount(num);
                            partSearch.setPart_name(item.getPuc_name());
                            partSearch.setOe_num(item.getPuc_number());
                            partSearches.add(partSearch);
                        }
                    }
                    map.put("picList", pic_urls);
                    map.put("orderList", "orderList");
                    // car_list is added with putExtra directly. The other values go through the
                    // map helper.
                    intent.putExtra("car_list", partSearches);
                    IntentMapUtils.putMapInIntent(intent, map);
                    if (isEditMode) {
                        showToast2("请先退出编辑");
                    } else {
                        if (partSearches.size() <= 0) {
                            showToast2("请选择采购商品");
                        } else {
                            // Request code 6666 reaches the else branch of onActivityResult, which
                            // reloads the purchase cart.
                            startActivityForResult(intent, 6666);
                        }
                    }
                } else if (view.getId() == R.id.delete) {
                    confirmDeleteCart(position);
                } else if (view.getId() == R.id.select_shop) {
                    CheckBox checkBox = (CheckBox) view;
                    boolean newCheckState = checkBox.isChecked();
                    checkBox.setChecked(newCheckState);
                    CartList clickedCartList = preOrderAdapter.getData().get(position);
                    if (clickedCartList != null && clickedCartList.getItem() != null && clickedCartList.getItem().size() > 0) {
                        for (CartList.ItemBean cartListItem : clickedCartList.getItem()) {
                            if (preOrderAdapter.isDeleteMode()) {
                                cartListItem.setDelete(newCheckState);
                            } else {
                                // In checkout mode each item's new state is written to
                                // CarCheckRepository, creating a record if its puc_id has none, so
                                // the next load's merge keeps the choice. No server request is
                                // made for purchase-cart checks.
                                CarCheckDaos target = CarCheckRepository.getInstance().findByPucId(cartListItem.getPuc_id());
                                if (target == null) {
                                    target = new CarCheckDaos();
                                    target.setPuc_id(cartListItem.getPuc_id());
                                }
                                target.setCar_checked(newCheckState ? "1" : "0");
                                CarCheckRepository.getInstance().save(target);
                                cartListItem.setCar_checked(newCheckState ? "1" : "0");
                            }
                        }
                    }
                    preOrderAdapter.notifyDataSetChanged();
                    binding.selectShopAll.setChecked(isAllSelected());
                }
            }
        });
        preOrderAdapter.setOnRowClickListener(new PreOrderAdapter.RowClickListener() {
            @Override
            public void onRowClick(BaseViewHolder helper, int position, CartList parentItem, CartList.ItemBean item) {
                if (isEditMode) return;
                Map<String, Object> map = new HashMap<>();
                // When AppUtils.isEtkType accepts the row's product type, etkId and grp2Id are
                // added. Model id, type and product id are always passed.
                if (AppUtils.isEtkType(item.getPuc_pro_type())) {
                    map.put("etkId", item.getPuc_etk_id());
                    map.put("grp2Id", item.getPuc_grp2_id());
                }
                Intent intent = new Intent(PreOrderListActivity.this, CarPartClassifyActivity.class);
                map.put("mod3Id", item.getPuc_mod3_id());
                map.put("type", item.getPuc_pro_type());
                map.put("proId", item.getPuc_pro_id());
                IntentMapUtils.putMapInIntent(intent, map);
                startActivity(intent);
            }
        });
        preOrderAdapter.setOnCheckChangeListener(new PreOrderAdapter.CheckChangeListener() {
            @Override
            public void onCheckChanged(BaseQuickAdapter parent, View itemView, CartList.ItemBean item, int position) {
                try {
                    // Same mode split as the shop-cart item handler, but without a server call.
                    boolean isCheck = ((CompoundButton) itemView).isChecked();
                    if (preOrderAdapter.isDeleteMode()) {
                        item.setDelete(isCheck);
                    } else {
                        item.setCar_checked(isCheck ? "1" : "0");
                    }
                    preOrderAdapter.notifyItemChanged(position);
                    binding.selectShopAll.setChecked(isAllSelected());
                    // The repository write runs after the mode branch, so it happens in both modes
                    // and always stores the checkbox's current value as car_checked.
                    CarCheckDaos target = CarCheckRepository.getInstance().findByPucId(item.getPuc_id());
                    if (target == null) {
                        target = new CarCheckDaos();
                        target.setPuc_id(item.getPuc_id());
                    }
                    target.setCar_checked(isCheck ? "1" : "0");
                    CarCheckRepository.getInstance().save(target);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        preOrderAdapter.setOnAmountChangeListener(new PreOrderAdapter.AmountChangeListener() {
            @Override
            public void onAmountChange2(BaseQuickAdapter parent, View view, CartList.ItemBean bean, int position, int amount) {
                // The count arrives as an int and is forwarded unchanged to changeCartCount.
                changeCartCount(parent, bean, position, amount);
            }
        });
    }

    /**
     * 保存选中状态
     */
    private void saveCarCheckStates(List<CartList> data) {
        // Stored selections are merged into fresh server data. An item whose puc_id is stored
        // takes the stored car_checked, and an unseen item defaults to "1". The repository is then
        // replaced wholesale, so ids no longer in the cart are dropped. Example: stored {A:0, B:1}
        // with server items A and C ends with A unchecked, C checked and the repository as {A:0,
        // C:1}.
        if (data != null && data.size() > 0) {
            List<CarCheckDaos> targetDatas = new ArrayList<>();
            List<CarCheckDaos> activies = CarCheckRepository.getInstance().getAll();
            // If getAll returns null, no item is merged or collected. targetDatas stays empty and
            // the clear below leaves the repository empty.
            if (activies != null) {
                for (CartList datum : data) {
                    if (datum.getItem() != null && datum.getItem().size() > 0) {
                        for (CartList.ItemBean item : datum.getItem()) {
                            boolean hasFound = false;
                            // The scan does not stop at a match, so when duplicate puc_id records
                            // exist, the last one's state wins.
                            for (CarCheckDaos activity : activies) {
                                if (TextUtils.equals(item.getPuc_id(), activity.getPuc_id())) {
                                    hasFound = true;
                                    item.setCar_checked(activity.getCar_checked());
                                }
                            }
                            if (!hasFound) {
                                item.setCar_checked("1");
                            }
                            CarCheckDaos daos = new CarCheckDaos();
                            daos.setPuc_id(item.getPuc_id());
                            daos.setCar_checked(item.getCar_checked());
                            targetDatas.add(daos);
                        }
                    }
                }
            }
            // Clear then saveAll replaces the repository contents. An empty or null data list
            // skips the whole block and leaves the repository untouched.
            CarCheckRepository.getInstance().clear();
            CarCheckRepository.getInstance().saveAll(targetDatas);
        }
    }

    /**
     * Deletes a whole shop group after confirmation. Every item's pro_id in the group is joined
     * into a comma-terminated proIds string with style pro, and the shop cart reloads on success.
     * position is read again when OK is tapped, so it indexes the adapter data as it is at that
     * moment.
     */
    private void confirmDeleteShop(BaseQuickAdapter baseQuickAdapter, final int position) {
        new CusDialog().buildTip(this).setContent("确定删除?").setOK("确定", new CusDialog.OnOKCallback() {
            @Override
            public void onCall() {
                Map<String, Object> map = new HashMap<>();
                map.put("style", "pro");
                StringBuilder proIds = new StringBuilder();
                if (baseQuickAdapter.getData() != null && baseQuickAdapter.getData().size() > 0) {
                    ShopCartList clickedShopCart = (ShopCartList) baseQuickAdapter.getData().get(position);
                    if (clickedShopCart.getItems().size() > 0) {
                        for (ShopCartList.ItemsBean shopItem : clickedShopCart.getItems()) {
                            proIds.append(shopItem.getPro_id()).append(",");
                        }
                    }
                }
                map.put("proIds", proIds.toString());
                showLoading();
                RemoteServer.get().delCart(map).compose(RxSchedulers.composeSchedulers()).subscribe(new BeanObserver<Object>(PreOrderListActivity.this) {
                    @Override
                    public void onSuccess(Bean<Object> obj) {
                        loadShopCart();
                        showToast2("已删除");
                    }
                });
            }
        }).show();
    }

    private void confirmDeleteSelected() {
        // One confirmation runs both bulk deletions. Each sends its own requests and reloads only
        // its own cart.
        new CusDialog().buildTip(this).setContent("确定删除?").setOK("确定", new CusDialog.OnOKCallback() {
            @Override
            public void onCall() {
                deleteSelectedItems();
                deleteSelectedShops();
            }
        }).show();
    }

    /**
     * 判断购物车列表是不是全部选中
     */
    private boolean isAllSelected() {
        // Walks every item in both carts. The result is true only when at least one item exists
        // and every item has its delete flag set; car_checked is not consulted. Example: one
        // marked shop item and one unmarked purchase item give false. With no items at all, hasAny
        // stays false and the result is false.
        boolean isAllSelected = true;
        boolean hasAny = false;
        if (shopCarAdapter != null && shopCarAdapter.getData() != null && shopCarAdapter.getData().size() > 0) {
            List<ShopCartList> shopCartLists = shopCarAdapter.getData();
            if (shopCartLists != null && shopCartLists.size() > 0) {
                for (ShopCartList shopCart : shopCartLists) {
                    if (shopCart != null && shopCart.getItems() != null && shopCart.getItems().size() > 0) {
                        for (ShopCartList.ItemsBean item : shopCart.getItems()) {
                            hasAny = true;
                            if (!item.isDelete()) {
                                isAllSelected = false;
                            }
                        }
                    }
                }
            }
        }
        if (preOrderAdapter != null && preOrderAdapter.getData() != null && preOrderAdapter.getData().size() > 0) {
            List<CartList> shopCartLists = preOrderAdapter.getData();
            if (shopCartLists != null && shopCartLists.size() > 0) {
                for (CartList shopCart : shopCartLists) {
                    if (shopCart != null && shopCart.getItem() != null && shopCart.getItem().size() > 0) {
                        for (CartList.ItemBean item : shopCart.getItem()) {
                            hasAny = true;
                            if (!item.isDelete()) {
                                isAllSelected = false;
                            }
                        }
                    }
                }
            }
        }
        return isAllSelected && hasAny;
    }

    private void deleteSelectedItems() {
        // Collects the purchase items marked for deletion. A group with two marked items is added
        // to deleteParents twice, once per item.
        if (preOrderAdapter.getData() != null && preOrderAdapter.getData().size() > 0) {
            List<CartList> shopCartLists = preOrderAdapter.getData();
            final List<CartList> deleteParents = new ArrayList<>();
            final List<CartList.ItemBean> deleteItems = new ArrayList<>();
            for (CartList shopCart : shopCartLists) {
                List<CartList.ItemBean> itemBeans = shopCart.getItem();
                if (itemBeans != null && itemBeans.size() > 0) {
                    for (CartList.ItemBean item : itemBeans) {
                        if (item.isDelete()) {
                            deleteParents.add(shopCart);
                            deleteItems.add(item);
                        }
                    }
                }
            }
            // Sends one cartDel request per marked item, keyed by puc_id, merged through flatMap.
            // With nothing marked, fromIterable completes at once and no request is sent.
            Observable.fromIterable(deleteItems).flatMap(new Function<CartList.ItemBean, ObservableSource<Bean<String>>>() {
                @Override
                public ObservableSource<Bean<String>> apply(CartList.ItemBean itemBean) throws Exception {
                    Map<String, Object> map = new HashMap<>();
                    map.put("puc_id", itemBean.getPuc_id());
                    return RemoteServer.get().cartDel(map);
                }
            }).compose(RxSchedulers.composeSchedulers()).subscribe(new Observer<Bean<String>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Bean<String> stringBean) {
                    // The purchase cart reloads after each successful response, so three marked
                    // items cause three reloads.
                    loadCartList();

                }

                @Override
                public void onError(Throwable e) {
                    // In RxJava an error ends the merged stream, so responses arriving after the
                    // first failure trigger no further reloads.
                    showToast2("删除失败");
                }

                @Override
                public void onComplete() {
                }
            });


        }
    }

    private void deleteSelectedShops() {
        Map<String, Object> map = new HashMap<>();
        map.put("style", "pro");
        StringBuilder proIds = new StringBuilder();
        // Marked shop items from all groups are joined into one comma-terminated proIds string,
        // and a single delCart request removes them all.
        if (shopCarAdapter.getData() != null && shopCarAdapter.getData().size() > 0) {
            for (ShopCartList shopCart : (List<ShopCartList>) shopCarAdapter.getData()) {
                if (shopCart.getItems().size() > 0) {
                    for (ShopCartList.ItemsBean shopItem : shopCart.getItems()) {
                        if (shopItem.isDelete()) {
                            proIds.append(shopItem.getPro_id()).append(",");
                        }
                    }
                }
            }
        }
        // When nothing in the shop cart is marked, no request is sent and no loading indicator is
        // shown.
        if (TextUtils.isEmpty(proIds.toString())) {
            return;
        }
        map.put("proIds", proIds.toString());
        showLoading();
        RemoteServer.get().delCart(map).compose(RxSchedulers.composeSchedulers()).subscribe(new BeanObserver<Object>(PreOrderListActivity.this) {
            @Override
            public void onSuccess(Bean<Object> obj) {
                // The reload replaces the shop data. Select-all is then recomputed against
                // whatever data the adapter holds at this point.
                loadShopCart();
                binding.selectShopAll.setChecked(isAllSelected());
            }

            @Override
            public void onError(Throwable e) {
                showToast2("删除失败");
                super.onError(e);
            }
        });

    }

    /**
     * 修改购物车数量
     */
    private void changeShopCartCount(BaseQuickAdapter baseQuickAdapter, final ShopCartList.ItemsBean item, final int position, final String count) {
        // One changeCartPro call sends the quantity together with the item's current car_checked.
        // Check toggles therefore reuse this call with the existing count, and amount changes also
        // resend the current check state.
        Map<String, Object> map = new HashMap<>();
        map.put("proId", item.getPro_id());
        map.put("count", count);
        map.put("isCheck", item.getCar_checked());
        RemoteServer.get().changeCartPro(map).compose(RxSchedulers.composeSchedulers()).subscribe(new BeanObserver<Object>(this) {
            @Override
            public void onSuccess(Bean<Object> bean) {
                // The local count is set only on success. A failed request leaves the item's
                // stored count as it was.
                item.setCar_count("" + count);
                binding.selectShopAll.setChecked(isAllSelected());
                baseQuickAdapter.notifyDataSetChanged();
            }
        });
    }

    private void confirmDeleteCart(int position) {
        // With no purchase groups loaded, only a toast is shown and no dialog opens.
        if (cartList == null || cartList.size() <= 0) {
            showToast2("请选择删除项");
        } else {
            new CusDialog().buildTip(this).setContent("确定删除?").setOK("确定", new CusDialog.OnOKCallback() {
                @Override
                public void onCall() {
                    // The index is checked again inside the callback because the list may have
                    // changed while the dialog was open. Groups without a base are skipped, since
                    // their brand and model ids are the delete key.
                    if (cartList.size() <= position) return;
                    CartList item = cartList.get(position);
                    if(item.getBase()==null)return;
                    Map<String, Object> map = new HashMap<>();
                    // The whole group is deleted by brand and model ids rather than item by item.
                    map.put("brandId", item.getBase().getBrand_id()); //采购品牌id
                    map.put("mod3Id", item.getBase().getMod3_id()); //采购车型id
                    showLoading();
                    RemoteServer.get().cartDel(map).compose(RxSchedulers.composeSchedulers()).subscribe(new BeanObserver<String>(PreOrderListActivity.this) {
                        @Override
                        public void onSuccess(Bean<String> obj) {
                            showToast2("已删除");
                            // The row is removed locally instead of reloading. Later position
                            // lookups into cartList therefore depend on it staying aligned with
                            // the adapter's rows.
                            preOrderAdapter.remove(position);
                        }
                    });
                }
            }).show();
        }
    }

    /**
     * 修改采购数量
     */
    private void changeCartCount(BaseQuickAdapter baseQuickAdapter, final CartList.ItemBean item, final int position, final int count) {
        // The puc_count is sent as an int. The item stores it as a string only after the server
        // accepts it, and select-all is then recomputed.
        Map<String, Object> map = new HashMap<>();
        map.put("puc_id", item.getPuc_id());
        map.put("puc_count", count);
        RemoteServer.get().setCartCount(map).compose(RxSchedulers.composeSchedulers()).subscribe(new BeanObserver<Object>(this) {
            @Override
            public void onSuccess(Bean<Object> objectBean) {
                item.setPuc_count("" + count);
                baseQuickAdapter.notifyDataSetChanged();
                binding.selectShopAll.setChecked(isAllSelected());
            }
        });
    }

    private void toggleSelectAll() {
        // Reads the select-all box after it has changed and applies that state to every item in
        // both carts: delete flags in delete mode, car_checked otherwise.
        boolean isChecked = binding.selectShopAll.isChecked();
        if (shopCarAdapter != null && shopCarAdapter.getData() != null && shopCarAdapter.getData().size() > 0) {
            List<ShopCartList> shopCartLists = shopCarAdapter.getData();
            if (shopCartLists != null && shopCartLists.size() > 0) {
                for (ShopCartList shopCart : shopCartLists) {
                    if (shopCart != null && shopCart.getItems() != null && shopCart.getItems().size() > 0) {
                        for (ShopCartList.ItemsBean item : shopCart.getItems()) {
                            if (shopCarAdapter.isDeleteMode()) {
                                item.setDelete(isChecked);
                            } else {
                                // In checkout mode these checks stay local. No changeCartPro call
                                // or repository write happens here, unlike the per-row handlers.
                                item.setCar_checked(isChecked ? "1" : "0");
                            }
                        }
                    }
                }
            }
        }
        shopCarAdapter.notifyDataSetChanged();
        if (preOrderAdapter != null && preOrderAdapter.getData() != null && preOrderAdapter.getData().size() > 0) {
            List<CartList> shopCartLists = preOrderAdapter.getData();
            if (shopCartLists != null && shopCartLists.size() > 0) {
                for (CartList shopCart : shopCartLists) {
                    if (shopCart != null && shopCart.getItem() != null && shopCart.getItem().size() > 0) {
                        for (CartList.ItemBean item : shopCart.getItem()) {
                            if (preOrderAdapter.isDeleteMode()) {
                                item.setDelete(isChecked);
                            } else {
                                item.setCar_checked(isChecked ? "1" : "0");
                            }
                        }
                    }
                }
            }
        }
        preOrderAdapter.notifyDataSetChanged();
    }

    private void updateEditState() {
        // Runs only when the latest results of both loads were empty. It forces edit mode off in
        // both adapters, restores the edit label, hides the bottom menu and shows the empty
        // layout.
        if (!hasCartItems && !hasShopItems) {
            isEditMode = false;
            shopCarAdapter.setDeleteMode(false);
            preOrderAdapter.setDeleteMode(false);
            binding.toolbar.setRightText("编辑");
            binding.bottomMenu.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code picks the cart to reload: 5555 comes from the shop-cart checkout, and
        // every other code, including 6666 from the purchase checkout, reloads the purchase cart.
        // resultCode is not read, so a cancelled checkout also triggers a reload.
        if (requestCode == 5555) {
            loadShopCart();
        } else {
            loadCartList();
        }
    }


}
