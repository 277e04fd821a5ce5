/*
 * Shows the detail page of one part, built from one of two payload shapes: an EpcDetail or an
 * ItemDes. Either shape is passed in the arguments together with a key/value extras map. initView
 * reads the arguments, fills the header from whichever payload is present, and starts separate
 * network loads: a price table for etk types, a nearby-shop list, and the cart badge count. The
 * flags hasPrice, hasShops and hasPjd record whether each of those sections has content. After the
 * pjd list, the price result and the shop result are bound, setPartDetailExpanded opens the
 * parameter list only when all three flags are false. Click handlers build intent maps from extras
 * plus model ids taken from the payload, and open photo viewers, the cart, OE search, nearby
 * shops, related parts, chat and sharing.
 */
package com.belretro.pjl.activity.epc.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.epc.CarPartClassifyActivity;
import com.belretro.pjl.activity.epc.CarPartRelateActivity;
import com.belretro.pjl.activity.epc.OePhotoActivity;
import com.belretro.pjl.activity.epc.PrePhotoEpcActivity;
import com.belretro.pjl.activity.message.ShopDetailActivity;
import com.belretro.pjl.activity.oe.NearShopActivity;
import com.belretro.pjl.activity.oe.OEActivity;
import com.belretro.pjl.activity.order.ConfirmShopOrderActivity;
import com.belretro.pjl.activity.order.PreOrderListActivity;
import com.belretro.pjl.adapter.OeShopAdapter;
import com.belretro.pjl.adapter.ParaItemAdapter;
import com.belretro.pjl.adapter.PartRelateAdapter;
import com.belretro.pjl.adapter.TextItemAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.AreaBean;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CarRelatation;
import com.belretro.pjl.bean.EnCode;
import com.belretro.pjl.bean.EpcDetail;
import com.belretro.pjl.bean.EpcParaBean;
import com.belretro.pjl.bean.ImPurMsg;
import com.belretro.pjl.bean.ItemDes;
import com.belretro.pjl.bean.OePart;
import com.belretro.pjl.bean.PriceTable;
import com.belretro.pjl.bean.SearchEtkItem;
import com.belretro.pjl.bean.UserState;
import com.belretro.pjl.databinding.FragmentCarDetailBinding;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.AppUtils;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.ShareUtils;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 零件详情
 */
public class CarDetailFragment extends BaseFragment<FragmentCarDetailBinding> implements View.OnClickListener {
    /**
     * Set from the "const.obj" argument when the fragment was built with the EpcDetail overload.
     * initArguments assigns at most one of epcDetail and itemDes, so code tests which one is
     * non-null to pick a branch.
     */
    private EpcDetail epcDetail;
    private ItemDes itemDes;
    /**
     * Arguments read back from the bundle. The keys used here are type, oe, proId, etkId, grp2Id,
     * mod3Id, lnkId and year. Most reads cast the value to String, so those keys must hold Strings
     * or be absent.
     */
    private Map<String, Object> extras;
    private TextItemAdapter textAdapter;
    /**
     * Assigned only from the getUserArea result in loadShopsByArea. It stays null when a stored
     * location was used, and openNearShop then falls back to the stored ids.
     */
    private AreaBean areaBean;
    /**
     * All three flags start true, so the parameter list stays collapsed until sections report
     * themselves empty. The expansion state is always computed as !(hasPrice || hasPjd ||
     * hasShops).
     */
    private boolean hasPrice = true;
    private boolean hasShops = true;
    private boolean hasPjd = true;

    /**
     * Factory for the EPC payload. The object goes under "const.obj", and IntentMapUtils copies
     * the extras entries into the same bundle, so initArguments can recover both.
     */
    public static CarDetailFragment newInstance(EpcDetail epcDetail, Map<String, Object> extras) {
        CarDetailFragment fragment = new CarDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("const.obj", epcDetail);
        IntentMapUtils.putMapInBundle(args, extras);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for the ItemDes payload. It uses the same "const.obj" key, and initArguments tells
     * the two shapes apart with instanceof.
     */
    public static CarDetailFragment newInstance(ItemDes itemDes, Map<String, Object> extras) {
        CarDetailFragment fragment = new CarDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("const.obj", itemDes);
        IntentMapUtils.putMapInBundle(args, extras);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_detail;
    }

    /**
     * initArguments must run first, because both init view methods and the type checks below read
     * the fields it sets. initEpcView and initItemView are both called, and each returns at once
     * unless its own payload is present.
     */
    @Override
    protected void initView() {
        initArguments();

        initEpcView();
        initItemView();

        bindClickListeners();

        // The price table is requested only for types that AppUtils.isEtkType accepts. The adapter
        // is created before the request so that bindPriceResult can push rows into it. For any
        // other type, hasPrice is cleared and no request is made.
        if (AppUtils.isEtkType((String) extras.get("type"))) {
            initTextAdapter();
            loadPriceTable();
        } else {
            this.hasPrice = false;
        }

        // Parts of type pjd skip the shop search entirely. String.valueOf turns a missing type
        // into the text "null", which does not match "pjd".
        if (extras == null || "pjd".equalsIgnoreCase(String.valueOf(extras.get("type")))) {
            this.hasShops = false;
        } else {
            initLocation();
        }

        System.out.println("CarDetailFragment===" + extras.get("year"));

        // initPjdList runs after the hasPrice and hasShops decisions above, so its expansion call
        // sees their current values. The asynchronous price and shop results can later change
        // those values and recompute the expansion.
        initPjdList();

        loadCartCount();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2222) {
            loadCartCount();
        }
    }

