/*
 * Shows one purchase request to a supplier, lets them quote prices for its parts, and posts the
 * quote. initData, or onNewIntent, reads the request id from the "const.KEY" extra, and loadOffer
 * fetches the request. showOffer then fills the header, builds the part list through showItems and
 * buildItemList, and lays out photos through showImages. The loaded request is kept in
 * purchaseOffer and the editable rows in itemAdapter; submitOffer, onClick, updateItemFromIntent
 * and the helpers all read this shared state. Each click path checks for a null purchaseOffer, so
 * taps made before the load finishes do nothing.
 */
package com.belretro.pjl.activity.offer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.belretro.binding.R;
import com.belretro.pjl.activity.ImageListActivity;
import com.belretro.pjl.activity.epc.EpcBrandActivity;
import com.belretro.pjl.activity.message.MessageTypeActivity;
import com.belretro.pjl.activity.oe.OEActivity;
import com.belretro.pjl.activity.vin.VINActivity;
import com.belretro.pjl.adapter.ImageAdapter;
import com.belretro.pjl.adapter.PurchaseItemAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ImPurMsg;
import com.belretro.pjl.bean.PriceResult;
import com.belretro.pjl.bean.PurchaseMyOffer;
import com.belretro.pjl.databinding.ActivityOfferStateBinding;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfferDetailActivity extends BaseActivity<ActivityOfferStateBinding> implements View.OnClickListener {

    /**
     * 配件列表
     */
    private PurchaseItemAdapter itemAdapter;

    /**
     * 采购单
     */
    private PurchaseMyOffer purchaseOffer;
    private boolean dirty = false;
    /**
     * 从外面传入的
     */
    private String offerId = null;

    @Override
    protected void onNewIntent(Intent intent) {
        // Cleared first so that a reused activity never keeps the previous request id when the new
        // intent has no extra; that null is then passed to loadOffer as it is.
        offerId = null;
        if (intent != null) {
            offerId = intent.getStringExtra("const.KEY");
        }
        loadOffer(offerId);
        super.onNewIntent(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offer_state;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            offerId = getIntent().getStringExtra("const.KEY");
        }
        // Listeners are bound before the request returns; every handler they reach returns early
        // while purchaseOffer is still null.
        bindClickListeners();
        showLoading();
        loadOffer(offerId);
    }

    private void bindClickListeners() {
        binding.name.setOnClickListener(this);
        binding.post.setOnClickListener(this);
        binding.llPhone.setOnClickListener(this);
        binding.llSendMsg.setOnClickListener(this);
        binding.saveReport.setOnClickListener(this);
        binding.vinContent.setOnClickListener(this);
        binding.imageView9.setOnClickListener(this);
        binding.customMsg.setOnClickListener(this);
        binding.uAddress.setOnClickListener(this);
    }

    private void loadOffer(String offerId) {
        // Fetches the request by id and hands the response data to showOffer when it succeeds.
        RemoteServer.get().purchaseMyOffer(offerId)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<PurchaseMyOffer>>(this) {
                    @Override
                    public void onSuccess(Bean<PurchaseMyOffer> bean) {
                        onOfferLoaded(bean);
                    }

                    public void onOfferLoaded(Bean<PurchaseMyOffer> bean) {
                        // getData() may be null; showOffer then returns without touching the
                        // screen.
                        showOffer(bean.getData());
                    }
                });
    }

    private void showOffer(PurchaseMyOffer offer) {
        // A null offer leaves both the screen and the earlier purchaseOffer unchanged.
        if (offer == null) return;
        // Stored before any view is filled because the click handlers and submitOffer read it
        // later.
        purchaseOffer = offer;
        binding.name.setText(offer.getPur_model());
        if (offer.getPur_brand() != null) {
            Glide.with(this).load(offer.getPur_brand().getBrand_pic())
                    .apply(ImageLoader.getDefaultOptions())
                    .into(binding.brandImage);
        }

        Glide.with(this).load(offer.getU_logo())
                .apply(ImageLoader.getDefaultOptions())
                .into(binding.imageView9);
        if (TextUtils.isEmpty(offer.getPur_vin())) {
            binding.vinContent.setVisibility(View.GONE);
        } else {
            binding.vinText.setText(offer.getPur_vin());
            binding.vinContent.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(offer.getPur_remark())) {
            binding.remark.setText("备注：" + offer.getPur_remark());
            binding.remark.setVisibility(View.VISIBLE);
        } else {
            binding.remark.setVisibility(View.GONE);
        }

        // The remark block is hidden only when there is no remark and no images; for example, an
        // empty remark with two images still shows it.
        if (TextUtils.isEmpty(offer.getPur_remark()) && (offer.getPur_imgs() == null || offer.getPur_imgs().size() <= 0)) {
            binding.remarkLayout.setVisibility(View.GONE);
        } else {
            binding.remarkLayout.setVisibility(View.VISIBLE);
        }

        // The location parts are joined with no separator, so ["A","B"] is shown as "AB".
        StringBuilder sb = new StringBuilder();
        if (offer.getPur_pct() != null && offer.getPur_pct().size() > 0) {
            for (String s : offer.getPur_pct()) {
                sb.append(s);
            }
        }
        binding.uAddress.setText(sb.toString());

        // Falls back to the nickname; when both are empty the text view keeps whatever it held
        // before.
        if (!TextUtils.isEmpty(offer.getShop_name())) {
            binding.shopName.setText(offer.getShop_name());
        } else if (!TextUtils.isEmpty(offer.getU_nickname())) {
            binding.shopName.setText(offer.getU_nickname());
        }
        if (!TextUtils.isEmpty(offer.getShop_style())) {
            binding.shopStyle.setText(offer.getShop_style());
            binding.shopStyle.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(offer.getPu_work_style())) {
            binding.shopStyle.setText(offer.getPu_work_style());
            binding.shopStyle.setVisibility(View.VISIBLE);
        } else {
            binding.shopStyle.setVisibility(View.GONE);
        }

        // The phone row is shown only when a number exists, so the ll_phone click in onClick
        // always has a number to dial.
        if (TextUtils.isEmpty(offer.getPur_tel())) {
            binding.llPhone.setVisibility(View.GONE);
        } else {
            binding.llPhone.setVisibility(View.VISIBLE);
        }

        showItems(offer);

        showImages(offer);
    }

    private void showImages(PurchaseMyOffer offer) {
        // 图片
        if (offer.getPur_imgs() != null && offer.getPur_imgs().size() > 0) {
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
            // Wrapping rows let thumbnails flow onto further lines instead of scrolling sideways.
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            binding.imagesList.setLayoutManager(flexboxLayoutManager);
            // Nested scrolling is off so the grid scrolls together with the outer page.
            binding.imagesList.setNestedScrollingEnabled(false);

            ImageAdapter purchaseImgAdapter = new ImageAdapter(offer.getPur_imgs());
            // A tap opens the full image viewer on the same list, starting at the tapped position.
            purchaseImgAdapter.setOnItemClickListener((adapter, view, position) -> ImageListActivity.startWithUrls(OfferDetailActivity.this, (ArrayList<String>) offer.getPur_imgs(), position));
            binding.imagesList.setAdapter(purchaseImgAdapter);
            binding.imagesList.setVisibility(View.VISIBLE);
        } else {
            binding.imagesList.setVisibility(View.GONE);
        }
    }

    private void showItems(PurchaseMyOffer offer) {
        // A new adapter is built on every load, so a reload replaces the rows instead of appending
        // to them, and itemAdapter always points at the list shown.
        binding.itemsList.setLayoutManager(new LinearLayoutManager(this));
        itemAdapter = new PurchaseItemAdapter(new ArrayList<>());
        binding.itemsList.setAdapter(itemAdapter);

        List<PurchaseMyOffer.ItemsBean> itemsBeanList = buildItemList(offer);

        // With no items from the server, a single editable row with count "1" and pup_id "0" is
        // added for the supplier to fill in; submitOffer later requires its name.
        if (offer.getItems() != null && offer.getItems().size() > 0) {
            itemAdapter.setNewData(itemsBeanList);
        } else {
            PurchaseMyOffer.ItemsBean itemsBean = new PurchaseMyOffer.ItemsBean();
            itemsBean.setEditItem(true);
            itemsBean.setPup_count("1");
            itemsBean.setPup_id("0");
            itemAdapter.addData(itemsBean);
            itemAdapter.notifyDataSetChanged();
        }

        // Gson reads an untyped JSON object as a LinkedTreeMap, so the save button appears only
        // when the offer field arrived as an object, i.e. an earlier quote exists.
        if (offer.getOffer() != null && offer.getOffer() instanceof LinkedTreeMap) {
            binding.saveReport.setVisibility(View.VISIBLE);
        } else {
            binding.saveReport.setVisibility(View.GONE);
        }

        itemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A child click opens the OE lookup for that row's part number; rows without a number
            // are ignored.
            PurchaseMyOffer.ItemsBean itemsBean = itemAdapter.getData().get(position);
            if (itemsBean != null && !TextUtils.isEmpty(itemsBean.getPup_number())) {
                OEActivity.start(OfferDetailActivity.this, itemsBean.getPup_number());
            }
        });
    }

    private List<PurchaseMyOffer.ItemsBean> buildItemList(PurchaseMyOffer offer) {
        List<PurchaseMyOffer.ItemsBean> itemsBeanList = new ArrayList<>();
        Map<String, PurchaseMyOffer.OfferBean> offers = null;
        String offerJson;
        // The untyped offer value is serialised back to JSON and parsed again so that it becomes a
        // map of OfferBean keyed by string; the keys themselves are never used.
        if (offer.getOffer() != null && !TextUtils.isEmpty(offerJson = new Gson().toJson(offer.getOffer()))) {
            offers = new Gson().fromJson(offerJson, new TypeToken<Map<String, PurchaseMyOffer.OfferBean>>() {
            }.getType());
        }

        List<PurchaseMyOffer.OfferBean> offerBeans = new ArrayList<>();
        if (offers != null) {
            for (PurchaseMyOffer.OfferBean offerBean : offers.values()) {
                offerBeans.add(offerBean);
            }
        }
        if (offer.getItems() != null && offer.getItems().size() > 0) {
            // The list holds the same item objects as offer.getItems(), so the merge below changes
            // those objects in place.
            itemsBeanList.addAll(offer.getItems());
        }
        if (offerBeans.size() > 0) {
            // Each item takes the price list and remark of every offer whose pop_pup_id equals its
            // pup_id; with several matches the last one in map order wins. Example: item pup_id
            // "12" and offer {"a":{"pop_pup_id":"12"}} give that item the offer's prices.
            for (PurchaseMyOffer.ItemsBean itemsBean : itemsBeanList) {
                for (PurchaseMyOffer.OfferBean offerBean : offerBeans) {
                    if (TextUtils.equals(itemsBean.getPup_id(), offerBean.getPop_pup_id())) {
                        itemsBean.setPriceResultList(offerBean.getPop_price());
                        itemsBean.setPop_remark(offerBean.getPop_remark());
                    }
                }
            }
        }
        return itemsBeanList;
    }

    /**
     * 提交
     */
    private void submitOffer(boolean save) {
        // The save flag only chooses the success message; both buttons send the same body to the
        // same endpoint.
        if (purchaseOffer == null) return;

        //items
        JSONObject dataJson = new JSONObject();
        // canSubmit turns false when an editable row has no name; canSubmit2 turns true once any
        // row has at least one non-empty price.
        boolean canSubmit = true;
        boolean canSubmit2 = false;
        try {
            dataJson.put("purId", purchaseOffer.getPur_id());
            if (itemAdapter != null && itemAdapter.getData() != null && itemAdapter.getData().size() > 0) {
                JSONArray jsonX2 = new JSONArray();
                for (int i = 0; i < itemAdapter.getData().size(); i++) {
                    PurchaseMyOffer.ItemsBean itemsBean = itemAdapter.getData().get(i);

                    JSONArray jsonX3 = new JSONArray();
                    if (itemsBean.getPriceResultList() != null && itemsBean.getPriceResultList().size() > 0) {
                        for (PriceResult priceResult : itemsBean.getPriceResultList()) {
                            // Price entries with an empty price are left out of the request.
                            if (!TextUtils.isEmpty(priceResult.getPrice())) {
                                canSubmit2 = true;

                                JSONObject jsonX5 = new JSONObject();
                                jsonX5.put("quality", priceResult.getQuality());
                                jsonX5.put("price", priceResult.getPrice());
                                jsonX3.put(jsonX5);
                            }
                        }
                    }

                    JSONObject jsonX = new JSONObject();
                    if (!TextUtils.isEmpty(itemsBean.getPup_id())) {
                        jsonX.put("pup_id", itemsBean.getPup_id());
                    }
                    if (!TextUtils.isEmpty(itemsBean.getPop_remark())) {
                        jsonX.put("remark", itemsBean.getPop_remark());
                    }
                    jsonX.put("price", jsonX3);
                    if (itemsBean.isEditItem()) {
                        // Editable rows overwrite any pup_id put above with the number 0 and also
                        // send their number, name and count.
                        jsonX.put("pup_id", 0);
                        if (!TextUtils.isEmpty(itemsBean.getPup_number())) {
                            jsonX.put("pup_number", itemsBean.getPup_number());
                        }
                        jsonX.put("pup_name", itemsBean.getPup_name());
                        jsonX.put("pup_count", itemsBean.getPup_count());
                        // The name is checked after the row object is built; the break ends the
                        // loop, and the request is then dropped by the canSubmit check below.
                        if (TextUtils.isEmpty(itemsBean.getPup_name())) {
                            canSubmit = false;
                            break;
                        }
                    }
                    jsonX2.put(jsonX);
                }
                // With an empty adapter, "offers" is never added; canSubmit2 stays false and the
                // price toast is shown.
                dataJson.put("offers", jsonX2);
            }
        } catch (Exception e) {
            // JSON errors are only logged; the validation flags as they stood at that point still
            // decide whether anything is sent.
            e.printStackTrace();
        }
        // The name check runs first, so when both checks fail only the name toast appears.
        if (!canSubmit) {
            showToast2("请输入配件名称");
            return;
        }
        if (!canSubmit2) {
            showToast2("请输入报价");
            return;
        }
        // Uses the okhttp3 create(MediaType, String) overload to send the JSON as a UTF-8 request
        // body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataJson.toString());

        showLoading();
        // 提交
        RemoteServer.get().addPurchaseNewOffer(body)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<String>>(this) {
                    @Override
                    public void onSuccess(Bean<String> bean) {
                        onSubmitted(bean);
                    }

                    public void onSubmitted(Bean<String> response) {
                        String msg = save ? "保存成功" : "报价成功";
                        // After the user confirms, the screen opens the posted-offer page with the
                        // id returned in the response, then finishes so that Back does not return
                        // to the submitted form.
                        new AlertDialog.Builder(OfferDetailActivity.this)
                                .setMessage(msg)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        openMyPostOffer(response.getData());
                                        finish();
                                    }
                                }).show();

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any request code is accepted; only an OK result that carries a serialised item under
        // "const.obj" changes the list.
        if (resultCode == Activity.RESULT_OK && data != null && data.getSerializableExtra("const.obj") != null) {
            updateItemFromIntent(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateItemFromIntent(Intent data) {
        PurchaseMyOffer.ItemsBean itemsBean1 = (PurchaseMyOffer.ItemsBean) data.getSerializableExtra("const.obj");
        boolean ok = false;
        List<PurchaseMyOffer.ItemsBean> nlist = new ArrayList<>();
        if (itemAdapter != null && itemAdapter.getData() != null && itemAdapter.getData().size() > 0) {
            for (PurchaseMyOffer.ItemsBean itemsBean : itemAdapter.getData()) {
                // A returned item replaces every row with the same non-empty pup_id. Example: rows
                // with ids [1,2] and a returned id 2 give [1, returned]; a returned item with no
                // id is always appended.
                if (!TextUtils.isEmpty(itemsBean1.getPup_id()) && TextUtils.equals(itemsBean.getPup_id(), itemsBean1.getPup_id())) {
                    ok = true;
                    nlist.add(itemsBean1);
                } else {
                    nlist.add(itemsBean);
                }
            }
        }
        if (!ok) {
            nlist.add(itemsBean1);
        }
        // setNewData swaps in the rebuilt list, so the adapter holds the merged rows that
        // submitOffer will read.
        if (itemAdapter != null)
            itemAdapter.setNewData(nlist);
        if (nlist.size() > 0) {
            binding.itemsTitle.setVisibility(View.VISIBLE);
            binding.itemsList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_msg:
            // The logo, the address and the custom message button all open the message screen for
            // the requester's user id, with "const.bool" set to false.
            case R.id.imageView9:
            case R.id.u_address:
                if (purchaseOffer == null) return;
                Intent intent = new Intent(this, MessageTypeActivity.class);
                intent.putExtra("const.KEY", purchaseOffer.getU_id());
                intent.putExtra("const.bool", false);
                startActivity(intent);
                break;
            case R.id.ll_phone:// 打电话
                if (purchaseOffer == null) return;
                CommonUtils.dialPhone(this, purchaseOffer.getPur_tel());
                break;
            case R.id.ll_send_msg:// 发消息
                sendPurchaseMessage();
                break;
            case R.id.name:
                openEpcBrand();
                break;
            case R.id.vin_content:
                if (purchaseOffer == null) return;
                VINActivity.start(this, purchaseOffer.getPur_vin());
                break;
            case R.id.post:
                // Post and save both go through submitOffer; the flag only changes the
                // confirmation text.
                submitOffer(false);
                break;
            case R.id.save_report://暂存
                submitOffer(true);
                break;
        }
    }

    private void openMyPostOffer(String id) {
        Intent intent = new Intent(this, MyPostOfferActivity.class);
        // The id is the data string returned by the submit request.
        intent.putExtra("const.KEY", id);
        startActivity(intent);
    }

    private void sendPurchaseMessage() {
        if (purchaseOffer == null) return;
        // The card image is the first request photo, or an empty string when there are none.
        String purImg = "";
        if (purchaseOffer.getPur_imgs() != null && purchaseOffer.getPur_imgs().size() > 0) {
            purImg = purchaseOffer.getPur_imgs().get(0);
        }
        ImPurMsg msg = new ImPurMsg();
        // Builds a chat card of type "pur" that points back to this request through its pur_id and
        // the link value.
        msg.setMsg_type("pur");
        ImPurMsg.ImPurMsgData purchaseData = new ImPurMsg.ImPurMsgData();
        purchaseData.setImg(purImg);
        purchaseData.setPur_id(purchaseOffer.getPur_id());
        purchaseData.setLink("PurchaseDetailsType");
        if (purchaseOffer.getItems() != null && purchaseOffer.getItems().size() > 0) {
            StringBuilder sb = new StringBuilder();
            // Non-empty part names are joined, each followed by a space, e.g. "Brake Filter "; the
            // title stays unset when the request has no items.
            for (PurchaseMyOffer.ItemsBean item : purchaseOffer.getItems()) {
                if (!TextUtils.isEmpty(item.getPup_name())) {
                    sb.append(item.getPup_name() + " ");
                }
            }
            purchaseData.setTitle(sb.toString());
        }
        purchaseData.setModel(purchaseOffer.getPur_model());
        msg.setData(purchaseData);

        // Opens the chat with the requester, passing the card to show.
        ChatActivity.start(this, purchaseOffer.getU_id(), null, msg);
    }

    private void openEpcBrand() {
        // Needs a model id that is neither empty nor "0"; otherwise tapping the model name does
        // nothing.
        if (purchaseOffer == null || TextUtils.isEmpty(purchaseOffer.getPur_mod3_id()) || TextUtils.equals(purchaseOffer.getPur_mod3_id(), "0"))
            return;
        Intent intent = new Intent(this, EpcBrandActivity.class);
        Map<String, Object> map = new HashMap<>();
        map.put("mod3Id", purchaseOffer.getPur_mod3_id());
        // The id travels to the brand screen inside the intent under the key "mod3Id" through
        // IntentMapUtils.
        IntentMapUtils.putMapInIntent(intent, map);
        startActivity(intent);
    }
}
