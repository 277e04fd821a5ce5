/*
 * Shows a part's detail screen: it reads its parameters from the launching intent, fetches the
 * item detail and the cart count from the server, then builds the tabs, the bottom buttons and a
 * scheduled purchase prompt from that detail. The fetched item is kept in a field that the later
 * actions (share, buy, chat, sell a part) read, so they return or show a toast until a load has
 * succeeded. The "type" value in params decides which buttons show and which order path buy takes.
 * Each network call runs through RemoteServer and a TObserver whose success callback hands the
 * result to a private helper.
 */
package com.belretro.pjl.activity.epc;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.internal.LinkedTreeMap;
import com.belretro.binding.R;
import com.belretro.pjl.activity.order.ConfirmShopOrderActivity;
import com.belretro.pjl.activity.order.NewFastOrderActivity;
import com.belretro.pjl.activity.order.PreOrderListActivity;
import com.belretro.pjl.adapter.CarPartPagerAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.EnCode;
import com.belretro.pjl.bean.ImPurMsg;
import com.belretro.pjl.bean.ItemDes;
import com.belretro.pjl.bean.PartSearch;
import com.belretro.pjl.bean.ShopSearchInfo;
import com.belretro.pjl.bean.ShopVipStatus;
import com.belretro.pjl.bean.UserState;
import com.belretro.pjl.databinding.ActivityCarClassifyBinding;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.AppUtils;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.DialogUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.ShareUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类Tab
 */
public class OeClassifyActivity extends BaseActivity<ActivityCarClassifyBinding> implements View.OnClickListener {
    /**
     * Request parameters read from the launching intent; setupTabs also stores the loaded item
     * here under "const.obj" before the map reaches the pager adapter.
     */
    private Map<String, Object> params;
    /**
     * Kept as a field and cleared on each successful load, so a retry refills the same list
     * instead of appending to old titles.
     */
    private List<String> tabTitles = null;