    /**
     * Restores extras and the payload from the arguments. If "const.obj" holds any other type,
     * both payload fields stay null and both view init methods do nothing.
     */
    private void initArguments() {
        if (getArguments() != null) {
            extras = IntentMapUtils.getMapFromBundle(getArguments());
            Serializable serializable = getArguments().getSerializable("const.obj");
            if (serializable instanceof EpcDetail) {
                epcDetail = (EpcDetail) serializable;
            } else if (serializable instanceof ItemDes) {
                itemDes = (ItemDes) serializable;
            }
        }
    }

    /**
     * Every clickable view routes to this fragment's onClick, which switches on the view id.
     */
    private void bindClickListeners() {
        binding.tvImages.setOnClickListener(this);
        binding.tvCar.setOnClickListener(this);
        binding.tvPartDetail.setOnClickListener(this);
        binding.tvLocationMore.setOnClickListener(this);
        binding.tvChildGroup.setOnClickListener(this);
        binding.tvCarOe.setOnClickListener(this);
        binding.tvShare.setOnClickListener(this);

    }

    /**
     * Fills the header for an EPC part. The image is the main pic, or the first othpic entry when
     * pic is empty. The promo price row appears only when its price parses to a non-zero float:
     * "0.00" hides it, while "12.5" shows the title followed by ":" and then "12.5".
     */
    private void initEpcView() {
        if (epcDetail == null) return;
        System.out.println("initEpcDataView==1");
        binding.ivProduct.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(epcDetail.getPic())) {
            Glide.with(this).load(epcDetail.getPic()).apply(ImageLoader2.getDefaultOptions()).into(binding.ivProduct);
        } else if (epcDetail.getOthpic() != null && epcDetail.getOthpic().size() > 0) {
            Glide.with(this).load(epcDetail.getOthpic().get(0)).apply(ImageLoader2.getDefaultOptions()).into(binding.ivProduct);
        }
        if (epcDetail.getPro_price() != null && CommonUtils.parseFloat(epcDetail.getPro_price().getPrice()) != 0) {
            binding.tvProprice.setVisibility(View.VISIBLE);
            binding.tvTitle3.setText(epcDetail.getPro_price().getTitle() + ":");
            binding.tvPro3.setText(epcDetail.getPro_price().getPrice());
        } else {
            binding.tvProprice.setVisibility(View.GONE);
        }
        // EPC parts carry an OE number and group names, so these rows are shown here; initItemView
        // hides the same rows.
        binding.layoutCarOe1.setVisibility(View.VISIBLE);
        binding.layoutCarOe3.setVisibility(View.VISIBLE);
        binding.tvProductName.setText(epcDetail.getPro_name());
        binding.tvCarOe.setText(epcDetail.getDisplay());
        binding.tvCarModel.setText(epcDetail.getGrp1_name());
        binding.tvChildGroup.setText(epcDetail.getGrp2_name());

        // The position row is shown only when weizhi has text.
        if (TextUtils.isEmpty(epcDetail.getWeizhi())) {
            binding.layoutProWz.setVisibility(View.GONE);
        } else {
            binding.tvCarPosition.setText(epcDetail.getWeizhi());
            binding.layoutProWz.setVisibility(View.VISIBLE);
        }

        // The colour of the child group text tells whether openRelatedParts can navigate, since
        // that method needs both grp2Id and mod3Id from buildGroupMap. With a non-null map, the
        // text turns gray when either id is missing and blue when both are present.
        Map<String, Object> map = buildGroupMap();

