/*
 * Shows a shop's detail screen: it reads a shop id from the launching intent, starts two requests
 * (the shop profile and the first five products), and fills the banner, contact lists, address
 * list, visitor counts and product list from the responses. bindShopInfo stores the loaded profile
 * in shopInfo, which the click handlers, sharing, the product-list launch and product chat
 * messages read. Until that profile arrives, those actions do nothing, except opening the product
 * list, which shows a toast. Taps on rows dial a number, open QQ, open a map or start a chat
 * carrying a product message, and the header buttons go back, share, open the chat or open the
 * full product list.
 */
package com.belretro.pjl.activity.message;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.banner.listener.OnBannerListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belretro.binding.App;
import com.belretro.binding.GlideImageLoader2;
import com.belretro.binding.R;
import com.belretro.pjl.activity.ImageListActivity;
import com.belretro.pjl.adapter.ShopAddrsAdapter;
import com.belretro.pjl.adapter.ShopPhoneListAdapter;
import com.belretro.pjl.adapter.ShopProAdapter;
import com.belretro.pjl.adapter.ShopQqListAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ImPurMsg;
import com.belretro.pjl.bean.MainPart;
import com.belretro.pjl.bean.ShopPro;
import com.belretro.pjl.bean.ShopProTotal;
import com.belretro.pjl.bean.ShopSearchInfo;
import com.belretro.pjl.databinding.ActivityShopDetailBinding;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.GsonUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.ShareUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.CommonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家详情
 */
public class ShopDetailActivity extends BaseActivity<ActivityShopDetailBinding> implements View.OnClickListener {

    /**
     * Created empty in initData and filled later by the request callbacks, so they must exist
     * before loadShopInfo and loadProducts are called.
     */
    private ShopProAdapter proAdapter;
    private ShopPhoneListAdapter phoneAdapter;
    private ShopQqListAdapter qqAdapter;


