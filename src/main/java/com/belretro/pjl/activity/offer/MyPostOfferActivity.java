/*
 * Shows one purchase offer, fetched by id from the remote server, and lets the user act on it.
 * initData reads the id from the launching intent, requests the offer and registers this activity
 * as the click listener for seven views; onNewIntent repeats the fetch for a new id. Each
 * successful response goes to showOffer, which stores it in offerInfo and sets text, images and
 * view visibility from it. The click actions read offerInfo, so they return early until a load has
 * finished. Closing an offer posts two price ids and then reloads the same offer, so the page
 * shows the status the server now reports.
 */
package com.belretro.pjl.activity.offer;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.belretro.binding.R;
import com.belretro.pjl.activity.ImageListActivity;
import com.belretro.pjl.activity.message.MessageTypeActivity;
import com.belretro.pjl.activity.vin.VINActivity;
import com.belretro.pjl.adapter.ImageAdapter;
import com.belretro.pjl.adapter.OfferInfoAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.OfferInfo;
import com.belretro.pjl.databinding.ActivityMyPostOfferBinding;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPostOfferActivity extends BaseActivity<ActivityMyPostOfferBinding> implements View.OnClickListener {

    /**
     * Latest loaded offer, null until the first response arrives; each reload replaces it, and the
     * click actions read it.
     */
    private OfferInfo offerInfo;
    /**
     * Id used for the first load and for every reload, including the one after closing; a new
     * intent replaces it.
     */
    private String offerId;

    /**
     * Callers launch the page this way so the id lands under the same "const.KEY" extra that
     * initData and onNewIntent read.
     */
    public static void start(final Activity activity, final String offerId) {
        final Intent intent = new Intent(activity, MyPostOfferActivity.class);
        intent.putExtra("const.KEY", offerId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_post_offer;
    }

    @Override
    protected void onNewIntent(@Nullable final Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // The stored id is overwritten before loading, so a later reload after closing targets
            // the offer from this intent, not the earlier one.
            offerId = intent.getStringExtra("const.KEY");
            loadOffer(offerId);
        }
    }

    @Override
    protected void initData() {
        offerId = getIntent().getStringExtra("const.KEY");
        // The loading indicator is shown here and in closeOffer; onNewIntent loads without calling
        // it.
        showLoading();
        loadOffer(offerId);

        // All seven views route through onClick, and each branch checks offerInfo itself, so taps
        // made before the offer loads do nothing.
        this.binding.c.setOnClickListener(this);
        this.binding.d.setOnClickListener(this);
        this.binding.s.setOnClickListener(this);
        this.binding.j.setOnClickListener(this);
        this.binding.B.setOnClickListener(this);
        this.binding.b.setOnClickListener(this);
        this.binding.k.setOnClickListener(this);
    }

    private void loadOffer(final String offerId) {
        RemoteServer.get().getOfferInfoById(offerId)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<OfferInfo>>(this) {
                    @Override
                    public void onSuccess(final Bean<OfferInfo> result) {
                        onOfferLoaded(result);
                    }

                    // showOffer reads getData() without a null check, so the
                    // response must carry it for the page to render.
                    public void onOfferLoaded(final Bean<OfferInfo> result) {
                        showOffer(result.getData());
                    }
                });
    }

    private void closeOffer() {
        // Both ids come from the offer price, so closing needs a loaded offer with a price;
        // otherwise the tap is ignored before any loading indicator appears.
        if (this.offerInfo == null || this.offerInfo.getOfferPrice() == null) {
            return;
        }
        showLoading();
        final Map<String, Object> map = new HashMap<>();
        // The keys are sent exactly as written, so renaming them changes the request body.
        map.put("po_pur_id", this.offerInfo.getOfferPrice().getPo_pur_id());
        map.put("po_id", this.offerInfo.getOfferPrice().getPo_id());
        RemoteServer.get().closePurchaseOffer(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(final Bean<Object> result) {
                        onOfferClosed(result);
                    }

                    public void onOfferClosed(final Bean<Object> result) {
                        showToast2("关闭报价成功");
                        // The page reloads by the stored id instead of changing state locally, so
                        // the po_status check in showOffer (a value of "-1" swaps the action
                        // views) runs on the server's fresh data.
                        loadOffer(offerId);
                    }
                });
    }

    private void showOffer(final OfferInfo offer) {
        // Stored first, so the price check below and later clicks see this offer.
        this.offerInfo = offer;
        this.binding.m.setText(offer.getData().getPur_model());
        if (TextUtils.isEmpty(offer.getData().getPur_vin())) {
            this.binding.B.setVisibility(View.GONE);
        } else {
            this.binding.B.setVisibility(View.VISIBLE);
            this.binding.C.setText(offer.getData().getPur_vin());
        }
        // With no offer price, the adapter receives null instead of a product list.
        final OfferInfoAdapter adapter = new OfferInfoAdapter(
                offer.getOfferPrice() != null ? offer.getOfferPrice().getProArr() : null);

        this.binding.p.setLayoutManager(new LinearLayoutManager(this));
        this.binding.p.setAdapter(adapter);
        this.binding.p.setNestedScrollingEnabled(false);
        // The section is hidden only when both remark and images are absent; an empty remark with
        // two images keeps it visible, and only the image list inside it is filled.
        if (TextUtils.isEmpty(offer.getData().getPur_remark()) &&
                (offer.getData().getImgArr() == null || offer.getData().getImgArr().isEmpty())) {
            this.binding.o.setVisibility(View.GONE);
        } else {
            this.binding.o.setVisibility(View.VISIBLE);
        }
        if (offer.getData().getImgArr() == null || offer.getData().getImgArr().isEmpty()) {
            this.binding.q.setVisibility(View.GONE);
        } else {
            this.binding.q.setVisibility(View.VISIBLE);
            showImages(this.binding.q, offer.getData().getImgArr());
        }
        if (!TextUtils.isEmpty(offer.getData().getPur_remark())) {
            this.binding.r.setVisibility(View.VISIBLE);
        } else {
            this.binding.r.setVisibility(View.GONE);
        }
        this.binding.r.setText("采购商要求：" + offer.getData().getPur_remark());

        // Because offerInfo was just set to offer, this only tests whether a price exists; with a
        // price, d and c become visible.
        if (this.offerInfo != null && this.offerInfo.getOfferPrice() != null) {
            this.binding.d.setVisibility(View.VISIBLE);
            this.binding.c.setVisibility(View.VISIBLE);
        } else {
            this.binding.d.setVisibility(View.GONE);
            this.binding.c.setVisibility(View.GONE);
        }

        // A status of "-1" overrides the step above: d and c are hidden again and s is shown, and
        // s opens the same detail page as c.
        if (offer.getOfferPrice() != null && TextUtils.equals(offer.getOfferPrice().getPo_status(), "-1")) {
            this.binding.d.setVisibility(View.GONE);
            this.binding.c.setVisibility(View.GONE);
            this.binding.s.setVisibility(View.VISIBLE);
        } else {
            this.binding.s.setVisibility(View.GONE);
        }
        // Without purchaser info, this block is skipped, so the logos, name, category, style and
        // phone view keep whatever an earlier load set.
        if (offer.getPurinfo() != null) {
            //加载品牌信息
            if (offer.getPurinfo().getPur_brand() != null) {
                Glide.with(this).load(offer.getPurinfo().getPur_brand().getBrand_pic()).apply(ImageLoader2.getDefaultOptions()).into(this.binding.l);
            }
            Glide.with(this).load(offer.getPurinfo().getU_logo()).apply(ImageLoader2.getDefaultOptions()).into(this.binding.h);
            final StringBuilder category = new StringBuilder();
            // Category entries are joined with no separator, so ["A", "B"] becomes "AB"; a null or
            // empty list gives an empty text.
            if (offer.getPurinfo().getPur_pct() != null && offer.getPurinfo().getPur_pct().size() > 0) {
                for (final String item : offer.getPurinfo().getPur_pct()) {
                    category.append(item);
                }
            }
            this.binding.z.setText(category.toString());
            // The shop name takes precedence over the nickname; if both are empty, the text is
            // left unchanged.
            if (!TextUtils.isEmpty(offer.getPurinfo().getShop_name())) {
                this.binding.A.setText(offer.getPurinfo().getShop_name());
            } else if (!TextUtils.isEmpty(offer.getPurinfo().getU_nickname())) {
                this.binding.A.setText(offer.getPurinfo().getU_nickname());
            }

            // Style follows the same order, shop style first and then work style; if both are
            // empty, the view is hidden.
            if (!TextUtils.isEmpty(offer.getPurinfo().getShop_style())) {
                this.binding.y.setText(offer.getPurinfo().getShop_style());
                this.binding.y.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(offer.getPurinfo().getPu_work_style())) {
                this.binding.y.setText(offer.getPurinfo().getPu_work_style());
                this.binding.y.setVisibility(View.VISIBLE);
            } else {
                this.binding.y.setVisibility(View.GONE);
            }

            // The phone view is visible only when a number exists, matching the j branch of
            // onClick that dials it.
            if (TextUtils.isEmpty(offer.getPurinfo().getPur_tel())) {
                this.binding.j.setVisibility(View.GONE);
            } else {
                this.binding.j.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showImages(final RecyclerView rv, final List<String> images) {
        // The same copy goes to both the adapter and the full-screen viewer, so a tap opens that
        // list at the tapped position; tapping the third image passes position 2.
        final ArrayList<String> fine = new ArrayList<>(images);
        rv.setNestedScrollingEnabled(false);
        // Row direction with wrapping places images left to right and moves to a new line when the
        // width runs out.
        final FlexboxLayoutManager layout2 = new FlexboxLayoutManager(this,
                FlexDirection.ROW, FlexWrap.WRAP);
        rv.setLayoutManager(layout2);
        final ImageAdapter adapter = new ImageAdapter(fine);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                ImageListActivity.startWithUrls(MyPostOfferActivity.this, fine, position);
            }
        });
        rv.setAdapter(adapter);
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void openChat() {
        // Chat needs the purchaser's user id and name, and both come from purinfo.
        if (this.offerInfo == null || this.offerInfo.getPurinfo() == null) {
            return;
        }
        ChatActivity.start(this,
                this.offerInfo.getPurinfo().getU_id(),
                this.offerInfo.getPurinfo().getU_name(),
                null
        );
    }

    private void openOfferDetail() {
        if (this.offerInfo == null) {
            return;
        }
        final Intent intent = new Intent(this, OfferDetailActivity.class);
        // The detail page receives the purchase id, not the offer id, under the same extra key,
        // and it is started for a result with request code 999.
        intent.putExtra("const.KEY", this.offerInfo.getData().getPur_id());
        startActivityForResult(intent, 999);
    }

    private void openMessageType() {
        if (this.offerInfo == null || this.offerInfo.getPurinfo() == null) {
            return;
        }
        final Intent intent = new Intent();
        // The purchaser's user id is passed to the message type page under the shared extra key.
        intent.putExtra("const.KEY", this.offerInfo.getPurinfo().getU_id());
        intent.setClass(this, MessageTypeActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(final View v) {
        // s and c both open the detail page; showOffer decides which of them is visible from
        // po_status.
        switch (v.getId()) {
            case R.id.d:
                closeOffer();
                break;
            case R.id.s:
            case R.id.c:
                openOfferDetail();
                break;
            case R.id.j:
                // The guard sits inline because dialing reads the phone number from purinfo.
                if (this.offerInfo == null || this.offerInfo.getPurinfo() == null) {
                    return;
                }
                CommonUtils.dialPhone(this, this.offerInfo.getPurinfo().getPur_tel());
                break;
            case R.id.b:
                openMessageType();
                break;
            case R.id.k:
                openChat();
                break;
            case R.id.B:
                // The VIN page opens with the stored VIN; showOffer makes B visible only when that
                // VIN is non-empty.
                if (offerInfo == null || this.offerInfo.getData() == null) {
                    return;
                }
                VINActivity.start(this, this.offerInfo.getData().getPur_vin());
                break;
        }
    }
}