        if (map != null && map.get("grp2Id") == null || map.get("mod3Id") == null) {
            binding.tvChildGroup.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.gray_1a));
        } else {
            binding.tvChildGroup.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.blue));
        }

        // EPC parameters all go to the collapsible list, with no fixed top rows.
        showParas(epcDetail.getPara());
    }


    /**
     * Fills the header for an ItemDes part: its first picture, its name and a non-zero promo
     * price. ItemDes has no position, and its numbers are written into tvCarOe by buildItemParas
     * rather than shown through the EPC rows.
     */
    private void initItemView() {
        if (itemDes == null) return;
        System.out.println("initEpcDataView==2");
        if (itemDes.getPic() != null && itemDes.getPic().size() > 0) {
            Glide.with(this).load(itemDes.getPic().get(0)).apply(ImageLoader2.getDefaultOptions()).into(binding.ivProduct);
        }
        binding.tvProductName.setText(itemDes.getPro_name());
        if (itemDes.getPro_price() != null && CommonUtils.parseFloat(itemDes.getPro_price().getPrice()) != 0) {
            binding.tvProprice.setVisibility(View.VISIBLE);
            binding.tvTitle3.setText(itemDes.getPro_price().getTitle() + ":");
            binding.tvPro3.setText(itemDes.getPro_price().getPrice());
        } else {
            binding.tvPro3.setVisibility(View.GONE);
        }
        // These EPC-only rows are hidden for item payloads.
        binding.layoutCarOe1.setVisibility(View.GONE);
        binding.layoutCarOe3.setVisibility(View.GONE);
        binding.layoutProWz.setVisibility(View.GONE);
        initItemParas();
    }

    /**
     * Splits the buildItemParas output. The first three entries always show in rvItemParasTop3,
     * and the rest go to the collapsible list. For example, with 5 entries, indices 0 to 2 go on
     * top and 3 to 4 are collapsible. With three or fewer entries, tempList is empty and showParas
     * hides the toggle.
     */
    private void initItemParas() {
        List<EpcParaBean> list = buildItemParas();
        List<EpcParaBean> tempList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            List<EpcParaBean> topList = new ArrayList<>();
            for (int i = 0, len = list.size(); i < len; i++) {
                if (i < 3) {
                    topList.add(list.get(i));
                } else {
                    tempList.add(list.get(i));
                }
            }
            ParaItemAdapter adapter = new ParaItemAdapter(topList);
            binding.rvItemParasTop3.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.rvItemParasTop3.setAdapter(adapter);
            binding.rvItemParasTop3.setVisibility(View.VISIBLE);
        }
        showParas(tempList);
    }

    /**
     * Binds the collapsible list but leaves it hidden. The toggle tvPartDetail appears only when
     * there are rows. Later, setPartDetailExpanded or a toggle click decides whether the list
     * itself is visible.
     */
    private void showParas(List<EpcParaBean> list) {
        if (list != null && list.size() > 0) {
            ParaItemAdapter adapter = new ParaItemAdapter(list);
            binding.rvItemParas.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.rvItemParas.setAdapter(adapter);
            binding.rvItemParas.setVisibility(View.GONE);
            binding.tvPartDetail.setVisibility(View.VISIBLE);
        } else {
            binding.rvItemParas.setVisibility(View.GONE);
            binding.tvPartDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Lists related pjd products, and hasPjd mirrors whether this section is shown. Only an
     * EpcDetail payload supplies getPjd, so with ItemDes the section is always hidden.
     */
    private void initPjdList() {
        if (epcDetail == null || epcDetail.getPjd() == null || epcDetail.getPjd().isEmpty()) {
            this.hasPjd = false;
            binding.layoutPjd.setVisibility(View.GONE);
        } else {
            this.hasPjd = true;
            binding.layoutPjd.setVisibility(View.VISIBLE);
            binding.layoutPjdHeader.setVisibility(View.VISIBLE);
            binding.rvPjdList.setVisibility(View.VISIBLE);
            PartRelateAdapter adapter = new PartRelateAdapter(epcDetail.getPjd());
            binding.rvPjdList.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.rvPjdList.setNestedScrollingEnabled(false);
            binding.rvPjdList.setAdapter(adapter);
            // Row clicks: the container opens the classify screen, and either buy button opens
            // order confirmation for that product.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ItemDes.PjdBean bean = (ItemDes.PjdBean) adapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.container:
                            openPjdClassify(bean);
                            break;
                        case R.id.buy:
                        case R.id.buy_2:
                            openPjdOrder(bean);//购买
                            break;
                    }
                }
            });
        }
        // The parameter list expands only when no other section has content. For example, a
        // non-etk part of type pjd with no pjd entries has all three flags false, so the list
        // opens at once.
        setPartDetailExpanded(!(hasPrice || hasPjd || hasShops));
    }

    /**
     * Opens the classify screen in "super" mode when pro_show_super equals 1, and in "pjd" mode
     * otherwise. The OE number and shop id are added only when they are known.
     */
    private void openPjdClassify(ItemDes.PjdBean bean) {
        Intent intent = new Intent(getActivity(), CarPartClassifyActivity.class);
        Map<String, Object> param = new HashMap<>();
        if (bean.getPro_show_super() == 1) {
            param.put("type", "super");
        } else {
            param.put("type", "pjd");
        }
        param.put("proId", bean.getPro_id());
        if (epcDetail != null) {
            param.put("oe", epcDetail.getDisplay());
        }
        if (!TextUtils.isEmpty(bean.getPro_shop_id())) {
            param.put("shopId", bean.getPro_shop_id());
        }
        IntentMapUtils.putMapInIntent(intent, param);
        startActivity(intent);
    }

    /**
     * Opens order confirmation for a quantity of one, encoded in pjdProids as id, colon, count.
     * For example, product 123 becomes "123:1".
     */
    private void openPjdOrder(ItemDes.PjdBean bean) {
        String proId = bean.getPro_id();
        Intent intent = new Intent(getActivity(), ConfirmShopOrderActivity.class);
        Map<String, Object> map = new HashMap<>();
        map.put("pjdProids", proId + ":" + 1);
        map.put("style", "pjd");
        IntentMapUtils.putMapInIntent(intent, map);
        startActivity(intent);
    }

    /**
     * The adapter starts with an empty list, and bindPriceResult later replaces its data through
     * setNewData.
     */
    private void initTextAdapter() {
        List<PriceTable> dataList = new ArrayList<>();
        textAdapter = new TextItemAdapter(dataList);
        binding.rvPriceTable.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvPriceTable.setAdapter(textAdapter);
    }

    /**
     * This is the single place that toggles the parameter list, and it also swaps the arrow: down
     * when collapsed, up when expanded. setBounds is required because setCompoundDrawables, unlike
     * its WithIntrinsicBounds variant, does not size the drawable itself.
     */
    private void setPartDetailExpanded(boolean shouldExpanded) {
        if (!shouldExpanded) {
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.layer_blue_down);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            binding.tvPartDetail.setCompoundDrawables(null, null, drawable, null);
            binding.rvItemParas.setVisibility(View.GONE);
        } else {
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.layer_blue_up);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            binding.tvPartDetail.setCompoundDrawables(null, null, drawable, null);
            binding.rvItemParas.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up prices by the EPC display number. For an ItemDes payload, or an empty display, no
     * request is made and the flags are left as they are.
     */
    private void loadPriceTable() {
        if (epcDetail == null || TextUtils.isEmpty(epcDetail.getDisplay())) return;
        Map<String, String> map = new HashMap<>();
        map.put("word", epcDetail.getDisplay());
        RemoteServer.get().getPriceByNumber(map).compose(RxSchedulers.<Bean>composeSchedulers())
                .subscribe(new TObserver<Bean>(this) {
                    @Override
                    public void onSuccess(Bean bean) {
                        bindPriceResult(bean);
                    }

                    // When rows arrive, the single promo price row is hidden in favour of the
                    // table. The rows are flattened by filterPriceTable, and if none survive, the
                    // table section is hidden too. The expansion state is recomputed at the end in
                    // every branch.
                    public void bindPriceResult(Bean<List<PriceTable>> bean) {
                        List<PriceTable> dataList = bean.getData();
                        if (dataList != null && dataList.size() > 0) {
                            binding.tvProprice.setVisibility(View.GONE);
                            binding.layoutPriceTableParent.setVisibility(View.VISIBLE);
                            List<PriceTable> tempList = filterPriceTable(dataList);
                            if (tempList.size() > 0) {
                                hasPrice = true;
                                textAdapter.setNewData(tempList);
                            } else {
                                hasPrice = false;
                                binding.layoutPriceTableParent.setVisibility(View.GONE);
                            }
                        } else {
                            hasPrice = false;
                            binding.layoutPriceTableParent.setVisibility(View.GONE);
                        }
                        setPartDetailExpanded(!(hasPrice || hasPjd || hasShops));
                    }
                });
    }

    /**
     * Flattens each PriceTable and its nested price entries into one row per entry, copying brand
     * and name from the parent. A null parent is skipped. An entry is dropped when all six listed
     * fields are empty. For example, one table with two prices yields two rows. Duplicates are
     * dropped with contains, so what counts as a duplicate depends on PriceTable.equals.
     */
    private List<PriceTable> filterPriceTable(List<PriceTable> dataList) {
        if (dataList == null || dataList.size() <= 0) return null;
        List<PriceTable> tempList = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) == null) continue;
            for (PriceTable.PriceBean priceBean : dataList.get(i).getPrice()) {
                PriceTable bean = new PriceTable();
                bean.setPri_brand(dataList.get(i).getPri_brand());
                bean.setPri_name(dataList.get(i).getPri_name());
                bean.setPer_name(priceBean.getPie_name());
                bean.setPer_money(priceBean.getPie_money());
                bean.setPer_date(priceBean.getPie_date());
                if (TextUtils.isEmpty(dataList.get(i).getPri_brand())
                    && TextUtils.isEmpty(dataList.get(i).getPri_number())
                    && TextUtils.isEmpty(dataList.get(i).getPri_name())
                    && TextUtils.isEmpty(priceBean.getPie_name())
                    && TextUtils.isEmpty(priceBean.getPie_money())
                    && TextUtils.isEmpty(priceBean.getPie_date())) {
                    continue;
                }
                if (!tempList.contains(bean)) tempList.add(bean);
            }
        }
        return tempList;
    }

    /**
     * Chooses how shops are searched, based on stored preferences. A stored location_id wins, and
     * location_city is shown as the label. Next comes a get_location_id and get_location pair.
     * With neither, loadShopsByArea first asks the server for the user area.
     */
    private void initLocation() {
        String location2Id = (String) PrefsUtils.getPreference(getActivity(), "get_location_id", "");
        String location2 = (String) PrefsUtils.getPreference(getActivity(), "get_location", "");
        String locationCity = (String) PrefsUtils.getPreference(App.getAppContext(), "location_city", "");
        String locationId = (String) PrefsUtils.getPreference(App.getAppContext(), "location_id", "");
        if (!TextUtils.isEmpty(locationId)) {
            binding.tvLocation.setText(locationCity);
            loadShopsByNumber();
        } else if (!TextUtils.isEmpty(location2Id) && !TextUtils.isEmpty(location2)) {
            binding.tvLocation.setText(location2);
            loadShopsByNumber();
        } else {
            loadShopsByArea();
        }
    }

    /**
     * A part number is required, from either the extras oe or the EPC display. With neither, the
     * shop section is marked empty and no request is made. The number is chosen in this order: EPC
     * display, then findOeNumber, then extras oe.
     */
    private void loadShopsByNumber() {
        if (TextUtils.isEmpty((String) extras.get("oe"))
            && (epcDetail == null || TextUtils.isEmpty(epcDetail.getDisplay()))) {
            this.hasShops = false;
            return;
        }
        String location2Id = (String) PrefsUtils.getPreference(App.getAppContext(), "get_location_id", "");
        String locationId = (String) PrefsUtils.getPreference(App.getAppContext(), "location_id", "");
        Map<String, Object> param = new HashMap<>();
        if (epcDetail != null && !TextUtils.isEmpty(epcDetail.getDisplay())) {
            param.put("number", epcDetail.getDisplay());
        } else if (!TextUtils.isEmpty(findOeNumber())) {
            param.put("number", findOeNumber());
        } else if (!TextUtils.isEmpty((String) extras.get("oe"))) {
            param.put("number", extras.get("oe"));
        }
        // Coordinates from location_id are preferred. Otherwise the stored province/city ids are
        // sent as pctIds.
        if (!TextUtils.isEmpty(locationId)) {
            param.put("lng_lat", locationId);
        } else {
            param.put("pctIds", location2Id);
        }
        param.put("type", "all");
        param.put("prePage", "3");
        RemoteServer.get().getShopPro(param).compose(RxSchedulers.<Bean>composeSchedulers())
                .subscribe(new TObserver<Bean>(this) {
                    @Override
                    public void onSuccess(Bean bean) {
                        bindShopResult(bean);
                    }

                    public void bindShopResult(Bean<OePart> bean) {
                        showShops(bean);
                    }
                });
    }

    /**
     * Chains two requests: the user area first, then a shop search built from that area. areaBean
     * is kept for openNearShop. The label is set through runOnUiThread because apply may run off
     * the main thread.
     */
    private void loadShopsByArea() {
        Map<String, Object> param = new HashMap<>();
        RemoteServer.get().getUserArea(param).flatMap(new Function<Bean<AreaBean>, ObservableSource<Bean<OePart>>>() {
            @Override
            public ObservableSource<Bean<OePart>> apply(Bean<AreaBean> bean) throws Exception {
                areaBean = bean.getData();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.tvLocation.setText(areaBean.getAddr());
                    }
                });
                Map<String, Object> param = new HashMap<>();
                if (epcDetail != null && !TextUtils.isEmpty(epcDetail.getDisplay())) {
                    param.put("number", epcDetail.getDisplay());
                } else if (!TextUtils.isEmpty(findOeNumber())) {
                    param.put("number", findOeNumber());
                } else if (!TextUtils.isEmpty((String) extras.get("oe"))) {
                    param.put("number", extras.get("oe"));
                }
                // lng_lat is preferred when location_id is stored; otherwise the pct ids come from
                // the server area. Unlike loadShopsByNumber, this request sends no type "all".
                String locationId = (String) PrefsUtils.getPreference(App.getAppContext(), "location_id", "");
                if (!TextUtils.isEmpty(locationId)) {
                    param.put("lng_lat", locationId);
                } else {
                    param.put("pctIds", bean.getData().getPu_pct_ids());
                }
                param.put("prePage", "3");
                return RemoteServer.get().getShopPro(param);
            }
        }).compose(RxSchedulers.<Bean>composeSchedulers())
                .subscribe(new TObserver<Bean>(this) {
                    @Override
                    public void onSuccess(Bean bean) {
                        bindShopResult(bean);
                    }

                    public void bindShopResult(Bean<OePart> bean) {
                        showShops(bean);
                    }
                });
    }

    /**
     * Shows at most three shops: 5 results keep the first three, and 3 or fewer use the list as it
     * is. Row clicks open shop detail under "const.KEY", dial the shop when a mobile number is
     * present, or start a chat. An empty result clears hasShops without hiding layoutShops.
     */
    private void showShops(Bean<OePart> bean) {
        if (bean.getData() != null && bean.getData().getLists() != null && bean.getData().getLists().size() > 0) {
            hasShops = true;
            List<OePart.ListsBean> list = new ArrayList<>();
            if (bean.getData().getLists().size() > 3) {
                for (int i = 0; i < bean.getData().getLists().size(); i++) {
                    if (i >= 3) break;
                    list.add(bean.getData().getLists().get(i));
                }
            } else {
                list = bean.getData().getLists();
            }
            OeShopAdapter adapter = new OeShopAdapter(list);
            binding.rvListShop.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.rvListShop.setAdapter(adapter);
            binding.layoutShops.setVisibility(View.VISIBLE);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    OePart.ListsBean bean = (OePart.ListsBean) adapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.container:
                            Intent intent = new Intent();
                            intent.putExtra("const.KEY", bean.getShop_id());
                            intent.setClass(getActivity(), ShopDetailActivity.class);
                            startActivity(intent);
                            break;
                        case R.id.icon_phone:
                            if (!TextUtils.isEmpty(bean.getU_mobile())) {
                                CommonUtils.dialPhone(getActivity(), bean.getU_mobile());
                            }
                            break;
                        case R.id.icon_msg:
                            openChat(bean);
                            break;
                    }
                }
            });
        } else {
            hasShops = false;
        }
        setPartDetailExpanded(!(hasPrice || hasPjd || hasShops));
    }

    /**
     * Builds a "pur" chat card that describes this part and opens the chat with the shop. The EPC
     * pic is checked after the ItemDes picture, so it wins when both are set. The OE comes from
     * extras oe before the EPC display, and mod3Id comes from extras before the payload models.
     */
    private void openChat(OePart.ListsBean bean) {
        if (bean == null) return;
        if (extras == null) return;
        ImPurMsg msg = new ImPurMsg();
        msg.setMsg_type("pur");
        ImPurMsg.ImPurMsgData data = new ImPurMsg.ImPurMsgData();
        data.setPro_id((String) extras.get("proId"));
        if (itemDes != null && itemDes.getPic() != null && itemDes.getPic().size() > 0) {
            data.setImg(itemDes.getPic().get(0));
        }
        if (epcDetail != null	&& !TextUtils.isEmpty(epcDetail.getPic())) {
            data.setImg(epcDetail.getPic());
        }
        if (!TextUtils.isEmpty((String) extras.get("oe"))) {
            data.setOe((String) extras.get("oe"));
        } else if (epcDetail != null) {
            if (!TextUtils.isEmpty(epcDetail.getDisplay())) {
                data.setOe(epcDetail.getDisplay());
            }
        }
        if (!TextUtils.isEmpty((String) extras.get("etkId"))) {
            data.setEtkId((String)extras.get("etkId"));
        }
        Map<String, Object> modelMap = buildModelMap();
        if (!TextUtils.isEmpty((String)extras.get("mod3Id"))) {
            data.setMod3Id((String)extras.get("mod3Id"));
        } else if (modelMap != null && modelMap.get("mod3Id") != null) {
            data.setMod3Id((String)modelMap.get("mod3Id"));
        }

        if (!TextUtils.isEmpty((String)extras.get("grp2Id"))) {
            data.setGrp2Id((String)extras.get("grp2Id"));
        }

        if (!TextUtils.isEmpty((String)extras.get("lnkId"))) {
            data.setLnkId((String)extras.get("lnkId"));
        }

        // pro_type and link depend on the payload shape. ItemDes passes the extras type, while EPC
        // always uses "etk".
        if (itemDes != null) {
            data.setPro_type((String) extras.get("type"));
            data.setLink("AaiaProDetailsType");
        } else if (epcDetail != null) {
            data.setPro_type("etk");
            data.setLink("EtkProDetailsType");
        }

        data.setTitle(bean.getShop_name());
        data.setModel(bean.getPro_name());
        if (!TextUtils.isEmpty(bean.getU_mobile())) {
            data.setU_mobile(bean.getU_mobile());
        }
        msg.setData(data);
        ChatActivity.start(getActivity(), bean.getShop_id(), msg);
    }

    /**
     * Reads the brand and mod3 ids from models.ypc when Gson has left that field as a
     * LinkedTreeMap, as it does for untyped JSON objects. The snake_case keys become camelCase
     * ones. Any other ypc type leaves the map empty, and the result is never null. The ItemDes
     * block runs second.
     */
    private Map<String, Object> buildModelMap() {
        Map<String, Object> map = new HashMap<>();
        if (epcDetail != null && epcDetail.getModels() != null
            && epcDetail.getModels().getYpc() != null
            && (epcDetail.getModels().getYpc() instanceof LinkedTreeMap)) {
            LinkedTreeMap item = (LinkedTreeMap) epcDetail.getModels().getYpc();
            if (item.get("brand_id") != null) {
                map.put("brandId", item.get("brand_id"));
            }
            if (item.get("mod3_id") != null) {
                map.put("mod3Id", item.get("mod3_id"));
            }
        }
        if (itemDes != null && itemDes.getModels() != null
            && itemDes.getModels().getYpc() != null
            && (itemDes.getModels().getYpc() instanceof LinkedTreeMap)) {
            LinkedTreeMap item = (LinkedTreeMap) itemDes.getModels().getYpc();
            if (item.get("brand_id") != null) {
                map.put("brandId", item.get("brand_id"));
            }
            if (item.get("mod3_id") != null) {
                map.put("mod3Id", item.get("mod3_id"));
            }
        }
        return map;
    }

    /**
     * grp2Id is always put, with a null value when extras lacks it, so callers check its value
     * rather than the key. mod3Id comes from extras first, then from buildModelMap. The method
     * returns null only when extras is null.
     */
    private Map<String, Object> buildGroupMap() {
        if (extras == null) return null;
        Map<String, Object> map = new HashMap<>();
        map.put("grp2Id", extras.get("grp2Id"));
        Map<String, Object> modelMap = buildModelMap();
        if (extras.get("mod3Id") != null) {
            map.put("mod3Id", extras.get("mod3Id"));
        } else if (modelMap != null && modelMap.get("mod3Id") != null) {
            map.put("mod3Id", modelMap.get("mod3Id"));
        }
        return map;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_images:
                if (epcDetail != null) {
                    openEpcPhotos();
                } else {
                    openItemPhotos();
                }
                break;
            // Code 2222 ties this launch to the badge refresh in onActivityResult.
            case R.id.tv_car:
                startActivityForResult(new Intent(getActivity(), PreOrderListActivity.class), 2222);
                break;
            // Searches by OE: the EPC display first, then the text currently in tvCarOe, which
            // buildItemParas fills for ItemDes. When both are empty, a short toast is shown
            // instead.
            case R.id.tv_car_oe:
                if (epcDetail != null && !TextUtils.isEmpty(epcDetail.getDisplay())) {
                    OEActivity.start(getActivity(), epcDetail.getDisplay());
                } else if (!TextUtils.isEmpty(binding.tvCarOe.getText().toString())) {
                    OEActivity.start(getActivity(), binding.tvCarOe.getText().toString());
                } else {
                    Toast.makeText(getActivity(), "\u6ca1\u6709\u76f8\u5e94\u7684OE\u503c", Toast.LENGTH_SHORT).show();
                }

                break;
            // The toggle reads the list's current visibility and flips it.
            case R.id.tv_part_detail://展开收起零件参数
                if (binding.rvItemParas.getVisibility() == View.VISIBLE) {
                    setPartDetailExpanded(false);
                } else {
                    setPartDetailExpanded(true);
                }
                break;
            case R.id.tv_location_more://附近门店
                openNearShop();
                break;
            case R.id.tv_child_group://可用车型
                openRelatedParts();
                break;

            case R.id.tv_share:
                shareItem();
                break;
        }
    }


    /**
     * Builds the nearby-shops intent. The location text joins areaBean's areaArr entries with no
     * separator, and it is empty when no area lookup ran. pctIds prefers the stored
     * get_location_id over the area's ids. type is fixed to "pjd", while the part's own type
     * travels as pro_type.
     */
    private void openNearShop() {
        StringBuilder location = new StringBuilder();
        if (areaBean != null && areaBean.getAreaArr() != null) {
            for (int i = 0; i < areaBean.getAreaArr().size(); i++) {
                location.append(areaBean.getAreaArr().get(i));
            }
        }
        Intent in = new Intent();
        Map<String, Object> param = new HashMap<String, Object>();
        if (epcDetail != null && !TextUtils.isEmpty(epcDetail.getDisplay())) {
            param.put("oe", epcDetail.getDisplay());
        } else if (!TextUtils.isEmpty(findOeNumber())) {
            param.put("oe", findOeNumber());
        } else if (!TextUtils.isEmpty((String) extras.get("oe"))) {
            param.put("oe", extras.get("oe"));
        }
        param.put("location.txt", location.toString());
        param.put("proId", extras.get("proId"));
        param.put("pro_type", extras.get("type"));
        param.put("type", "pjd");
        if (epcDetail != null) {
            param.put("pro_name", epcDetail.getPro_name());
            if (!TextUtils.isEmpty(epcDetail.getPic())) {
                param.put("pic", epcDetail.getPic());
            }
        } else if (itemDes != null) {
            param.put("pro_name", itemDes.getPro_name());
            if (itemDes.getPic() != null && itemDes.getPic().size() > 0) {
                param.put("pic", itemDes.getPic().get(0));
            }
        }

        String location2Id = (String) PrefsUtils.getPreference(getActivity(), "get_location_id", "");
        if (!TextUtils.isEmpty(location2Id)) {
            param.put("pctIds", location2Id);
        } else if (areaBean != null) {
            param.put("pctIds", areaBean.getPu_pct_ids());
        }

        if (!TextUtils.isEmpty((String)extras.get("etkId"))) {
            param.put("etkId", extras.get("etkId"));
        }

        if (!TextUtils.isEmpty((String) extras.get("grp2Id"))) {
            param.put("grp2Id", extras.get("grp2Id"));
        }

        if (!TextUtils.isEmpty((String) extras.get("lnkId"))) {
            param.put("lnkId", extras.get("lnkId"));
        }

        Map<String, Object> modelMap = buildModelMap();
        if (extras.get("mod3Id") != null) {
            param.put("mod3Id", extras.get("mod3Id"));
        } else if (modelMap != null && modelMap.get("mod3Id") != null) {
            param.put("mod3Id", modelMap.get("mod3Id"));
        }

        IntentMapUtils.putMapInIntent(in, param);
        in.setClass(getActivity(), NearShopActivity.class);
        startActivity(in);
    }

    /**
     * Needs an EPC payload, extras, and both group ids. Otherwise it returns silently, which
     * matches the gray text set in initEpcView. The year is forwarded only when present.
     */
    private void openRelatedParts() {
        if (epcDetail == null) return;
        if (extras == null) return;
        Intent intent = new Intent(getActivity(), CarPartRelateActivity.class);
        Map<String, Object> groupMap = buildGroupMap();
        if (groupMap.get("grp2Id") == null || groupMap.get("mod3Id") == null) {
            return;
        }
        if (!TextUtils.isEmpty((String) extras.get("year"))) {
            groupMap.put("year", extras.get("year"));
        }
        SearchEtkItem item = new SearchEtkItem();
        item.setWeizhi(epcDetail.getWeizhi());
        item.setPro_id((String) extras.get("proId"));
        intent.putExtra("searchEtkItem", item);
        IntentMapUtils.putMapInIntent(intent, groupMap);
        startActivity(intent);
    }

    /**
     * Builds a query string for the server to encode. For example, type etk, proId 7, etkId 3 and
     * grp2Id 9 give "type=etk&proId=7&etkId=3&grp2Id=9"; other types stop after proId. The encoded
     * text is URL-encoded into the H5 item link. The cart badge is also refreshed here.
     */
    public void shareItem() {
        if (extras == null) return;
        if (epcDetail == null && itemDes == null) return;
        loadCartCount();
        StringBuilder sb = new StringBuilder();
        sb.append("type=").append(extras.get("type")).append("&");
        sb.append("proId=").append(extras.get("proId"));
        if (extras.get("type") != null && TextUtils.equals((String) extras.get("type"), "etk")) {
            sb.append("&").append("etkId=").append(extras.get("etkId")).append("&").append("grp2Id=").append(extras.get("grp2Id"));
        }
        Map<String, String> map = new HashMap<>();
        map.put("str", sb.toString());
        RemoteServer.get().encode(map).compose(RxSchedulers.<Bean>composeSchedulers())
                .subscribe(new TObserver<Bean>(this) {
                    @Override
                    public void onSuccess(Bean bean) {
                        bindShareResult(bean);
                    }

                    public void bindShareResult(Bean<EnCode> bean) {
                        if (bean.getData() == null || TextUtils.isEmpty(bean.getData().getStr()))
                            return;
                        String link = RemoteServer.getH5Url() + "item/index?data=" + URLEncoder.encode(bean.getData().getStr());
                        String imgUrl = null, title = null, msg = null;
                        // The EPC fields are applied after the ItemDes ones, so they win. For
                        // ItemDes, the OE text is taken from tvCarOe.
                        if (itemDes != null && itemDes.getPic() != null && itemDes.getPic().size() > 0) {
                            imgUrl = itemDes.getPic().get(0);
                            title = itemDes.getPro_name();
                            msg = binding.tvCarOe.getText().toString();
                        }
                        if (epcDetail != null) {
                            imgUrl = epcDetail.getPic();
                            title = epcDetail.getPro_name();
                            msg = epcDetail.getDisplay();
                        }
                        // The share text is two lines: a fixed label before the title, then "OE"
                        // with its label before the number.
                        msg = "\u540d\u79f0\uff1a" + title + "\n" + "OE\uff1a" + msg;
                        ShareUtils.shareSmallImage((BaseActivity) getActivity(), msg, "", link, imgUrl);
                    }
                });
    }

    /**
     * The badge shows the sum of both cart counts: 2 and 3 give "5". A sum of zero hides the
     * badge.
     */
    private void loadCartCount() {
        RemoteServer.get().userStatus().compose(RxSchedulers.<Bean<UserState>>composeSchedulers())
                .subscribe(new BeanObserver<UserState>(getActivity()) {
                    @Override
                    public void onSuccess(Bean<UserState> bean) {
                        int cartCountAll = bean.getData().getCartCount() + bean.getData().getCartCountB2c();
                        if (cartCountAll > 0) {
                            binding.tvCartCount.setText(cartCountAll + "");
                            binding.tvCartCount.setVisibility(View.VISIBLE);
                        } else {
                            binding.tvCartCount.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Opens the EPC viewer at index 0 with its index indicator shown. Nothing happens when there
     * are no pictures.
     */
    private void openEpcPhotos() {
        List<CarRelatation.PicothBean> list = buildEpcPhotoList();
        if (list == null || list.size() <= 0) return;
        Intent intent = new Intent(getActivity(), PrePhotoEpcActivity.class);
        Map<String, Object> map = new HashMap<>();
        map.put("position", 0);
        map.put("list", list);
        map.put("show_index", true);
        IntentMapUtils.putMapInIntent(intent, map);
        startActivity(intent);
    }

    /**
     * The main picture comes first, with rate, width, and wz hotspot data when wz is a List. setWz
     * sits in a try block so that a failure keeps the picture without wz. Each othpic entry
     * follows with only its URL. For example, pic plus two othpic entries gives three items.
     */
    private List<CarRelatation.PicothBean> buildEpcPhotoList() {
        if (epcDetail == null) return null;
        List<CarRelatation.PicothBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(epcDetail.getPic())) {
            CarRelatation.PicothBean bean = new CarRelatation.PicothBean();
            bean.setPic(epcDetail.getPic());
            bean.setRate(epcDetail.getRate());
            bean.setWidth(epcDetail.getWidth());
            if (epcDetail.getWz() != null && (epcDetail.getWz() instanceof List)) {
                try {
                    bean.setWz(epcDetail.getWz());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            list.add(bean);
        }
        if (epcDetail.getOthpic() != null && epcDetail.getOthpic().size() > 0) {
            for (String pic : epcDetail.getOthpic()) {
                CarRelatation.PicothBean bean = new CarRelatation.PicothBean();
                bean.setPic(pic);
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Opens the ItemDes picture URLs in their own viewer, starting at index 0, only when there is
     * at least one picture.
     */
    private void openItemPhotos() {
        if (itemDes == null || itemDes.getPic() == null || itemDes.getPic().size() <= 0)
            return;
		Intent intent = new Intent(getActivity(), OePhotoActivity.class);
		Map<String, Object> map = new HashMap<>();
		map.put("position", 0);
		map.put("list", itemDes.getPic());
        IntentMapUtils.putMapInIntent(intent, map);
		startActivity(intent);
	}
	
	/**
	 * The first num entry fills the header OE row: its factory becomes the label, with a fixed
	 * fallback label when factory is empty, and its display becomes the value. Each later entry
	 * becomes a parameter with name from factory, value from display and an empty unit. The item
	 * paras are then appended, so 3 nums and 2 paras give 4 entries. This method writes to
	 * binding, so the view must already exist.
	 */
	private List<EpcParaBean> buildItemParas() {
		if (itemDes == null || itemDes.getNum() == null	|| itemDes.getNum().size() <= 0)
			return null;
		List<EpcParaBean> list = new ArrayList<>();
		for (int i = 0; i < itemDes.getNum().size(); i++) {
            ItemDes.NumBeanX item = itemDes.getNum().get(i);
			if (i == 0) {
                if (TextUtils.isEmpty(item.getFactory())) {
                    binding.tvCarOe1.setText("\u53f7\u7801");
                } else {
                    binding.tvCarOe1.setText(item.getFactory());
                }
				binding.tvCarOe.setText(item.getDisplay());
			} else {
				EpcParaBean bean = new EpcParaBean();
				bean.setName(item.getFactory());
				bean.setVal(item.getDisplay());
				bean.setUnit("");
				list.add(bean);
			}
		}
		//展示 itemPara
		list.addAll(itemDes.getPara());
		return list;
	}

	/**
	 * Prefers the display of the first num entry whose factory equals "OE", ignoring case.
	 * Otherwise it uses the first entry's display. For factories ["MFR", "oe"], the second entry's
	 * display is returned. With no nums at all, it returns null.
	 */
	private String findOeNumber() {
		String value = null;
		if (itemDes == null || itemDes.getNum() == null || itemDes.getNum().size() <= 0)
			return value;
		for (int i = 0; i < itemDes.getNum().size(); i++) {
			ItemDes.NumBeanX item = itemDes.getNum().get(i);
			if (!TextUtils.isEmpty(item.getFactory()) && "OE".equalsIgnoreCase(item.getFactory())) {
				value = item.getDisplay();
				break;
			}
		}
		if (TextUtils.isEmpty(value)) {
			value = itemDes.getNum().get(0).getDisplay();
		}
		return value;
	}
}
