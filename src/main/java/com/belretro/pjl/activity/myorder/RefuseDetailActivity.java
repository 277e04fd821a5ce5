/*
 * Displays one after-sales request, identified by the id passed in the starting intent, and the
 * actions the current side may take on it. initData reads the id, loadDetail fetches the record
 * from the seller or buyer endpoint according to the static MyOrderActivity.isSeller flag, and
 * showDetail keeps it in refuseDetail, picks the texts for its type through bindStatusBeans and
 * sets each view's text and visibility from the request type and status. Clicks go through onClick
 * to confirm dialogs, network calls or child screens. Successful actions and any return from a
 * child screen reload the record, while a "finish" result is passed up to the caller. A one-second
 * countdown runs while the server reports time left, and onDestroy disposes it and releases the
 * shared popup.
 */
package com.belretro.pjl.activity.myorder;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.selnovio.takephoto.BitmapUtils;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.ListPopWindowAdapter;
import com.belretro.pjl.adapter.MyOrderProAdapter;
import com.belretro.pjl.adapter.TextIconAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.RefuseDetail;
import com.belretro.pjl.databinding.ActivityRefuseDetailBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.ActivityLauncher;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.utils.PopupHelper;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.CusDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 退款详情
 */

public class RefuseDetailActivity extends BaseActivity<ActivityRefuseDetailBinding> implements View.OnClickListener {

