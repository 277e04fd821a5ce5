/*
 * Shows one purchase request's header (image, name, model, OE number) and the shop offers made on
 * it, and routes taps on an offer to order detail, offer detail, chat or the dialer. initData
 * reads the purchase id from the intent and loads the header once into purchaseOffer. Each
 * onResume or onNewIntent reloads the list in two chained calls: the offers, then the prices for
 * the same purchase, which are attached to the offers before the adapter is built. offerFlag from
 * the intent decides whether opening an offer sets a result for the caller.
 */
package com.belretro.pjl.activity.offer;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belretro.binding.R;
import com.belretro.pjl.activity.myorder.PayOrderDetailActivity;
import com.belretro.pjl.activity.order.EnquiryOrderDetailActivity;
import com.belretro.pjl.adapter.SellAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ImPurMsg;
import com.belretro.pjl.bean.Offer;
import com.belretro.pjl.bean.OfferPriceList;
import com.belretro.pjl.bean.ShopOffer;
import com.belretro.pjl.databinding.ActivityOfferListBinding;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfferListActivity extends BaseActivity<ActivityOfferListBinding> {

    private String purId;
    //用于通知上个界面
    private int offerFlag;
    private Offer purchaseOffer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offer_list;
    }

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        purId = getIntent().getStringExtra("const.KEY");
        // 999999 is the default when no flag is passed (start() never passes one), and
        // notifyReadStatus treats it as "don't report back".
        offerFlag = getIntent().getIntExtra("const.int", 999999);
        RemoteServer.get().ajaxGetPurchaseOffer(purId)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Offer>(this) {
                    @Override
                    public void onSuccess(Bean<Offer> t) {
                        showOfferInfo(t.getData());
                    }
                });

        // Opens the purchase request detail for the same id the screen was started with.
        binding.purchaseInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OfferListActivity.this, EnquiryOrderDetailActivity.class);
                intent.putExtra("const.KEY", getIntent().getStringExtra("const.KEY"));
                intent.putExtra("const.int", 2);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from a detail screen.
        loadOfferList();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadOfferList();
    }

    /**
     * Only the first page of up to 20 offers is requested.
     */
    private void loadOfferList() {
        Map<String, Object> params = new HashMap<>();
        params.put("purId", purId);
        params.put("limit", 20);
        params.put("page", 1);
        RemoteServer.get().ajaxGetPurchaseOfferList(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Map<String, ShopOffer>>(this) {
                    @Override
                    public void onSuccess(Bean<Map<String, ShopOffer>> t) {
                        // The response is keyed by some id; only the map values are kept, in the
                        // map's iteration order.
                        List<ShopOffer> offerList = new ArrayList<>(t.getData().values());
                        loadOfferPrices(offerList);
                    }
                });
    }

    /**
     * Runs after the offer list arrives, so offers is the full list from loadOfferList; prices are
     * matched to offers by po_id.
     */
    private void loadOfferPrices(final List<ShopOffer> offers) {
        Map<String, String> params = new HashMap<>();
        params.put("purId", purId);
        RemoteServer.get().getOfferPriceByPur(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<List<OfferPriceList>>(this) {
                    @Override
                    public void onSuccess(Bean<List<OfferPriceList>> t) {
                        // The list is only built when the price call returns at least one entry;
                        // with an empty price list the recycler is left as it was.
                        if (t != null && t.getData() != null && t.getData().size() > 0) {
                            if (offers != null && offers.size() > 0) {
                                // Every offer is compared with every price entry; if two entries
                                // share a po_id, the later one ends up on the offer.
                                for (ShopOffer offer : offers) {
                                    for (OfferPriceList list : t.getData()) {
                                        if (TextUtils.equals(offer.getPo_id(), list.getPo_id())) {
                                            offer.setOfferPriceLists(list);
                                        }
                                    }
                                }
                            }
                            setupOfferList(offers);
                        }
                    }
                });
    }

    private void showOfferInfo(Offer offer) {
        if (offer == null) return;
        // Kept for the chat message built in setupOfferList; until this callback runs it is null.
        this.purchaseOffer = offer;
        Glide.with(this)
                .load(offer.getPur_imgs())
                .apply(ImageLoader2.getDefaultOptions())
                .into(binding.purImage);
        binding.purName.setText(offer.getName());
        binding.purModel.setText(offer.getPur_model());

        //oe号
        if (offer.getPup_number() != null && offer.getPup_number().size() > 0) {
            // The OE line appears only for exactly one non-empty number; two or more numbers also
            // hide it.
            if (offer.getPup_number().size() == 1 && !TextUtils.isEmpty(offer.getPup_number().get(0))) {
                binding.oeNumber.setVisibility(View.VISIBLE);
                binding.oeNumber.setText("OE号: " + offer.getPup_number().get(0));
            } else {
                binding.oeNumber.setVisibility(View.GONE);
            }
        } else {
            binding.oeNumber.setVisibility(View.GONE);
        }
    }

    private void setupOfferList(List<ShopOffer> offers) {
        // A new layout manager and adapter are created on each reload, replacing the previous
        // ones.
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        SellAdapter adapter = new SellAdapter(offers);
        binding.recycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShopOffer offer = (ShopOffer) adapter.getData().get(position);
                if (view.getId() == R.id.detail) {
                    // A non-empty hasorder value is used as the order id for the pay order detail
                    // screen; without one the offer detail opens instead.
                    if (!TextUtils.isEmpty(offer.getHasorder())) {
                        Intent in = new Intent();
                        in.putExtra("const.KEY", offer.getHasorder());
                        in.setClass(OfferListActivity.this, PayOrderDetailActivity.class);
                        OfferListActivity.this.startActivity(in);
                    } else {
                        Intent in = new Intent(OfferListActivity.this, MyOfferDetailActivity.class);
                        in.putExtra("const.string", purId);
                        in.putExtra("const.string1", ((SellAdapter) adapter).getData().get(position).getPo_id());
                        // Called before the detail opens, so the tapped offer is treated as read
                        // when deciding whether to report back.
                        notifyReadStatus(adapter, position);
                        startActivity(in);
                    }
                } else if (view.getId() == R.id.send_message) {
                    // Chat needs the shop id, and the message needs the header loaded earlier; if
                    // either is missing the tap does nothing.
                    if (offer == null || TextUtils.isEmpty(offer.getShop_id())) return;
                    if (purchaseOffer != null) {
                        ImPurMsg msg = new ImPurMsg();
                        msg.setMsg_type("pur");
                        ImPurMsg.ImPurMsgData data = new ImPurMsg.ImPurMsgData();
                        data.setImg(purchaseOffer.getPur_imgs());
                        // The phone number is added only when the shop has one.
                        data.setLink("QuotationListType");
                        data.setTitle(purchaseOffer.getName());
                        data.setModel(purchaseOffer.getPur_model());
                        data.setPur_id(purchaseOffer.getPur_id());
                        if (!TextUtils.isEmpty(offer.getShop_phone())) {
                            data.setU_mobile(offer.getShop_phone());
                        }
                        msg.setData(data);
                        ChatActivity.start(OfferListActivity.this, offer.getShop_id(), msg);
                    }
                } else if (view.getId() == R.id.phone) {
                    if (offer != null) {
                        CommonUtils.dialPhone(OfferListActivity.this, offer.getShop_phone());
                    }
                }
            }
        });
    }


    /**
     * 当除当前项外的所有报价信息都被查看过后，通知上个页面
     */

    private void notifyReadStatus(BaseQuickAdapter adapter, int index) {
        // Sets result 999 carrying offerFlag once every offer other than the tapped one is read;
        // only "0" counts as unread. Example: flags "1","0","1" and index 1 tapped gives allRead
        // true; flags "0","0","1" with index 1 tapped gives false.
        if (offerFlag == 999999) return;
        if (adapter != null && adapter.getData() != null) {
            List<ShopOffer> offerList = adapter.getData();
            boolean allRead = true;
            for (int i = 0; i < offerList.size(); i++) {
                if (i != index) {
                    if (TextUtils.equals(offerList.get(i).getPo_read(), "0")) {
                        allRead = false;
                    }
                }
            }
            if (allRead) {
                Intent intent = new Intent();
                intent.putExtra("const.int", offerFlag);
                setResult(999, intent);
            }
        }
    }

    /**
     * Passes only the purchase id, so offerFlag stays at 999999 and no read result is ever set.
     */
    public static void start(Activity context, String purId) {
        Intent intent = new Intent(context, OfferListActivity.class);
        intent.putExtra("const.KEY", purId);
        context.startActivity(intent);
    }

}