    /**
     * detail对象
     */
    private ItemDes item;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_classify;
    }

    @Override
    protected void initData() {
        // loadItemDetail makes no request when this is null; most action handlers check it too.
        params = IntentMapUtils.getMapFromIntent(getIntent());
        loadItemDetail();

        // The cart badge request runs independently of the detail request, so the two can finish
        // in either order.
        refreshCartCount();

        bindClickListeners();
    }

    // proId detail
    private void loadItemDetail() {
        if (params == null) {
            return;
        }
        // Only type and proId are always sent; the three optional ids are added only when
        // non-empty, so a blank value is left out of the request rather than sent empty.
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
        // Picture URLs are rewritten in the map step, before the schedulers are applied, so the
        // item field only ever holds the large-image URLs.
        RemoteServer.get().itemDes(map)
                .map(bean -> convertPicUrls(bean))
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<ItemDes>>(this) {
                    @Override
                    public void onSuccess(Bean<ItemDes> itemDesBean) {
                        showItemDetail(itemDesBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error layout replaces the pager; its load_again button calls
                        // loadItemDetail again with the same params.
                        binding.errorLayout.setVisibility(View.VISIBLE);
                        binding.viewPager.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Replaces the payload's picture list with AppUtils.toLargeImageUrls of it; a null bean or
     * null data is returned unchanged.
     */
    private static Bean<ItemDes> convertPicUrls(Bean<ItemDes> bean) throws Exception {
        if (bean != null && bean.getData() != null) {
            bean.getData().setPic(AppUtils.toLargeImageUrls(bean.getData().getPic()));
        }
        return bean;
    }

    private void showItemDetail(Bean<ItemDes> itemDesBean) {
        item = itemDesBean.getData();
        String type = (String) params.get("type");
        // A missing item stops here only for "pjd" or types accepted by AppUtils.isSuperOrPjdType;
        // for any other type loading continues with item null.
        if (item == null && ("pjd".equalsIgnoreCase(type) || AppUtils.isSuperOrPjdType(type))) {
            binding.errorLayout.setVisibility(View.VISIBLE);
            binding.viewPager.setVisibility(View.GONE);
            return;
        }
        // All three steps read the item field assigned above, so it must be set before any of them
        // runs.
        updateButtonsByType();
        setupTabs();
        startPartSearch();
    }

    /**
     * 初始化参数tab
     */
    private void setupTabs() {
        if (tabTitles == null) {
            tabTitles = new ArrayList<>();
        }
        // Clearing restarts the list from the two fixed tabs, parameters and models, on every
        // successful load.
        tabTitles.clear();
        tabTitles.add("参数");
        tabTitles.add("车型");
        // The flag is unboxed, so when present it must be a Boolean; absent means no engine tab.
        if (params.get("engine") != null) {
            if ((boolean) params.get("engine")) {
                tabTitles.add("发动机");
            }
        }

        // Example: a super-like type with engine true and shop_srefnum 3 gives four tabs:
        // parameters, models, engine and interchange numbers.
        if (AppUtils.isSuperOrPjdType((String) params.get("type"))) {
            if (item.getShop_srefnum() != 0) {
                //互换号
                tabTitles.add("互换号");
            }
        }
        if (item != null) {
            params.put("const.obj", item);
        }
        // Visibility is reset here so a successful retry hides an error layout left by an earlier
        // failure.
        binding.errorLayout.setVisibility(View.GONE);
        binding.viewPager.setVisibility(View.VISIBLE);
        CarPartPagerAdapter myPagerAdapter = new CarPartPagerAdapter(getSupportFragmentManager(), tabTitles, item, params);
        binding.viewPager.setAdapter(myPagerAdapter);
        binding.tabLayout.setViewPager(binding.viewPager);
    }

    /**
     * 根据type修改按钮状态
     */
    private void updateButtonsByType() {
        // The pjd branch reads item without its own null check because showItemDetail has already
        // returned when item is null and type is pjd. A missing price object or a price that
        // parses to 0 turns buy into a purchase request and hides add-to-cart; a price such as
        // "12.5" shows buy now and add-to-cart.
        if (params.get("type") != null && "pjd".equalsIgnoreCase((String) params.get("type"))) {
            binding.tvSalePart.setVisibility(View.GONE);
            binding.im.setVisibility(View.VISIBLE);
            binding.shopLayout.setVisibility(View.GONE);
            binding.shopDivider.setVisibility(View.GONE);
            binding.buyLayout.setVisibility(View.VISIBLE);
            if (item.getPro_price() == null || CommonUtils.parseFloat(item.getPro_price().getPrice()) == 0) {
                binding.buy.setText("发布求购");
                binding.addCartBottom.setVisibility(View.GONE);
            } else {
                binding.buy.setText("立即购买");
                binding.addCartBottom.setVisibility(View.VISIBLE);
            }
        }
        // "super" with a shopId shows the shop layout and hides the buy bar; otherwise every type
        // except "pjd" shows sell-part and hides chat, and "pjd" keeps the state set above.
        if (params.get("type") != null && "super".equalsIgnoreCase((String) params.get("type"))
                && !TextUtils.isEmpty((String) params.get("shopId"))) {
            binding.tvSalePart.setVisibility(View.VISIBLE);
            binding.im.setVisibility(View.VISIBLE);
            binding.shopLayout.setVisibility(View.VISIBLE);
            binding.shopDivider.setVisibility(View.VISIBLE);
            binding.buyLayout.setVisibility(View.GONE);
        } else if (!"pjd".equalsIgnoreCase((String) params.get("type"))) {
            binding.tvSalePart.setVisibility(View.VISIBLE);
            binding.im.setVisibility(View.GONE);
        }
    }

    /**
     * This activity is the one click handler for all these views; onClick dispatches by view id.
     */
    private void bindClickListeners() {
        binding.back.setOnClickListener(this);
        binding.oeShare.setOnClickListener(this);

        binding.cart.setOnClickListener(this);
        binding.buy.setOnClickListener(this);
        binding.buy.setVisibility(View.VISIBLE);

        binding.addCartBottom.setOnClickListener(this);
        binding.tvSalePart.setOnClickListener(this);
        binding.shareBottom.setOnClickListener(this);
        binding.loadAgain.setOnClickListener(this);
        binding.im.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Handlers that need the loaded item return or show a toast while it is null; add-to-cart
        // needs only proId from params.
        switch (v.getId()) {
            case R.id.back:
                //退出
                onBackPressed();
                break;
            // Both share buttons go through encodeShareLink, which builds the share link.
            case R.id.share_bottom:
            case R.id.oe_share:
                encodeShareLink();
                break;
            case R.id.im:
                //客服
                contactShop();
                break;
            case R.id.add_cart_bottom:
                //加入购物车
                addToCart();
                break;
            case R.id.cart:
                // 购物车
                startActivity(new Intent(this, PreOrderListActivity.class));
                break;
            case R.id.tv_sale_part:
                //我要卖配件
                checkVipAndSendPart();
                break;

            case R.id.buy:
                buyNow();
                break;
            case R.id.load_again:// 再试一次
                // Retries only the detail request; the cart badge is not refreshed here.
                loadItemDetail();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the shop status first; handleVipStatus then decides between opening the sell screen
     * and the open-shop dialog.
     */
    private void checkVipAndSendPart() {
        showLoading();
        RemoteServer.get().getShopVipStatus()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<ShopVipStatus>>(this) {
                    @Override
                    public void onSuccess(Bean<ShopVipStatus> shopVipStatusBean) {
                        checkVipStatus(shopVipStatusBean);
                    }
                });
    }

    private void checkVipStatus(Bean<ShopVipStatus> shopVipStatusBean) {
        // A null payload ends the flow with no dialog and no navigation.
        if (shopVipStatusBean.getData() == null) {
            return;
        }
        String status = shopVipStatusBean.getData().getShop_status();
        handleVipStatus(status);
    }

    private void handleVipStatus(String status) {
        if (params == null || item == null) {
            return;
        }
        // Only status "2" opens SendPartActivity; null, empty or any other value shows the
        // open-shop dialog.
        if (!TextUtils.isEmpty(status) && TextUtils.equals(status, "2")) {
            Intent intent = new Intent();

            Map<String, Object> map = new HashMap<>();
            map.put("oe", params.get("oe"));
            map.put("proId", params.get("proId"));
            map.put("pro_name", item.getPro_name());
            if (item != null && item.getPic() != null && item.getPic().size() > 0) {
                map.put("pic", item.getPic().get(0));
            }
            // The sell screen always gets type "pjd", whatever type this screen was opened with,
            // plus the first picture when one exists.
            map.put("type", "pjd");
            IntentMapUtils.putMapInIntent(intent, map);
            intent.setClass(this, SendPartActivity.class);
            startActivity(intent);
        } else {
            showOpenShopDialog();
        }
    }

    private void addToCart() {
        if (params == null) {
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("proId", params.get("proId"));
        // Adds exactly one unit; only proId is sent, so this works even before the item detail has
        // loaded.
        map.put("count", 1);
        RemoteServer.get().addProToCart(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(Bean<Object> bean) {
                        onAddCartSuccess(bean);
                    }
                });
    }

    private void onAddCartSuccess(Bean<Object> bean) {
        showAlert("已加入购物车");
        // Re-fetches the user status so the badge includes the item just added.
        refreshCartCount();
    }

    /**
     * Returns null when item is null. Callers check item first, because map.putAll(null) throws.
     * Otherwise returns an empty map unless ypc is a LinkedTreeMap holding brand_id or mod3_id.
     */
    private Map<String, Object> buildBrandParams() {
        if (item == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        if (item.getModels() != null) {
            // Only a Gson LinkedTreeMap is inspected; a ypc of any other runtime type yields an
            // empty map. Keys are renamed, brand_id to brandId and mod3_id to mod3Id.
            if (item.getModels().getYpc() != null && item.getModels().getYpc() instanceof LinkedTreeMap) {
                LinkedTreeMap jsonObject = (LinkedTreeMap) item.getModels().getYpc();
                if (jsonObject.get("brand_id") != null) {
                    map.put("brandId", jsonObject.get("brand_id"));
                }
                if (jsonObject.get("mod3_id") != null) {
                    map.put("mod3Id", jsonObject.get("mod3_id"));
                }
            }
        }
        return map;
    }

    private void refreshCartCount() {
        RemoteServer.get().userStatus()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<UserState>>(this) {
                    @Override
                    public void onSuccess(Bean<UserState> result) {
                        updateCartBadge(result);
                    }
                });
    }

    private void updateCartBadge(Bean<UserState> result) {
        if (result != null && result.getData() != null) {
            // The badge sums both counters: 2 and 3 show "5"; a total of 0 or less hides the badge
            // but keeps its space, since INVISIBLE is used rather than GONE.
            int cartCount = result.getData().getCartCount() + result.getData().getCartCountB2c();
            if (cartCount > 0) {
                binding.cartCount.setText(cartCount + "");
                binding.cartCount.setVisibility(View.VISIBLE);
            } else {
                binding.cartCount.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void encodeShareLink() {
        if (item == null || params == null) {
            return;
        }
        showLoading();
        StringBuilder stringBuilder = new StringBuilder();
        // Builds a query-style string for the server to encode, e.g. type etk, proId 7, etkId 3
        // and grp2Id 9 give "type=etk&proId=7&etkId=3&grp2Id=9"; a missing value is appended as
        // the text "null".
        stringBuilder.append("type=" + (String) params.get("type"));
        stringBuilder.append("&");
        stringBuilder.append("proId=" + (String) params.get("proId"));
        if (params.get("type") != null && TextUtils.equals((String) params.get("type"), "etk")) {
            stringBuilder.append("&");
            stringBuilder.append("etkId=" + (String) params.get("etkId"));
            stringBuilder.append("&");
            stringBuilder.append("grp2Id=" + (String) params.get("grp2Id"));
        }
        Map<String, String> map = new HashMap<>();
        map.put("str", stringBuilder.toString());
        RemoteServer.get().encode(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<EnCode>>(this) {
                    @Override
                    public void onSuccess(Bean<EnCode> enCode) {
                        shareItem(enCode);
                    }
                });
    }

    private void shareItem(Bean<EnCode> enCode) {
        String url;
        // The server-encoded string is URL-encoded again before it becomes the data parameter of
        // the H5 item page.
        url = RemoteServer.getH5Url() + "item/index?data=" + URLEncoder.encode(enCode.getData().getStr());
        String imgURL = null;
        if (item != null && item.getPic() != null && item.getPic().size() > 0) {
            imgURL = item.getPic().get(0);
        }
        // Passes the buildModelText output, a name line and the first picture (or null) to the
        // share helper.
        ShareUtils.shareSmallImage(this, buildModelText(), "名称: " + item.getPro_name(), url, imgURL);
    }


    private void buyNow() {
        if (item == null) {
            showToast2("获取信息失败");
            return;
        }
        // Only "pjd" items with a nonzero parsed price go straight to order confirmation; pjd
        // items without a price and every other type fall through to the fast-order screen.
        if (params != null && TextUtils.equals(String.valueOf(params.get("type")), "pjd")) {
            if (item.getPro_price() != null && CommonUtils.parseFloat(item.getPro_price().getPrice()) != 0) {
                String proId = String.valueOf(params.get("proId"));
                Intent intent = new Intent(this, ConfirmShopOrderActivity.class);
                Map<String, Object> map = new HashMap<>();
                // Encoded as proId:quantity, so product 123 becomes "123:1" for one unit.
                map.put("pjdProids", proId + ":1");
                map.put("style", "pjd");
                IntentMapUtils.putMapInIntent(intent, map);
                startActivity(intent);
                return;
            }
        }

        List<String> photos = null;
        if (item != null) {
            photos = item.getPic();
        }
        // The first picture, or null when there is none, becomes the fast order's image.
        if (photos != null && !photos.isEmpty()) {
            openFastOrder(photos.get(0));
        } else {
            openFastOrder(null);
        }
    }

    private void openFastOrder(String imgUrl) {
        if (item == null) {
            return;
        }
        Intent intent = new Intent(this, NewFastOrderActivity.class);
        Map<String, Object> map = new HashMap<>();
        // An explicit mod3Id in params wins; only without it are brand and model ids taken from
        // the item's ypc data, which may give an empty map.
        if (params.get("mod3Id") == null) {
            map.putAll(buildBrandParams());
        } else {
            map.put("mod3Id", params.get("mod3Id"));
        }
        IntentMapUtils.putMapInIntent(intent, map);
        PartSearch partSearch = new PartSearch();
        partSearch.setPart_name(item.getPro_name());
        if (params.get("oe") != null) {
            partSearch.setOe_num((String) params.get("oe"));
        }
        if (item.getNum() != null) {
            for (int i = 0; i < item.getNum().size(); i++) {
                ItemDes.NumBeanX numBeanX = item.getNum().get(i);
                // Each entry whose factory is "OE" or "oe" overwrites the number, so the last
                // match wins over params' oe: params oe "A1" and an OE entry displaying "B2" leave
                // "B2".
                if (TextUtils.equals(numBeanX.getFactory(), "OE") || TextUtils.equals(numBeanX.getFactory(), "oe")) {
                    partSearch.setOe_num(numBeanX.getDisplay());
                }
            }
        }
        // The search travels as its own extra beside the map, and the image URL, possibly null,
        // goes under "const.bitmap".
        intent.putExtra("const.KEY", partSearch);
        intent.putExtra("const.bitmap", imgUrl);
        startActivity(intent);
    }

    private void openChat(String phone) {
        if (item == null) {
            showToast2("获取数据失败，请刷新后重试");
            return;
        }
        // Builds a purchase ("pur") chat card from the loaded item and the request params, then
        // opens a chat with the item's shop.
        ImPurMsg msg = new ImPurMsg();
        msg.setMsg_type("pur");
        ImPurMsg.ImPurMsgData data = new ImPurMsg.ImPurMsgData();
        if (item.getPic() != null && item.getPic().size() > 0) {
            data.setImg(item.getPic().get(0));
        }
        data.setPro_id(item.getPro_id());
        data.setPro_type((String) params.get("type"));
        // Exactly "pjd", compared case-sensitively here unlike updateButtonsByType, selects the
        // pjd link; any other type gets the other link.
        if (TextUtils.equals((String) params.get("type"), "pjd")) {
            data.setLink("PjdProDetailsType");
        } else {
            data.setLink("AaiaProDetailsType");
        }
        data.setOe((String) params.get("oe"));
        data.setTitle(item.getPro_name());
        data.setModel(buildModelText());
        // The shop phone is attached only when non-empty.
        if (!TextUtils.isEmpty(phone)) {
            data.setU_mobile(phone);
        }
        msg.setData(data);

        ChatActivity.startChat(this, item.getPro_shop_id(), msg);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Calls dispose on the same DialogUtils singleton that startPartSearch used to schedule
        // its prompt.
        DialogUtils.getInstance().dispose();
    }

    private void contactShop() {
        if (item == null) {
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // The shop is looked up by the item's pro_shop_id to get its phone before chat opens.
        map.put("shop_id", item.getPro_shop_id());
        RemoteServer.get().getShopInfo(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<ShopSearchInfo>>(this) {
                    @Override
                    public void onSuccess(Bean<ShopSearchInfo> shopSearchInfoBean) {
                        callShop(shopSearchInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Keeps the base error handling and adds a seller-specific toast.
                        super.onError(e);
                        showToast2("卖家数据为空");
                    }
                });
    }

    private void callShop(Bean<ShopSearchInfo> shopSearchInfoBean) {
        // A null response or payload gets the same toast as a network error; otherwise chat opens
        // even if the phone is empty.
        if (shopSearchInfoBean == null || shopSearchInfoBean.getData() == null) {
            showToast2("卖家数据为空");
        } else {
            openChat(shopSearchInfoBean.getData().getShop_mobile());
        }
    }

    /**
     * 完整数据，*搜索求购
     */
    private void startPartSearch() {
        if (item == null || params == null) {
            return;
        }
        // "pjd" items, in any letter case, get no prompt; for other types the search below is
        // built the same way as in openFastOrder.
        if ("pjd".equalsIgnoreCase((String) params.get("type"))) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (params.get("mod3Id") == null) {
            map.putAll(buildBrandParams());
        } else {
            map.put("mod3Id", params.get("mod3Id"));
        }

        PartSearch partSearch = new PartSearch();
        partSearch.setPart_name(item.getPro_name());
        if (params.get("oe") != null) {
            partSearch.setOe_num((String) params.get("oe"));
        }
        if (item.getNum() != null) {
            for (int i = 0; i < item.getNum().size(); i++) {
                ItemDes.NumBeanX numBeanX = item.getNum().get(i);
                if (TextUtils.equals(numBeanX.getFactory(), "OE") || TextUtils.equals(numBeanX.getFactory(), "oe")) {
                    partSearch.setOe_num(numBeanX.getDisplay());
                }
            }
        }

        String imgUrl = null;
        if (item.getPic() != null && item.getPic().size() > 0) {
            imgUrl = item.getPic().get(0);
        }

        // The prompt is scheduled rather than shown here, with the same search, ids and first
        // picture that openFastOrder would pass.
        DialogUtils.getInstance().schedulePurchasePrompt(this, partSearch, map, imgUrl, (String) params.get("type"));
    }

    // 配件说明
    private String buildModelText() {
        // Returns null when item or its number list is missing. Only the first number entry is
        // used: factory "OE", display "123" and name "X" give "OE: 123\n名称: X".
        if (item == null || item.getNum() == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (item.getNum().size() > 0) {
            ItemDes.NumBeanX numBeanX = item.getNum().get(0);
            stringBuilder.append(numBeanX.getFactory() + ": " + numBeanX.getDisplay() + "\n");
        }
        stringBuilder.append("名称: " + item.getPro_name());
        return stringBuilder.toString();
    }

}
