/*
 * Shows the shipping detail of an order by sending two independent remote requests from initData.
 * One fetches the order detail and the other the logistics track, and each binds its own views
 * whenever its response arrives, in either order. When MyOrderActivity.isSeller is set, both
 * requests add a shop marker. The order binding fills the product text, item count, send time, an
 * image with fallbacks, and sender info parsed from a JSON string. The logistics binding flattens
 * a Gson-parsed map of date keys to entry lists into a flat list for SendDetailAdapter.
 */
package com.belretro.pjl.activity.myorder;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.SendDetailAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.PayOrderDetail;
import com.belretro.pjl.bean.SendDetail;
import com.belretro.pjl.databinding.ActivitySendDetailBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.json.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class SendDetailActivity extends BaseActivity<ActivitySendDetailBinding> {
    private String orderId;
    /**
     * Only gates whether the logistics request is made; the request itself is keyed by orderId.
     */
    private String sendId;
    private String status;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_detail;
    }

    @Override
    protected void initData() {
        if(getIntent() != null) {
            orderId = getIntent().getStringExtra("const.KEY");
            sendId = getIntent().getStringExtra("const.string");
            status = getIntent().getStringExtra("status");
        }
        loadOrderDetail();
        loadLogisticsDetail();
    }

    private void loadOrderDetail() {
        // Without an order id, no order detail request is made and those views keep their layout
        // defaults.
        if(TextUtils.isEmpty(orderId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(orderId)) {
            map.put("orderid", orderId);
        }
        // The static seller flag is read when the request is built, so it must be set before this
        // screen starts loading.
        if (MyOrderActivity.isSeller) {
            map.put("order", "shop");
        }
        RemoteServer.get().getOrderDetailInfo(map).compose(RxSchedulers.composeSchedulers()).subscribe(
                new BeanObserver<PayOrderDetail>(this) {
                    @Override
                    public void onSuccess(Bean<PayOrderDetail> bean) {
                        // getData() may be null; bindOrderDetail returns early in that case.
                        bindOrderDetail(bean.getData());
                    }
                }
        );
    }

    private void loadLogisticsDetail() {
        // Both ids are required, and the loading indicator is shown only when the request actually
        // goes out.
        if(!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(sendId)) {
            showLoading();
            HashMap<String, Object> map = new HashMap<>();
            map.put("id",orderId);
            map.put("type","order");
            if(MyOrderActivity.isSeller) {
                map.put("isfrom","shop");
            }
            RemoteServer.get().getLogisDetail(map).compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver(this) {

                        @Override
                        public void onSuccess(Object o) {
                            // TObserver passes a raw Object, so the response is cast unchecked to
                            // Bean<SendDetail>.
                            applyLogisticsDetail((Bean<SendDetail>) o);
                        }

                        public void applyLogisticsDetail(Bean<SendDetail> bean) {
                            bindLogisticsDetail(bean.getData());
                        }
                    });
        }
    }

    private void bindOrderDetail(PayOrderDetail detail) {
        if(detail == null) {
            return;
        }
        // Hidden only when both brand and model are empty; INVISIBLE keeps the view's space in the
        // layout. With brand "X" and an empty model, it stays visible showing "X ".
        if(TextUtils.isEmpty(detail.getBrand()) && TextUtils.isEmpty(detail.getModel())) {
            binding.e.setVisibility(View.INVISIBLE);
        }else {
            binding.e.setVisibility(View.VISIBLE);
        }
        binding.e.setText(detail.getBrand()+" "+detail.getModel());
        if(detail.getPro() != null && detail.getPro().size() > 0) {
            // Counts the product entries; three entries give "共计3件商品" (3 items in total).
            binding.f.setText("共计"+detail.getPro().size()+"件商品");
        }
        // The raw send time decides whether the line appears, but the formatted send time is what
        // gets shown.
        if(!TextUtils.isEmpty(detail.getSend_time())) {
            binding.l.setText(detail.getFormat_send_time()+" 已发货");
        }
        // The image falls back from the order image to the first product's image, and then to an
        // empty URL, so Glide's failure options always get applied.
        if(!TextUtils.isEmpty(detail.getImg())) {
            Glide.with(this).load(detail.getImg()).apply(ImageLoader2.getFailOptions()).into(binding.a);
        }else {
            String url = "";
            if(detail.getPro() != null && detail.getPro().size() > 0) {
                if(!TextUtils.isEmpty(detail.getPro().get(0).getImg())) {
                    url = detail.getPro().get(0).getImg();
                }
            }
            Glide.with(this).load(url).apply(ImageLoader2.getFailOptions()).into(binding.a);
        }
        if(!TextUtils.isEmpty(detail.getOrd_send_info())) {
            // The send info arrives as a JSON string. Code "SELF" labels link as the delivery
            // person and number as the contact phone; any other code labels name as the logistics
            // company and number as the tracking number.
            PayOrderDetail.SendInfo info = GsonUtils.getGson().fromJson(detail.getOrd_send_info(), PayOrderDetail.SendInfo.class);
            if(info != null) {
                if(TextUtils.equals(info.getCode(),"SELF")) {
                    binding.h.setText("配送员："+info.getLink());
                    binding.k.setText("联系电话："+info.getNumber());
                } else {
                    binding.h.setText("物流公司："+info.getName());
                    binding.k.setText("物流单号："+info.getNumber());
                }
            }
        }
    }

    private void bindLogisticsDetail(SendDetail detail) {
        if(detail == null) {
            return;
        }
        // Made visible as soon as any logistics detail arrives, even if the track turns out to be
        // empty.
        binding.c.setVisibility(View.VISIBLE);
        List<SendDetail.TimeBean> data = new ArrayList<>();
        if(detail.getExt_track() != null) {
            // Only a map-shaped track is read; any other shape yields an empty list. For example,
            // {"d1":[{"time":"10:00","context":"A"},{"time":"09:00","context":"B"}]} gives two
            // entries, both dated "d1", kept in source order. Keys other than "time" and "context"
            // are ignored.
            if(detail.getExt_track() instanceof LinkedTreeMap) {
                for (Entry<String, List<LinkedTreeMap>> m : ((LinkedTreeMap<String, List<LinkedTreeMap>>) detail.getExt_track()).entrySet()) {
                    SendDetail.TimeDetailBean t = new SendDetail.TimeDetailBean();
                    t.setTime(m.getKey());
                    for (LinkedTreeMap m1 : m.getValue()) {
                        SendDetail.TimeBean timeBean = new SendDetail.TimeBean();
                        timeBean.setDate(m.getKey());
                        Set<Entry<String, String>> entrySet = m1.entrySet();
                        for (Entry<String, String> bean : entrySet) {
                            if (TextUtils.equals(bean.getKey(), "time")) {
                                timeBean.setTime(bean.getValue());
                            } else if (TextUtils.equals(bean.getKey(), "context")) {
                                timeBean.setContext(bean.getValue());
                            }
                        }
                        data.add(timeBean);
                    }
                }
            }
        }
        SendDetailAdapter adapter = new SendDetailAdapter(data);
        // The empty view covers both an empty track and a track that was not a map.
        adapter.setEmptyView(createEmptyView("暂时没有物流信息"));
        binding.g.setAdapter(adapter);
        binding.g.setNestedScrollingEnabled(false);
        binding.g.setLayoutManager(new LinearLayoutManager(this));
    }
}
