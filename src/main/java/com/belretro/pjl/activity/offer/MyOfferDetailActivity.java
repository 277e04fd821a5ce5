/*
 * Shows one offer for a purchase request, with a checkable price list, a running total and the
 * brand logo of the purchase. The offer is loaded by the offer and purchase IDs from the intent.
 * bindOffer fills the views and builds detailAdapter, whose total listener updates the total text
 * and the checkout button count. checkout turns the checked rows and their chosen quality into a
 * parameter map and opens ConfirmOrderActivity.
 */
package com.belretro.pjl.activity.offer;

import android.content.Intent;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.belretro.binding.R;
import com.belretro.pjl.activity.order.ConfirmOrderActivity;
import com.belretro.pjl.adapter.PriceDetailAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.OfferDetail;
import com.belretro.pjl.databinding.ActivityMyOfferDetailBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class MyOfferDetailActivity extends BaseActivity<ActivityMyOfferDetailBinding> {
    private OfferDetail offerDetail;
    private PriceDetailAdapter detailAdapter;

    @Override
    protected void initData() {
        // "const.string" holds the offer ID and "const.string1" holds the purchase ID.
        String offerId = getIntent().getStringExtra("const.string");
        String purchaseId = getIntent().getStringExtra("const.string1");
        RemoteServer.get().ajaxGetPurchaseOfferinfo(offerId, purchaseId)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<OfferDetail>>(this) {
            @Override
            public void onSuccess(Bean<OfferDetail> data) {
                bindOffer(data.getData());
            }
        });

        // checkout reads detailAdapter, which exists only after the offer has loaded.
        binding.checkoutButton.setOnClickListener(v -> checkout());
    }

    /**
     * For each checked row, finds the price whose puq_id equals the row's checkID and puts its
     * quality under "pro[<pup_id>]"; for example, row pup_id 5 with quality "A" gives pro[5]=A. A
     * checked row with no matching price adds nothing. When no row is checked, a toast is shown
     * and nothing opens.
     */
    private void checkout() {
        boolean checked = false;
        Map<String, Object > map = new HashMap<>();
        for (OfferDetail.ListBean item : detailAdapter.getData()) {
            if (item.isCheck()) {
                checked = true;
                for (OfferDetail.ListBean.P1Bean price1 : item.getPop_price().values()) {
                    if (price1.getPuq_id() == item.getCheckID()) {
                        map.put("pro[" + item.getPup_id() + "]", price1.getQuality());
                        break;
                    }
                }
            }
        }
        if (!checked) {
            showToast("至少选择一项");
            return;
        }
        // Shop and offer IDs are read from the first row, so all rows are taken to share them; the
        // list is non-empty here because a checked row was found.
        map.put("shopid", detailAdapter.getData().get(0).getPo_shop_id());
        map.put("offid", detailAdapter.getData().get(0).getPo_id());
        if (offerDetail.getPur() != null) map.put("purId", offerDetail.getPur().getPur_id());
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        // The target gets "PURCHASE" under "const.string", and IntentMapUtils copies the parameter
        // map into the intent.
        intent.putExtra("const.string", "PURCHASE");
        IntentMapUtils.putMapInIntent(intent, map);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_offer_detail;
    }

    private void loadBrandLogo(String brandId) {
        RemoteServer.get().modelBrand(brandId)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Band>>(this) {
                    @Override
                    public void onSuccess(Bean<Band> data) {
                        // The logo image name is the brand code plus ".png"; the brand itself is
                        // fetched by the purchase's brand ID.
                        String url = "https://images.example/static/images/chebiao/70/" + data.getData().getBrand_code()+".png";
                        Glide.with(MyOfferDetailActivity.this)
                                .load(url)
                                .apply(ImageLoader2.getDefaultOptions())
                                .into(binding.brandLogo);
                    }
                });
    }

    private void bindOffer(OfferDetail d) {
        this.offerDetail = d;

        if (d.getPur() != null) {
            binding.nameText.setText(d.getPur().getName());
            binding.vinText.setText("车架号VIN" + d.getPur().getPur_vin());
            loadBrandLogo(d.getPur().getBrand_id());
        }

        detailAdapter = new PriceDetailAdapter(d.getList());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setHasFixedSize(true);
        detailAdapter.bindToRecyclerView(binding.recyclerView);
        detailAdapter.setTotalListener(new PriceDetailAdapter.TotalListener() {
            @Override
            public void onTotalChanged(double total, int checkSize) {
                // Shows the total with two decimals, for example 12.5 as "¥12.50", and shows the
                // checked row count on the checkout button.
                DecimalFormat decimalFormat=new DecimalFormat("0.00");
                binding.totalText.setText("¥" + decimalFormat.format(total));
                binding.checkoutButton.setText("去结算（" + checkSize + ")");
            }
        });

        // A purchase status of "-1" shows the closed text and never makes the action layout
        // visible.
        if (d.getPur() != null && d.getPur().getPur_status().equals("-1")) {
            binding.statusText.setText("求购已关闭");
            binding.statusText.setVisibility(View.VISIBLE);
        } else {
            binding.actionLayout.setVisibility(View.VISIBLE);
        }

        // Computes the first total once the main queue goes idle, after the list is bound;
        // returning false removes the handler after one run.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                detailAdapter.updateTotal();
                return false;
            }
        });
    }
}