    /**
     * Request id read from the launch intent. loadDetail, submitRefuse and agreeRefundMoney send
     * this value rather than the id held in refuseDetail.
     */
    private String repId;
    /**
     * Reject-reason dialog built by showRefuseReasonDialog and dismissed by submitRefuse once the
     * rejection is accepted by the server.
     */
    private Dialog refuseDialog;
    /**
     * Adapter of the reason popup. It is rebuilt by initReasonPopup on every showDetail, and
     * showReasonPopup fills it with the reasons just before showing it.
     */
    private ListPopWindowAdapter popAdapter;
    /**
     * Reason picker inside the reject dialog. It is null until the first dialog is built, which is
     * why the popup click handler and showReasonPopup check for null.
     */
    private TextView chooseReasonView;
    /**
     * Free-text explanation field of the reject dialog. submitRefuse reads it, so that method must
     * only run after showRefuseReasonDialog has set this field.
     */
    private EditText reasonInput;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_refuse_detail;
    }

    /**
     * Last record passed to showDetail, kept before any view is set. Click handlers that need its
     * ids return early while it is still null, for example when the first load has not finished.
     */
    private RefuseDetail refuseDetail;

    @Override
    protected void initData() {
        // The request id travels under the "const.KEY" extra. If it is missing, repId stays null
        // and loadDetail returns without loading anything.
        if (getIntent() != null) {
            repId = getIntent().getStringExtra("const.KEY");
        }
        // The seller title is set here, once. Every later layout decision reads the same static
        // flag again instead of caching it.
        if (MyOrderActivity.isSeller) {
            binding.titleBar.setTitle("售后管理");
        }
        // The fetch is started before the listeners are attached. Clicks that arrive before the
        // response are handled by the null checks on refuseDetail.
        loadDetail();
        initClickListeners();
    }


    /**
     * Every action button shares this activity as its listener, and onClick tells them apart by
     * view id. The buttons in the reject dialog get their own listeners in showRefuseReasonDialog.
     */
    private void initClickListeners() {
        binding.cancelRefuse.setOnClickListener(this);
        binding.changeRefuse.setOnClickListener(this);
        binding.history.setOnClickListener(this);
        binding.agreeMoney.setOnClickListener(this);
        binding.refuseMoney.setOnClickListener(this);
        binding.refuseAgain.setOnClickListener(this);
        binding.returnMoney.setOnClickListener(this);
        binding.sureGet.setOnClickListener(this);
        binding.logistics.setOnClickListener(this);
        binding.checkLogistics.setOnClickListener(this);
        binding.refuseLogistics.setOnClickListener(this);
    }


    /**
     * Fetches the request again and redraws the whole screen. It is called on start, after a
     * rejection or refund succeeds, and on any return from a child screen.
     */
    private void loadDetail() {
        // Nothing is fetched or shown when the launch intent carried no id.
        if (TextUtils.isEmpty(repId)) {
            return;
        }
        // TObserver takes this activity in its constructor. Hiding the loading view is left to it,
        // since nothing here does so.
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("repId", repId);
        // Sellers and buyers read the same record through different endpoints. Both send only
        // "repId", and both responses are passed to showDetail.
        if (MyOrderActivity.isSeller) {
            RemoteServer.get().getShopRepArr(map)
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver(this) {
                        @Override
                        public void onSuccess(Object o) {
                            // The observer is untyped, so the payload is cast to
                            // Bean<RefuseDetail> here. The response must have that shape, or the
                            // cast fails.
                            handleBean(((Bean<RefuseDetail>) o));
                        }

                        // showDetail ignores a bean whose data is null, which leaves the previous
                        // screen unchanged.
                        public void handleBean(Bean<RefuseDetail> bean) {
                            showDetail(bean.getData());
                        }
                    });

        } else {
            RemoteServer.get().getRepArr(map)
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver(this) {
                        @Override
                        public void onSuccess(Object o) {
                            handleBean(((Bean<RefuseDetail>) o));
                        }

                        public void handleBean(Bean<RefuseDetail> bean) {
                            showDetail(bean.getData());
                        }
                    });
        }
    }

    /**
     * Draws the whole screen from one record in several stages: countdown or final times, return
     * address, return shipment, the action buttons for role, type and status, then the status
     * texts, notice, instructions, product, amounts and dates. It ends by rebuilding the reason
     * popup.
     */
    private void showDetail(RefuseDetail item) {
        if (item == null) return;
        // The raw record is stored before the per-type beans are filled in. bindStatusBeans fills
        // in this same object and returns it, so both references end up the same.
        refuseDetail = item;
        item = bindStatusBeans(item);
        String status = item.getRep_status();
        // Seconds left in the current stage, as used by showCountdown. Zero or less means no
        // countdown, so a final time is shown instead.
        long lessTime = item.getLessTime();
        if (lessTime <= 0) {
            // Only finished ("refunded") and closed requests get a time in place of the countdown.
            // For other statuses with no time left, the countdown line keeps its layout text.
            if (TextUtils.equals(status, "refunded")) {
                binding.countdownText.setText("完成时间：" + item.getForm_rep_refunded_time());
            } else if (TextUtils.equals(status, "close")) {
                binding.countdownText.setText("关闭时间：" + item.getForm_rep_close_time());
            }
            // This line may be replaced further down with the "退款关闭时间" prefix when a close time
            // exists.
            binding.closeTimeText.setText("关闭时间：" + item.getForm_rep_close_time());
        } else {
            // The text is drawn at once so the first second is not blank, and the ticker then
            // updates it every second.
            showCountdown(lessTime);
            startCountdown(lessTime);
        }

        // The seller's return address arrives as a JSON string. optString yields an empty string
        // for any missing key, so a partial object still fills all four lines.
        if (item.getRepAddr() != null
                && item.getRep_refund_addr() != null
                && item.getRep_refund_addr() instanceof String) {
            try {
                String addrStr = (String) item.getRep_refund_addr();
                JSONObject jsonObject = new JSONObject(addrStr);
                binding.consigneeText.setText("收货人：" + jsonObject.optString("name"));
                binding.addressText.setText("地址：" + jsonObject.optString("pathname")
                        + " " + jsonObject.optString("address"));
                binding.phoneText.setText("电话：" + jsonObject.optString("mobile"));
                binding.returnNoteText.setText("退货说明：" + jsonObject.optString("sellerdes"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The buyer's return shipment is also a JSON string, holding a carrier and a tracking
        // number. For example, {"company":"X","number":"1"} is shown as "退货物流：X(1)".
        if (item.getRep_express_des() != null &&  item.getRep_express_des() != null
                && item.getRep_express_des() instanceof String) {
            try {
                String wlStr = (String) item.getRep_express_des();
                JSONObject jsonObject = new JSONObject(wlStr);
                binding.expressText.setText("退货物流：" + jsonObject.optString("company")
                        + "(" + jsonObject.optString("number") + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Every seller control is hidden first, and then only the ones for this type and status
        // are shown again. This way a reload after a status change never leaves old buttons
        // visible.
        if (MyOrderActivity.isSeller) {
            binding.buyerActionLayout.setVisibility(View.GONE);
            binding.sellerActionLayout.setVisibility(View.GONE);
            binding.expressLayout.setVisibility(View.GONE);
            binding.agreeMoney.setVisibility(View.GONE);
            binding.refuseMoney.setVisibility(View.GONE);
            binding.returnMoney.setVisibility(View.GONE);
            binding.addressLayout.setVisibility(View.GONE);
            binding.refuseLogistics.setVisibility(View.GONE);

            // Type "3" uses the exchange labels. Only "wait" offers actions: agree opens the
            // return-goods screen, and refuse opens the reject flow.
            if (TextUtils.equals(item.getRep_type(), "3")) {
                binding.agreeMoney.setText("同意换货");
                binding.refuseMoney.setText("拒绝换货");
                if (TextUtils.equals(status, "wait")) {
                    binding.agreeMoney.setVisibility(View.VISIBLE);
                    binding.refuseMoney.setVisibility(View.VISIBLE);
                    binding.sellerActionLayout.setVisibility(View.VISIBLE);
                }
            } else if (TextUtils.equals(item.getRep_type(), "2")) {
                binding.agreeMoney.setText("同意退货退款");
                binding.refuseMoney.setText("拒绝退货退款");
                if (TextUtils.equals(status, "wait")) {
                    binding.sellerActionLayout.setVisibility(View.VISIBLE);
                    binding.agreeMoney.setVisibility(View.VISIBLE);
                    binding.refuseMoney.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(status, "confirm")) {
                    binding.sellerActionLayout.setVisibility(View.VISIBLE);
                    binding.returnMoney.setVisibility(View.VISIBLE);
                    binding.addressLayout.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(status, "refundpro")) {
                    binding.refuseMoney.setVisibility(View.VISIBLE);
                    binding.returnMoney.setVisibility(View.VISIBLE);
                    binding.refuseLogistics.setVisibility(View.VISIBLE);
                    binding.sellerActionLayout.setVisibility(View.VISIBLE);
                    binding.expressLayout.setVisibility(View.VISIBLE);
                }
            } else if (TextUtils.equals(item.getRep_type(), "1")) {
                binding.agreeMoney.setText("同意退款");
                binding.refuseMoney.setText("拒绝退款");
                if (TextUtils.equals(status, "wait")) {
                    binding.agreeMoney.setVisibility(View.VISIBLE);
                    binding.refuseMoney.setVisibility(View.VISIBLE);
                    binding.sellerActionLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // The buyer side uses the same pattern: all controls are hidden, then the ones that
            // fit this request are shown again.
            binding.buyerActionLayout.setVisibility(View.GONE);
            binding.sellerActionLayout.setVisibility(View.GONE);
            binding.changeRefuse.setVisibility(View.GONE);
            binding.cancelRefuse.setVisibility(View.GONE);

            binding.refuseAgain.setVisibility(View.GONE);
            binding.addressLayout.setVisibility(View.GONE);
            binding.checkLogistics.setVisibility(View.GONE);
            binding.logistics.setVisibility(View.GONE);
            binding.sureGet.setVisibility(View.GONE);
            // For exchanges, the buyer may edit or withdraw while waiting or after a refusal, and
            // may re-apply once closed. In "confirm" the buyer can confirm receipt or withdraw,
            // and in "refundpro" confirm receipt while seeing the address.
            if (TextUtils.equals(item.getRep_type(), "3")) {
                if (TextUtils.equals(status, "wait")) {
                    binding.changeRefuse.setVisibility(View.VISIBLE);
                    binding.cancelRefuse.setVisibility(View.VISIBLE);
                    binding.buyerActionLayout.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(status, "refuse")) {
                    binding.changeRefuse.setVisibility(View.VISIBLE);
                    binding.cancelRefuse.setVisibility(View.VISIBLE);
                    binding.buyerActionLayout.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(status, "close")) {
                    binding.refuseAgain.setVisibility(View.VISIBLE);
                    binding.buyerActionLayout.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(status, "confirm")) {
                    binding.sureGet.setVisibility(View.VISIBLE);
                    binding.addressLayout.setVisibility(View.VISIBLE);
                    binding.cancelRefuse.setVisibility(View.VISIBLE);
                    binding.buyerActionLayout.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(status, "refundpro")) {
                    binding.sureGet.setVisibility(View.VISIBLE);
                    binding.addressLayout.setVisibility(View.VISIBLE);
                    binding.buyerActionLayout.setVisibility(View.VISIBLE);
                }
            } else if (TextUtils.equals(item.getRep_type(), "2")) {
                if (TextUtils.equals(status, "wait")) {
                    binding.changeRefuse.setVisibility(View.VISIBLE);
                    binding.cancelRefuse.setVisibility(View.VISIBLE);
                    binding.buyerActionLayout.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(status, "refuse")) {
                    binding.changeRefuse.setVisibility(View.VISIBLE);
                    binding.cancelRefuse.setVisibility(View.VISIBLE);
                    binding.buyerActionLayout.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(status, "close")) {
                    binding.refuseAgain.setVisibility(View.VISIBLE);
                    binding.buyerActionLayout.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(status, "confirm")) {
                    binding.cancelRefuse.setVisibility(View.VISIBLE);
                    binding.logistics.setVisibility(View.VISIBLE);
                    binding.addressLayout.setVisibility(View.VISIBLE);
                    binding.buyerActionLayout.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(status, "refundpro")) {
                    binding.cancelRefuse.setVisibility(View.VISIBLE);
                    binding.checkLogistics.setVisibility(View.VISIBLE);
                    binding.buyerActionLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (TextUtils.equals(status, "wait")) {
                    binding.changeRefuse.setVisibility(View.VISIBLE);
                    binding.cancelRefuse.setVisibility(View.VISIBLE);
                    binding.buyerActionLayout.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(status, "refuse")) {
                    binding.changeRefuse.setVisibility(View.VISIBLE);
                    binding.cancelRefuse.setVisibility(View.VISIBLE);
                    binding.buyerActionLayout.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(status, "close")) {
                    binding.refuseAgain.setVisibility(View.VISIBLE);
                    binding.buyerActionLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        // A new adapter is created on each redraw, so the instruction list shows only the lines
        // for the current status.
        ArrayList<String> list = new ArrayList<>();
        TextIconAdapter adapter = new TextIconAdapter(list);
        binding.instList.setAdapter(adapter);
        binding.instList.setLayoutManager(new LinearLayoutManager(this));
        // The three beans hold only the texts for this request's type (see bindStatusBeans). The
        // branch picks the status title, the notice lines and the instruction lines for the
        // current status.
        if (TextUtils.equals(status, "wait")) {
            binding.statusText.setText(item.getStatusArrBean().getWait());
            binding.noticeText.setText(joinLines(item.getNoticeArrBean().getWait()));
            adapter.setNewData(item.getInstArrBean().getWait());
        } else if (TextUtils.equals(status, "refuse")) {
            binding.statusText.setText(item.getStatusArrBean().getRefuse());
            adapter.setNewData(item.getInstArrBean().getRefuse());
            binding.noticeText.setText(joinLines(item.getNoticeArrBean().getRefuse()));
        } else if (TextUtils.equals(status, "refunded")) {
            binding.statusText.setText(item.getStatusArrBean().getRefunded());
            adapter.setNewData(item.getInstArrBean().getRefunded());
            binding.noticeText.setText(joinLines(item.getNoticeArrBean().getRefunded()));
        } else if (TextUtils.equals(status, "close")) {
            binding.statusText.setText(item.getStatusArrBean().getClose());
            adapter.setNewData(item.getInstArrBean().getClose());
            if (item.getNoticeArrBean().getClose() == null || item.getNoticeArrBean().getClose().isEmpty()) {
                binding.noticeText.setVisibility(View.GONE);
            }
            binding.refuseAgain.setVisibility(View.VISIBLE);
            binding.changeRefuse.setVisibility(View.GONE);
            binding.cancelRefuse.setVisibility(View.GONE);
            binding.noticeText.setText(joinLines(item.getNoticeArrBean().getClose()));
        } else if (TextUtils.equals(status, "confirm")) {
            binding.statusText.setText(item.getStatusArrBean().getConfirm());
            adapter.setNewData(item.getInstArrBean().getConfirm());
            binding.noticeText.setText(joinLines(item.getNoticeArrBean().getConfirm()));
        } else if (TextUtils.equals(status, "refundpro")) {
            binding.statusText.setText(item.getStatusArrBean().getRefundpro());
            adapter.setNewData(item.getInstArrBean().getRefundpro());
            binding.noticeText.setText(joinLines(item.getNoticeArrBean().getRefundpro()));
        }

        // The literal "null" is tested as well, because joinLines appends list items with string
        // concatenation, which turns a null item into that text.
        if (TextUtils.isEmpty(binding.noticeText.getText().toString()) ||
                TextUtils.equals("null", binding.noticeText.getText().toString())) {
            binding.noticeText.setVisibility(View.GONE);
        } else {
            binding.noticeText.setVisibility(View.VISIBLE);
        }

        // The purchase image is loaded whatever the layout branch below decides.
        Glide.with(this)
                .load(item.getOrd_pur_imgs())
                .apply(ImageLoader2.getDefaultOptions())
                .into(binding.purImage);

        // A model map from Gson fills the model line and leaves the car block's visibility as it
        // is. Without one, the block is hidden only when both the VIN and the image are empty.
        if (item.getModArr() != null && item.getModArr() instanceof LinkedTreeMap) {
            binding.modelText.setText((String)((LinkedTreeMap) item.getModArr()).get("model"));
        } else if (TextUtils.isEmpty(item.getPur_vin()) && TextUtils.isEmpty(item.getOrd_pur_imgs())) {
            binding.carLayout.setVisibility(View.GONE);
        } else {
            binding.carLayout.setVisibility(View.VISIBLE);
        }
        // The VIN line is set in every case, even when the car block is hidden.
        binding.vinText.setText("VIN: " + item.getPur_vin());

        // The product list gets an adapter only when there are products, so an empty list leaves
        // the RecyclerView without one.
        if (item.getProArr() != null && item.getProArr().size() > 0) {
            binding.proList.setLayoutManager(new LinearLayoutManager(this));
            MyOrderProAdapter proAdapter = new MyOrderProAdapter(item.getProArr());
            binding.proList.setAdapter(proAdapter);
        }

        binding.refundReasonText.setText("退款原因：" + item.getRep_reason());
        binding.refundMoneyText.setText("退款金额：¥" + item.getRep_money());
        // An empty product list shows a count of 0. A null list hides the count.
        if (item.getProArr() != null) {
            binding.applyCountText.setText("申请件数：" + item.getProArr().size());
        } else {
            binding.applyCountText.setVisibility(View.GONE);
        }

        // Each stage time is shown only when the server filled it in. The views are never hidden
        // again here, so they rely on their layout default when a time is missing.
        if (item.getForm_rep_confirm_time() != null && !TextUtils.isEmpty(item.getForm_rep_confirm_time())) {
            binding.confirmTimeText.setVisibility(View.VISIBLE);
            binding.confirmTimeText.setText("卖家确认时间：" + item.getForm_rep_confirm_time());
        }
        if (item.getForm_rep_refunded_time() != null && !TextUtils.isEmpty(item.getForm_rep_refunded_time())) {
            binding.refundedTimeText.setVisibility(View.VISIBLE);
            binding.refundedTimeText.setText("卖家完成时间：" + item.getForm_rep_refunded_time());
        }
        if (item.getForm_rep_refuse_time() != null && !TextUtils.isEmpty(item.getForm_rep_refuse_time())) {
            binding.refuseTimeText.setVisibility(View.VISIBLE);
            binding.refuseTimeText.setText("卖家拒绝时间：" + item.getForm_rep_refuse_time());
        }
        if (item.getForm_rep_close_time() != null && !TextUtils.isEmpty(item.getForm_rep_close_time())) {
            binding.closeTimeText.setText("退款关闭时间：" + item.getForm_rep_close_time());
            binding.closeTimeText.setVisibility(View.VISIBLE);
        }

        binding.applyTimeText.setText("申请时间：" + item.getForm_rep_apply_time());
        binding.refundNoText.setText("退款编号：" + item.getRep_id());

        // Rebuilt on each redraw, so the popup and its adapter always belong to the latest load.
        initReasonPopup();
    }

    /**
     * Picks the status, notice and instruction texts that belong to the request's type.
     */
    private RefuseDetail bindStatusBeans(RefuseDetail item) {
        // statusArr, noticeArr and instArr come from Gson as maps keyed first by request type and
        // then by status. Each of the three loops keeps only the entry whose key equals this type
        // and copies the six known status keys into a bean, ignoring any other keys. For type "2",
        // for example, statusArr["2"]["wait"] becomes statusArrBean.wait. The code expects all
        // three fields to be non-null LinkedTreeMaps with String keys. When no entry matches the
        // type, the record's bean is left as it was.
        String type = item.getRep_type();

        RefuseDetail.StatusArrBean statusArrBean = new RefuseDetail.StatusArrBean();
        LinkedTreeMap statusMap = (LinkedTreeMap) item.getStatusArr();
        for (Object entry : statusMap.entrySet()) {
            if (TextUtils.equals((String) ((Map.Entry) entry).getKey(), type)) {
                LinkedTreeMap statMap = (LinkedTreeMap) ((Map.Entry) entry).getValue();
                for (Object entry2 : statMap.entrySet()) {
                    if (TextUtils.equals((String) ((Map.Entry) entry2).getKey(), "wait")) {
                        statusArrBean.setWait((String) ((Map.Entry) entry2).getValue());
                    } else if (TextUtils.equals((String) ((Map.Entry) entry2).getKey(), "refuse")) {
                        statusArrBean.setRefuse((String) ((Map.Entry) entry2).getValue());
                    } else if (TextUtils.equals((String) ((Map.Entry) entry2).getKey(), "refunded")) {
                        statusArrBean.setRefunded((String) ((Map.Entry) entry2).getValue());
                    } else if (TextUtils.equals((String) ((Map.Entry) entry2).getKey(), "close")) {
                        statusArrBean.setClose((String) ((Map.Entry) entry2).getValue());
                    } else if (TextUtils.equals((String) ((Map.Entry) entry2).getKey(), "confirm")) {
                        statusArrBean.setConfirm((String) ((Map.Entry) entry2).getValue());
                    } else if (TextUtils.equals((String) ((Map.Entry) entry2).getKey(), "refundpro")) {
                        statusArrBean.setRefundpro((String) ((Map.Entry) entry2).getValue());
                    }
                }
                item.setStatusArrBean(statusArrBean);
            }
        }

        // Notices hold a list of lines per status. showDetail joins them with joinLines before
        // showing them.
        RefuseDetail.NoticeArrBean noticeArrBean = new RefuseDetail.NoticeArrBean();
        LinkedTreeMap noticeMap = (LinkedTreeMap) item.getNoticeArr();
        for (Object entry : noticeMap.entrySet()) {
            if (TextUtils.equals((String) ((Map.Entry) entry).getKey(), type)) {
                LinkedTreeMap statMap = (LinkedTreeMap) ((Map.Entry) entry).getValue();
                for (Object entry2 : statMap.entrySet()) {
                    if (TextUtils.equals((String) ((Map.Entry) entry2).getKey(), "wait")) {
                        noticeArrBean.setWait((List<String>) ((Map.Entry) entry2).getValue());
                    } else if (TextUtils.equals((String) ((Map.Entry) entry2).getKey(), "refuse")) {
                        noticeArrBean.setRefuse((List<String>) ((Map.Entry) entry2).getValue());
                    } else if (TextUtils.equals((String) ((Map.Entry) entry2).getKey(), "refunded")) {
                        noticeArrBean.setRefunded((List<String>) ((Map.Entry) entry2).getValue());
                    } else if (TextUtils.equals((String) ((Map.Entry) entry2).getKey(), "close")) {
                        noticeArrBean.setClose((List<String>) ((Map.Entry) entry2).getValue());
                    } else if (TextUtils.equals((String) ((Map.Entry) entry2).getKey(), "confirm")) {
                        noticeArrBean.setConfirm((List<String>) ((Map.Entry) entry2).getValue());
                    } else if (TextUtils.equals((String) ((Map.Entry) entry2).getKey(), "refundpro")) {
                        noticeArrBean.setRefundpro((List<String>) ((Map.Entry) entry2).getValue());
                    }
                }
                item.setNoticeArrBean(noticeArrBean);
            }
        }

        // Instructions also hold a list per status, which showDetail passes straight to
        // TextIconAdapter.
        RefuseDetail.InstArrBean instArrBean = new RefuseDetail.InstArrBean();
        LinkedTreeMap instMap = (LinkedTreeMap) item.getInstArr();
        for (Object entry : instMap.entrySet()) {
            if (TextUtils.equals((String) ((Map.Entry) entry).getKey(), type)) {
                LinkedTreeMap statMap = (LinkedTreeMap) ((Map.Entry) entry).getValue();
                for (Object entry2 : statMap.entrySet()) {
                    if (TextUtils.equals((String) ((Map.Entry) entry2).getKey(), "wait")) {
                        instArrBean.setWait((List<String>) ((Map.Entry) entry2).getValue());
                    } else if (TextUtils.equals((String) ((Map.Entry) entry2).getKey(), "refuse")) {
                        instArrBean.setRefuse((List<String>) ((Map.Entry) entry2).getValue());
                    } else if (TextUtils.equals((String) ((Map.Entry) entry2).getKey(), "refunded")) {
                        instArrBean.setRefunded((List<String>) ((Map.Entry) entry2).getValue());
                    } else if (TextUtils.equals((String) ((Map.Entry) entry2).getKey(), "close")) {
                        instArrBean.setClose((List<String>) ((Map.Entry) entry2).getValue());
                    } else if (TextUtils.equals((String) ((Map.Entry) entry2).getKey(), "confirm")) {
                        instArrBean.setConfirm((List<String>) ((Map.Entry) entry2).getValue());
                    } else if (TextUtils.equals((String) ((Map.Entry) entry2).getKey(), "refundpro")) {
                        instArrBean.setRefundpro((List<String>) ((Map.Entry) entry2).getValue());
                    }
                }
                item.setInstArrBean(instArrBean);
            }
        }

        return item;
    }

    /**
     * Joins lines with newlines and no trailing newline, so ["a","b"] gives "a\nb". A null or
     * empty list gives an empty string, which showDetail treats as "hide the notice".
     */
    private String joinLines(List<String> item) {
        if (item != null && item.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < item.size(); i++) {
                if (i == item.size() - 1) {
                    stringBuilder.append(item.get(i));
                } else {
                    stringBuilder.append(item.get(i) + "\n");
                }
            }
            return stringBuilder.toString();
        } else {
            return "";
        }
    }

    /**
     * Splits a number of seconds into days, hours, minutes and seconds. For 90061: 90061/86400 = 1
     * day, leaving 3661, which gives 1 hour and leaves 61, which gives 1 minute and 1 second,
     * shown as "还剩1天1时1分1秒". Zero returns early and leaves the current text in place.
     */
    private void showCountdown(long lessTime) {
        if (lessTime == 0) {
            return;
        }
        try {
            long day = lessTime / (3600 * 24);
            lessTime = lessTime - day * 3600 * 24;
            long time = lessTime / 3600;
            lessTime = lessTime - time * 3600;
            long minute = lessTime / 60;
            lessTime = lessTime - minute * 60;
            long second = lessTime;
            String lessTimeStr = "还剩" + day + "天" +
                    time + "时" + minute + "分" + second + "秒";
            binding.countdownText.setText(lessTimeStr);
        } catch (Exception e) {
            // If formatting fails, the countdown line is hidden rather than left out of date.
            binding.countdownText.setVisibility(View.GONE);
        }
    }

    /**
     * Subscription of the running countdown. startCountdown replaces it and onDestroy disposes it,
     * so at most one ticker updates the view.
     */
    private Disposable countdownDisposable;

    /**
     * Ticks once per second, starting one second after subscribing, and stops after exactly
     * "seconds" ticks. With seconds = 3, ticks 0, 1, 2 show 3, 2 and 1 at the first, second and
     * third second, and completion then replaces the text with the close time.
     */
    private void startCountdown(long seconds) {
        // A reload calls this again, so the old ticker is disposed first to keep two tickers from
        // writing the same view.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(seconds)
                .compose(RxSchedulers.composeSchedulers())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Reads refuseDetail when the countdown ends, so it shows the close time
                        // from the latest load.
                        binding.countdownText.setText("关闭时间：" + refuseDetail.getForm_rep_close_time());
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        onTick(aLong);
                    }

                    public void onTick(Long secondsSoFar) {
                        // The tick index counts from zero, so seconds minus the index is the time
                        // left when that tick fires.
                        long secondsLeft = seconds - secondsSoFar;
                        RefuseDetailActivity.this.showCountdown(secondsLeft);
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // One intent is built per click. Each branch adds the extras its target screen reads,
        // under that screen's own keys.
        Intent intent = new Intent();
        switch (v.getId()) {
            // The seller-side refund button asks for confirmation, because a refund cannot be
            // undone. agreeRefundMoney then calls the refund endpoint.
            case R.id.return_money://!!同意退款
                new CusDialog().buildTip(this)
                        .setTitle("同意退款申请")
                        .setContent("退款后不能撤销，您确定要退款给买家？")
                        .setOK("确定", new CusDialog.OnOKCallback() {
                            @Override
                            public void onCall() {
                                agreeRefundMoney();
                            }
                        }).show();
                break;
            case R.id.refuse_money://!!拒绝退款
                showRejectDialog();
                break;
            // Re-applying passes the order id, not the request id, to RefuseActivity. On return,
            // onActivityResult reloads this screen or closes it.
            case R.id.refuse_again://!!重新发起
                if (refuseDetail == null) return;
                intent.putExtra("const.KEY", refuseDetail.getRep_ord_id());
                ActivityLauncher.startForResultWithIntent(this, RefuseActivity.class, 5845, intent);
                break;
            // Withdrawing asks first. cancelApply closes this screen once it succeeds.
            case R.id.cancel_refuse://!!撤销申请
                new CusDialog().buildTip(this)
                        .setContent("确定要撤销退款申请吗？撤销后可以再次发起！")
                        .setOK("确定", new CusDialog.OnOKCallback() {
                            @Override
                            public void onCall() {
                                cancelApply();
                            }
                        }).show();
                break;
            case R.id.sure_get://!!确认收货
                new CusDialog().buildTip(this)
                        .setContent("确认收货？")
                        .setOK("确定", new CusDialog.OnOKCallback() {
                            @Override
                            public void onCall() {
                                confirmReceipt();
                            }
                        }).show();
                break;
            // Editing passes the order id, the request id and the type under separate keys, so the
            // form can reopen this request.
            case R.id.change_refuse://!!修改申请
                if (refuseDetail == null) return;
                intent.putExtra("const.string", refuseDetail.getRep_ord_id());
                intent.putExtra("const.string1", refuseDetail.getRep_id());
                intent.putExtra("type", refuseDetail.getRep_type());
                ActivityLauncher.startForResultWithIntent(this, RefuseMoneyActivity.class, 2222, intent);
                break;
            case R.id.agree_money://!!同意申请
                agreeRefund();
                break;
            // History is keyed by order id, and the request's instructions are passed along.
            case R.id.history://!!退款历史
                if (refuseDetail == null) return;
                intent.putExtra("const.KEY", refuseDetail.getRep_ord_id());
                intent.putExtra("const.string", refuseDetail.getRep_instructions());
                ActivityLauncher.startForResultWithIntent(this, RefuseHistoryActivity.class, 2222, intent);
                break;
            case R.id.logistics://!!填写物流
                if (refuseDetail == null) return;
                intent.putExtra("const.KEY", refuseDetail.getRep_id());
                ActivityLauncher.startForResultWithIntent(this, ReturnLogisticsActivity.class, 5845, intent);
                break;
            // The buyer and seller logistics buttons open the same shipment screen with the
            // request id.
            case R.id.check_logistics://!!查看物流
                if (refuseDetail == null) return;
                intent.putExtra("const.KEY", refuseDetail.getRep_id());
                ActivityLauncher.startForResultWithIntent(this, RefuseLogisticsActivity.class, 5845, intent);
                break;
            case R.id.refuse_logistics://!!查看物流
                if (refuseDetail == null) return;
                intent.putExtra("const.KEY", refuseDetail.getRep_id());
                ActivityLauncher.startForResultWithIntent(this, RefuseLogisticsActivity.class, 5845, intent);
                break;
        }
    }

    /**
     * Agreeing to an exchange ("3") or a return-and-refund ("2") opens ReturnGoodsActivity with
     * request code 5858, where the seller goes on with the return. Any other type asks to confirm
     * and refunds at once.
     */
    private void agreeRefund() {
        if (refuseDetail == null) return;
        if (TextUtils.equals(refuseDetail.getRep_type(), "3")) {//同意换货
            Intent intent = new Intent();
            intent.putExtra("const.KEY", refuseDetail.getRep_id());
            intent.setClass(this, ReturnGoodsActivity.class);
            startActivityForResult(intent, 5858);
        } else if (TextUtils.equals(refuseDetail.getRep_type(), "2")) {//同意退货退款
            Intent intent = new Intent();
            intent.putExtra("const.KEY", refuseDetail.getRep_id());
            intent.setClass(this, ReturnGoodsActivity.class);
            startActivityForResult(intent, 5858);
        } else {//同意退款
            new CusDialog().buildTip(this)
                    .setTitle("同意退款申请")
                    .setContent("退款后不能撤销，您确定要退款给买家？")
                    .setOK("确定", new CusDialog.OnOKCallback() {
                        @Override
                        public void onCall() {
                            agreeRefundMoney();
                        }
                    }).show();
        }
    }

    /**
     * Only confirms that the seller wants to reject, with wording for the request type. Choosing
     * OK loads the reject reasons, and the reason dialog follows.
     */
    private void showRejectDialog() {
        if (refuseDetail == null) return;
        String title = "";
        String content = "";
        if (TextUtils.equals(refuseDetail.getRep_type(), "3")) {
            title = "拒绝换货申请";
            content = "拒绝换货后买家可以重新发起，您确定要拒绝换货申请吗？";
        } else if (TextUtils.equals(refuseDetail.getRep_type(), "2")) {
            title = "拒绝退货退款申请";
            content = "拒绝退货退款后买家可以重新发起，您确定要拒绝退货退款申请吗？";
        } else {
            title = "拒绝退款申请";
            content = "拒绝退款后买家可以重新发起，您确定要拒绝退款申请吗？";
        }
        new CusDialog().buildTitleContent(this)
                .setTitle(title)
                .setContent(content)
                .setOK("确定", new CusDialog.OnOKCallback() {
                    @Override
                    public void onCall() {
                        loadRefundReasons();
                    }
                }).show();
    }

    /**
     * Type 4 asks the server for the list of reject reasons. On success or failure the reason
     * dialog is still opened, and on failure it uses the built-in reasons.
     */
    private void loadRefundReasons() {
        HashMap<String, Object> map = new HashMap<>();
        showLoading();
        map.put("type", 4);//退款拒绝原因
        RemoteServer.get().getRefundReason(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleBean(((Bean<List<String>>) o));
                    }

                    public void handleBean(Bean<List<String>> bean) {
                        showRefuseReasonDialog(bean.getData());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Passing null makes showRefuseReasonDialog fall back to its default
                        // reasons, so the seller can still reject after a failed load.
                        showRefuseReasonDialog(null);
                        super.onError(t);
                    }
                });
    }

    /**
     * Builds a fresh reject dialog each time and stores its picker and text field in the fields
     * that submitRefuse and the popup read. An empty or missing list is filled with three default
     * reasons. When the server sends an empty list, that same list object is filled.
     */
    private void showRefuseReasonDialog(List<String> data) {
        final List<String> reasons = data != null ? data : new ArrayList<String>();
        if (reasons.size() <= 0) {
            reasons.add("商品已经影响二次销售");
            reasons.add("申请时间已超售后服务时限");
            reasons.add("请承担发货运费，商品发出时完好");
        }
        refuseDialog = new Dialog(this, R.style.dialog_style);
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_refuse_reason, null, false);
        chooseReasonView = contentView.findViewById(R.id.choose_reason);
        chooseReasonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is captured here, so every tap on the picker shows the reasons of this
                // dialog.
                showReasonPopup(reasons);
            }
        });
        TextView cancelBt = contentView.findViewById(R.id.cancel);
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refuseDialog.dismiss();
            }
        });
        TextView agreeBt = contentView.findViewById(R.id.agree);
        agreeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button does not close the dialog. submitRefuse closes it only after
                // the server accepts the rejection, so input stays in place after a failed check
                // or request.
                submitRefuse();
            }
        });
        reasonInput = contentView.findViewById(R.id.reason);

        refuseDialog.setContentView(contentView);
        refuseDialog.show();
    }


    /**
     * Withdraws the request. This endpoint takes the key "rep_id" with the id from the loaded
     * record, while the other calls send "repId".
     */
    private void cancelApply() {
        if (refuseDetail == null) return;
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("rep_id", refuseDetail.getRep_id());
        RemoteServer.get().cancleServiceApply(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Object>(this) {
                    @Override
                    public void onSuccess(Bean<Object> bean) {
                        Toast.makeText(RefuseDetailActivity.this, "撤销成功", Toast.LENGTH_SHORT).show();
                        // The screen closes on success instead of reloading, so the withdrawn
                        // request is no longer shown.
                        finish();
                    }
                });
    }

    /**
     * 确认收货
     */
    private void confirmReceipt() {
        // Confirms receipt of the goods using the loaded record's id, then closes the screen on
        // success.
        if (refuseDetail == null) return;
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("repId", refuseDetail.getRep_id());
        RemoteServer.get().confirmCompleteChange(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Object>(this) {
                    @Override
                    public void onSuccess(Bean<Object> bean) {
                        Toast.makeText(RefuseDetailActivity.this, "确认收货成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    /**
     * Creates the reason popup once per redraw with an empty adapter and a width of 300dp. The
     * items are supplied later by showReasonPopup. Tapping an item copies it into the picker of
     * the current reject dialog and closes the popup.
     */
    private void initReasonPopup() {
        List<String> sellTypes = new ArrayList<>();
        popAdapter = new ListPopWindowAdapter(sellTypes);
        View popupView = PopupHelper.showPopupSized(this,
                R.layout.pop_recycleview,
                128,
                BitmapUtils.dpToPx(this, 300.0F),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerView = popupView.findViewById(R.id.pop_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(popAdapter);
        popAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (chooseReasonView != null) {
                    chooseReasonView.setText((String)adapter.getData().get(position));
                }
                PopupHelper.dismissPopup();
            }
        });
    }

    /**
     * The popup hangs under the dialog's picker when one exists. Otherwise it is anchored to the
     * seller action bar.
     */
    private void showReasonPopup(List<String> reasons) {
        popAdapter.setNewData(reasons);
        if (chooseReasonView != null) {
            PopupHelper.showAsDropDown(chooseReasonView);
        } else {
            PopupHelper.showAsDropDown(binding.sellerActionLayout);
        }
    }

    @Override
    protected void onDestroy() {
        // The ticker is disposed first so no tick can touch the views after the activity is gone.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
        // The popup shared through PopupHelper is released after the base class cleanup.
        PopupHelper.releasePopup();
    }

    /**
     * 拒绝申请
     */
    private void submitRefuse() {
        // A reason must be chosen and an explanation typed before anything is sent. Each missing
        // field shows its own prompt and leaves the dialog open.
        if (TextUtils.isEmpty(chooseReasonView.getText().toString())) {
            showToast2("请您选择拒绝理由");
            return;
        }
        if (TextUtils.isEmpty(reasonInput.getText().toString())) {
            showToast2("请您填写拒绝说明");
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // The rejection is sent for the id from the launch intent, together with the chosen reason
        // and the typed explanation.
        params.put("repId", repId);
        params.put("reason", chooseReasonView.getText().toString());
        params.put("des", reasonInput.getText().toString());
        RemoteServer.get().subRejectBuyerApply(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleBean(((Bean<Object>) o));
                    }

                    // After a rejection, the dialog closes and the record is reloaded, so the
                    // buttons follow the new status.
                    public void handleBean(Bean<Object> bean) {
                        if (refuseDialog != null) refuseDialog.dismiss();
                        loadDetail();
                        showToast2("拒绝成功");
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure a toast is shown before the base observer's own error
                        // handling runs.
                        showToast2("拒绝失败");
                        super.onError(t);
                    }
                });
    }

    /**
     * 同意退款
     */
    private void agreeRefundMoney() {
        // Sends the refund with the intent's id. On success the seller action bar is hidden at
        // once, before the reload redraws the screen.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("repId", repId);
        RemoteServer.get().agreOnlyMoneyRefund(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleBean(((Bean<Object>) o));
                    }

                    public void handleBean(Bean<Object> bean) {
                        showToast2("退款成功");
                        binding.sellerActionLayout.setVisibility(View.GONE);
                        loadDetail();
                    }

                    @Override
                    public void onError(Throwable t) {
                        showToast2("退款失败");
                        super.onError(t);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child screen that returns "finish" under "const.KEY" closes this screen and passes the
        // same result on, so the caller can close as well. Any other return, including a cancel
        // with no data, reloads the record, because the child may have changed it.
        if ((data != null) && (data.getExtras() != null) && data.getStringExtra("const.KEY") != null
                && TextUtils.equals(data.getStringExtra("const.KEY"), "finish")) {
            Intent intent =new Intent();
            intent.putExtra("const.KEY", "finish");
            setResult(RESULT_OK, intent);
            finish();
        }  else {
            loadDetail();
        }
        // The base class is called after this screen has already handled the result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