    /**
     * Sets up the three lists before starting the requests, because the success callbacks replace
     * these adapters' data. Click listeners are attached after the requests start. Each one
     * re-checks shopInfo before using it.
     */
    @Override
    protected void initData() {
        if (getIntent() != null) {
            // Left null when the extra is absent, in which case loadShopInfo returns without a
            // request.
            shopId = getIntent().getStringExtra("const.KEY");
        }
        QMUIStatusBarHelper.translucent(this.getWindow());
        proAdapter = new ShopProAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(ShopDetailActivity.this));
        binding.recyclerView.setAdapter(proAdapter);
        proAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                sendProMessage(adapter, view, position);
            }
        });

        phoneAdapter = new ShopPhoneListAdapter(new ArrayList<>());
        binding.phoneRecycler.setLayoutManager(new LinearLayoutManager(ShopDetailActivity.this));
        binding.phoneRecycler.setAdapter(phoneAdapter);
        phoneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's item is cast to the phone bean, because this adapter's data
                // comes from getShop_tels in bindShopInfo.
                ShopSearchInfo.ShopTelsBean bean = (ShopSearchInfo.ShopTelsBean) adapter.getData().get(position);
                if (view.getId() == R.id.item_tv_call_phone) {
                    CommonUtils.dialPhone(ShopDetailActivity.this, bean.getVal());
                }
            }
        });

        qqAdapter = new ShopQqListAdapter(new ArrayList<>());
        binding.qqRecycler.setLayoutManager(new LinearLayoutManager(ShopDetailActivity.this));
        binding.qqRecycler.setAdapter(qqAdapter);
        qqAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The QQ list holds the beans set from getShop_qqs, so the cast matches what
                // bindShopInfo supplies.
                ShopSearchInfo.ShopQqsBean bean = (ShopSearchInfo.ShopQqsBean) adapter.getData().get(position);
                if (view.getId() == R.id.item_shop_qq) {
                    CommonUtils.openQq(ShopDetailActivity.this, bean.getVal());
                }
            }
        });

        // Both requests are started one after the other. Neither waits for the other, and each
        // callback updates only its own part of the screen.
        loadShopInfo();
        loadProducts();
        binding.backImage.setOnClickListener(this);
        binding.backWhiteImage.setOnClickListener(this);
        binding.share.setOnClickListener(this);
        binding.whiteShare.setOnClickListener(this);
        binding.sendMsg.setOnClickListener(this);
        binding.sendMsgText.setOnClickListener(this);
        binding.shopTelContainer.setOnClickListener(this);
        binding.logo.setOnClickListener(this);
        binding.loadMore.setOnClickListener(this);
        binding.shopAddressContainer.setOnClickListener(this);
    }

    /**
     * Null when the intent carried no id. It is also sent as shop_id with the product request and
     * as the chat target in sendProMessage.
     */
    private String shopId;
    /**
     * Null until the first successful profile response. Every action that needs profile fields
     * checks it first.
     */
    private ShopSearchInfo shopInfo;

    /**
     * Requests the profile for shopId, sending the stored location as lng_lat when one is saved.
     * The result is passed to bindShopInfo only when both the envelope and its data are non-null.
     */
    private void loadShopInfo() {
        if (TextUtils.isEmpty(shopId)) {
            return;
        }

        showLoading();

        String location = (String) PrefsUtils.getPreference(App.getAppContext(), "location_id", "");
        String location_province_id = (String) PrefsUtils.getPreference(App.getAppContext(), "location_province_id", "");
        String location_city_id = (String) PrefsUtils.getPreference(App.getAppContext(), "location_city_id", "");
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", shopId);

        // An empty preference means no location is known, so lng_lat is left out of the request
        // entirely rather than sent blank.
        if (!TextUtils.isEmpty(location)) {
            params.put("lng_lat", location);
        }

        RemoteServer.get().getShopInfo(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // Unchecked cast: the observer delivers a plain Object, and this request's
                        // payload is treated as a shop profile envelope.
                        Bean<ShopSearchInfo> bean = (Bean<ShopSearchInfo>) o;
                        handleBean(bean);
                    }

                    public void handleBean(Bean<ShopSearchInfo> bean) {
                        if (bean != null && bean.getData() != null) {
                            bindShopInfo(bean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ShopDetailActivity.this.hideLoading();
                        // Exceptions of type JsonParseException get a short toast and a stack trace. Every other
                        // error gets a toast and is passed to TObserver's own handling.
                        if (e instanceof JsonParseException) {
                            ShopDetailActivity.this.showToast2("获取数据失败");
                            e.printStackTrace();
                        } else {
                            Toast.makeText(App.getAppContext(), "获取用户数据失败", Toast.LENGTH_SHORT).show();
                            super.onError(e);
                        }
                    }
                });
    }

    /**
     * Fills every profile-driven view and hides each section whose source field is empty, so a
     * section's visibility always reflects the latest profile. It also keeps the profile in
     * shopInfo for later clicks.
     */
    private void bindShopInfo(ShopSearchInfo shopInfo) {
        this.shopInfo = shopInfo;
        if (binding.logo != null) {
            // The logo is only requested when a URL is present; the placeholder is shown while
            // Glide loads it.
            if (!TextUtils.isEmpty(shopInfo.getShop_logo())) {
                String head = shopInfo.getShop_logo();
                Glide.with(ShopDetailActivity.this).load(head)
                        .apply(new RequestOptions().placeholder(R.drawable.head_default))
                        .into(binding.logo);
            }
        }
        binding.shopName.setText(shopInfo.getShop_name());

        // Distance arrives as text and is parsed. Zero or non-positive values hide the distance
        // label and its divider. Otherwise one decimal is shown: "3.46" becomes "3.5km".
        if (CommonUtils.parseDouble(shopInfo.getDistance()) > 0) {
            binding.distanceText.setVisibility(View.VISIBLE);
            binding.line2.setVisibility(View.VISIBLE);
            try {
                DecimalFormat df = new DecimalFormat("0.0");
                String distance = df.format(CommonUtils.parseDouble(shopInfo.getDistance()));
                binding.distanceText.setText(distance + "km");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.distanceText.setVisibility(View.GONE);
            binding.line2.setVisibility(View.GONE);
        }


        // The first child of the container is the text view. A value of 3 displays as "入驻第3年"; 0
        // or less hides the container.
        if (shopInfo.getShop_enter_year() > 0) {
            binding.shopEnterYear.setVisibility(View.VISIBLE);
            ((TextView) binding.shopEnterYear.getChildAt(0)).setText("入驻第" + shopInfo.getShop_enter_year() + "年");
        } else {
            binding.shopEnterYear.setVisibility(View.GONE);
        }

        StringBuilder locationBuilder = new StringBuilder();

        // Each region part is followed by a space, so ["A","B"] gives "A B ". The text is left
        // unchanged when the list is null.
        if (shopInfo.getShop_pct() != null) {
            for (int i = 0; i < shopInfo.getShop_pct().size(); i++) {
                locationBuilder.append(shopInfo.getShop_pct().get(i) + " ");
            }
            binding.location.setText(locationBuilder.toString());
        }

        String shop_style = shopInfo.getShop_style();

        if (!TextUtils.isEmpty(shop_style)) {
            binding.shopStyle.setText(shop_style);
            binding.shopStyleContainer.setVisibility(View.VISIBLE);
        } else {
            binding.shopStyleContainer.setVisibility(View.GONE);
        }

        StringBuilder shopStyleBuilder = new StringBuilder();
        // A flag of "1" replaces the brand list with a single fixed label. Otherwise the brand
        // names are joined with two spaces, with none after the last: A, B, C gives "A  B  C".
        if (TextUtils.equals(shopInfo.getPu_all_brands(), "1")) {
            shopStyleBuilder.append("全部");
        } else {
            // Gson turns untyped list elements that are JSON objects into LinkedTreeMap, so each
            // brand is read by its "brand_name" key.
            List brands = shopInfo.getPu_brands();
            if (brands != null) {
                for (int i = 0; i < brands.size(); i++) {
                    if (brands.get(i) instanceof LinkedTreeMap && i != brands.size() - 1) {
                        shopStyleBuilder.append(((LinkedTreeMap) brands.get(i)).get("brand_name") + "  ");
                    } else {
                        shopStyleBuilder.append(((LinkedTreeMap) brands.get(i)).get("brand_name"));
                    }
                }
            }
        }

        // An empty result, from a missing or empty brand list, hides the whole brand section.
        if (TextUtils.isEmpty(shopStyleBuilder.toString())) {
            binding.shopZhuyingContainer.setVisibility(View.GONE);
        } else {
            binding.shopZhuyingContainer.setVisibility(View.VISIBLE);
            binding.expandableText.setText(shopStyleBuilder.toString());
        }

        StringBuilder classifyBuilder = new StringBuilder();
        // Each category name is preceded by a space, so ["A","B"] gives " A B". An empty or null
        // list leaves the builder empty, and the section is hidden below.
        if (shopInfo.getMain_part() != null && shopInfo.getMain_part().size() > 0) {
            for (MainPart mainPart : shopInfo.getMain_part()) {
                classifyBuilder.append(" ");
                classifyBuilder.append(mainPart.getMap_name());
            }
        }

        if (TextUtils.isEmpty(classifyBuilder.toString())) {
            binding.productClassifyContainer.setVisibility(View.GONE);
        } else {
            binding.productClassifyContainer.setVisibility(View.VISIBLE);
            binding.productClassify.setText(classifyBuilder.toString());
        }

        // The phone section appears only when at least one number exists. When it is hidden, the
        // adapter keeps its previous data.
        if (shopInfo.getShop_tels() != null && shopInfo.getShop_tels().size() > 0) {
            binding.shopTelContainer.setVisibility(View.VISIBLE);
            phoneAdapter.setNewData(shopInfo.getShop_tels());
        } else {
            binding.shopTelContainer.setVisibility(View.GONE);
        }

        if (shopInfo.getShop_qqs() != null && shopInfo.getShop_qqs().size() > 0) {
            binding.shopQqContainer.setVisibility(View.VISIBLE);
            qqAdapter.setNewData(shopInfo.getShop_qqs());
        } else {
            binding.shopQqContainer.setVisibility(View.GONE);
        }

        // Unlike the location label above, the region parts are joined with no separator, and the
        // street address is appended directly after them.
        StringBuilder addressBuilder = new StringBuilder();
        if (shopInfo.getShop_pct() != null) {
            for (int i = 0; i < shopInfo.getShop_pct().size(); i++) {
                addressBuilder.append(shopInfo.getShop_pct().get(i));
            }
        }

        // The combined address is shown only when a street address exists; region parts alone do
        // not make the section visible.
        if (!TextUtils.isEmpty(shopInfo.getSha_addr())) {
            binding.shopAddress.setText(addressBuilder.toString() + shopInfo.getSha_addr());
            binding.shopAddressContainer.setVisibility(View.VISIBLE);
        } else {
            binding.shopAddressContainer.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(shopInfo.getShop_scope())) {
            binding.shopAds.setText(shopInfo.getShop_scope());
            binding.shopAds.setVisibility(View.VISIBLE);
            binding.shopAdsTitle.setVisibility(View.VISIBLE);
        } else {
            binding.shopAds.setVisibility(View.GONE);
            binding.shopAdsTitle.setVisibility(View.GONE);
        }

        // The info block and its icon are hidden only when every listed section was hidden by the
        // steps above.
        if (binding.shopStyleContainer.getVisibility() == View.GONE &&
                binding.shopAddressContainer.getVisibility() == View.GONE &&
                binding.shopZhuyingContainer.getVisibility() == View.GONE &&
                binding.productClassifyContainer.getVisibility() == View.GONE &&
                binding.shopTelContainer.getVisibility() == View.GONE &&
                binding.shopAddressContainer.getVisibility() == View.GONE) {
            binding.shopMsgContainer.setVisibility(View.GONE);
            binding.shopMsgIcon.setVisibility(View.GONE);
        } else {
            binding.shopMsgContainer.setVisibility(View.VISIBLE);
            binding.shopMsgIcon.setVisibility(View.VISIBLE);
        }

        // Picks between two header layouts. With images, the banner shows along with the white
        // back and share buttons. Without images, a placeholder background and text show along
        // with the dark buttons. onClick treats both variants of each button the same.
        if (shopInfo.getShop_img() != null && shopInfo.getShop_img().size() > 0) {
            List<String> imageList = new ArrayList<>();
            for (String url : shopInfo.getShop_img()) {
                // Removes the "240/" path segment, so ".../240/a.jpg" becomes ".../a.jpg". The
                // edited URLs are used both in the banner and in the full-screen image list.
                if (url.contains("/240/")) {
                    url = url.replace("240/", "");
                }
                imageList.add(url);
            }
            binding.banner
                    .setImages(imageList)
                    .setImageLoader(new GlideImageLoader2())
                    .isAutoPlay(false)
                    .setStartIndex(0)
                    .setBannerStyle(1)
                    .setDelayTime(4000)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The same list that feeds the banner is passed on, with the tapped
                            // position, so the viewer opens on the image that was tapped.
                            ImageListActivity.startWithUrlList(ShopDetailActivity.this, (ArrayList<String>) imageList, position);
                        }
                    })
                    .start();
            binding.banner.setVisibility(View.VISIBLE);
            binding.brandNoBgImage.setVisibility(View.GONE);
            binding.noBgText.setVisibility(View.GONE);
            binding.backWhiteImage.setVisibility(View.VISIBLE);

            binding.backImage.setVisibility(View.GONE);
            binding.whiteShare.setVisibility(View.VISIBLE);
            binding.share.setVisibility(View.GONE);
        } else {
            binding.banner.setVisibility(View.GONE);
            binding.brandNoBgImage.setVisibility(View.VISIBLE);
            binding.noBgText.setVisibility(View.VISIBLE);
            binding.backWhiteImage.setVisibility(View.GONE);

            binding.backImage.setVisibility(View.VISIBLE);
            binding.whiteShare.setVisibility(View.GONE);
            binding.share.setVisibility(View.VISIBLE);
        }

        // Hidden first so that a profile with zero or one address never shows the list.
        binding.shopAddrsLayout.setVisibility(View.GONE);
        if (shopInfo.getAddrs() != null) {
            // The addresses arrive untyped. They are converted to JSON and parsed back as a typed
            // list so the adapter gets AddrsBean items. The list is shown only when there are two
            // or more.
            String json = GsonUtils.toJson(shopInfo.getAddrs());
            if (!TextUtils.isEmpty(json)) {
                List<ShopSearchInfo.AddrsBean> addrsList = com.belretro.pjl.utils.json.GsonHolder.getGson().fromJson(json, new TypeToken<List<ShopSearchInfo.AddrsBean>>() {
                }.getType());
                if (addrsList != null && addrsList.size() > 1) {
                    binding.shopAddrsLayout.setVisibility(View.VISIBLE);
                    bindAddrs(addrsList);
                }
            }
        }

        // The statistics field is skipped when Gson parsed it as a JSON array. Otherwise it is
        // converted to a DayBean the same way as the addresses, and the counts are shown in red
        // using HTML font tags.
        if (shopInfo.getDay0() != null && !(shopInfo.getDay0() instanceof List)) {
            ShopSearchInfo.DayBean dayBean = GsonUtils.fromJson(new Gson().toJson(shopInfo.getDay0()), ShopSearchInfo.DayBean.class);
            String dayNum = "<font color='#e7181e'>" + dayBean.getDevcode() + "</font>";
            binding.day0Num.setText(Html.fromHtml("今日访客: " + dayNum));
            String day0Pv = "<font color='#e7181e'>" + dayBean.getPv() + "</font>";
            binding.day0Pv.setText(Html.fromHtml("今日浏览量: " + day0Pv));
        }
        // Only the page-view count is used from the seven-day statistics; the day0 block above
        // also uses the visitor count.
        if (shopInfo.getDay7() != null && !(shopInfo.getDay7() instanceof List)) {
            ShopSearchInfo.DayBean day7Bean = GsonUtils.fromJson(new Gson().toJson(shopInfo.getDay7()), ShopSearchInfo.DayBean.class);
            String day7Pv = "<font color='#e7181e'>" + day7Bean.getPv() + "</font>";
            binding.day7Pv.setText(Html.fromHtml("最近7天浏览量: " + day7Pv));
        }

    }


    /**
     * Builds a new adapter on every call, replacing any earlier one on the recycler. Its clicks
     * open a map for the row's address or dial the row's own number.
     */
    private void bindAddrs(List<ShopSearchInfo.AddrsBean> addrsList) {
        ShopAddrsAdapter addrsAdapter = new ShopAddrsAdapter(addrsList);
        binding.addressRecycler.setLayoutManager(new LinearLayoutManager(ShopDetailActivity.this));
        binding.addressRecycler.setAdapter(addrsAdapter);
        addrsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShopSearchInfo.AddrsBean addrsBean = (ShopSearchInfo.AddrsBean) adapter.getData().get(position);
                if (view.getId() == R.id.ll_distance) {
                    // The map query is the region parts followed by the street address with no
                    // separators. Rows without region parts do not open the map.
                    if (addrsBean.getSha_pct() != null && addrsBean.getSha_pct().size() > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (String pct : addrsBean.getSha_pct()) {
                            builder.append(pct);
                        }
                        builder.append(addrsBean.getSha_addr());
                        CommonUtils.openMap(ShopDetailActivity.this, builder.toString());
                    }
                } else if (view.getId() == R.id.cl_call_phone) {
                    CommonUtils.dialPhone(ShopDetailActivity.this, addrsBean.getSha_tel());
                }

            }
        });
    }


    /**
     * 加载商家的前5个商品
     */
    public void loadProducts() {
        // Requests page 1 with 5 items per page. The result fills the product list, and the "load
        // more" button leads to the full list.
        Map<String, Object> paramsList = new HashMap<>();
        paramsList.put("shop_id", shopId);
        paramsList.put("page", 1);
        paramsList.put("per", 5);
        RemoteServer.get().getShopItems(paramsList)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        Bean<ShopProTotal> bean = (Bean<ShopProTotal>) o;
                        handleProducts(bean);
                    }

                    public void handleProducts(Bean<ShopProTotal> bean) {
                        // An empty product list hides the whole product section.
                        if (bean.getData().getData() != null && bean.getData().getData().size() > 0) {
                            binding.shopProductListContainer.setVisibility(View.VISIBLE);
                            proAdapter.setNewData(bean.getData().getData());

                            // Exactly five results means the page was full and more products may
                            // exist, so the full-list button is shown; fewer hides it.
                            if (bean.getData().getData().size() >= 5) {
                                binding.loadMore.setVisibility(View.VISIBLE);
                            } else {
                                binding.loadMore.setVisibility(View.GONE);
                            }
                        } else {
                            binding.shopProductListContainer.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Layout whose generated binding supplies every view reached through binding in this class.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    /**
     * Turns the tapped product into a "pur" chat message and opens a chat with this shop. The
     * title and OE fields both use the product's display code. The model field is the name, plus
     * the model on a new line when present: "Pump" and "X1" give "Pump\nX1".
     */
    private void sendProMessage(BaseQuickAdapter adapter, View view, int position) {
        ShopPro pro = (ShopPro) adapter.getData().get(position);
        ImPurMsg purMsg = new ImPurMsg();
        purMsg.setMsg_type("pur");
        ImPurMsg.ImPurMsgData purMsgData = new ImPurMsg.ImPurMsgData();
        purMsgData.setImg("");
        purMsgData.setPur_id("");

        purMsgData.setOe(pro.getPro_display());
        purMsgData.setLink("OeSearchType");
        purMsgData.setTitle("OE：" + pro.getPro_display());
        StringBuilder modelBuilder = new StringBuilder();
        modelBuilder.append(pro.getPro_name());
        if (!TextUtils.isEmpty(pro.getPro_model())) {
            modelBuilder.append("\n" + pro.getPro_model());
        }
        purMsgData.setModel(modelBuilder.toString());
        // The shop's phone is added only once the profile has loaded; before that the message goes
        // out without it.
        if (shopInfo != null && !TextUtils.isEmpty(shopInfo.getSha_tel())) {
            purMsgData.setU_mobile(shopInfo.getSha_tel());
        }
        purMsg.setData(purMsgData);

        ChatActivity.startWithPurMsg(ShopDetailActivity.this, shopId, purMsg);
    }


    /**
     * Passes the shop's id and mobile to the product list screen in a map, so it needs a loaded
     * profile; otherwise the user is asked to refresh.
     */
    private void openProList() {
        if (this.shopInfo != null) {
            Intent intent = new Intent();
            Map<String, Object> map = new HashMap<>();
            map.put("shop_id", this.shopInfo.getShop_id());
            map.put("shop_mobile", this.shopInfo.getShop_mobile());
            IntentMapUtils.putMapInIntent(intent, map);
            intent.setClass(ShopDetailActivity.this, ShopListProActivity.class);
            // Started for a result with this request code. No result handling appears in this
            // class.
            startActivityForResult(intent, 8855);
        } else {
            Toast.makeText(App.getAppContext(), "请重新刷新数据", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing before the profile loads. A stored share template, if set, has "{1}" replaced
     * by the shop name: "Visit {1}" with shop "Acme" gives "Visit Acme". Otherwise the bare name
     * is used. Any exception from sharing is only logged.
     */
    public void share() {
        try {
            if (this.shopInfo == null) {
                return;
            }
            String shareType = (String) PrefsUtils.getPreference(App.getAppContext(), "share_message_type_text", "");
            if (TextUtils.isEmpty(shareType)) {
                ShareUtils.shareSmallImage(this, shopInfo.getShop_name(), null, "https://share.example/s/shop?shop_id=" + shopInfo.getShop_id(), shopInfo.getShop_logo());
            } else {
                ShareUtils.shareSmallImage(this, shareType.replace("{1}", this.shopInfo.getShop_name()), null, "https://share.example/s/shop?shop_id=" + shopInfo.getShop_id(), shopInfo.getShop_logo());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Routes clicks by view id, and each pair of ids runs the same action. Actions that need
     * profile data are skipped while shopInfo is null.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
            case R.id.back_white_img:
                finish();
                break;
            case R.id.shop_adr_contain:
                if (this.shopInfo != null) {
                    // Unlike the multi-address list, this map query uses only the street address,
                    // without the region parts.
                    CommonUtils.openMap(this, this.shopInfo.getSha_addr());
                }
                break;
            case R.id.share:
            case R.id.white_share:
                share();
                break;
            case R.id.send_msg:
            case R.id.send_msg_tv:
                if (this.shopInfo != null) {
                    // Opens a plain chat with the shop's user id and name, without the product
                    // message that sendProMessage builds.
                    ChatActivity.startChat(this, shopInfo.getPu_uid(), shopInfo.getU_name(), null);
                }
                break;
            case R.id.shop_tel_contain:
                if (this.shopInfo != null) {
                    CommonUtils.dialPhone(this, shopInfo.getSha_tel());
                }
                break;
            case R.id.load_more:
                openProList();
                break;
        }
    }
}
