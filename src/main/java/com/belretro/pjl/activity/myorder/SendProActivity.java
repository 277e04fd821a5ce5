/*
 * Lets a shop record how an order is shipped. It fetches the order detail and shows the receiver,
 * vehicle, buyer, products and amount, and fills the shipping form from any send info already
 * saved. Shipping is either by courier (a company picked from a server-loaded list, or a typed
 * company under code OTH) or self delivery (courier name and phone). Intent extras give the order
 * id, order type and edit flag, and selectedCompany is shared by the prefill, the company dialog
 * and submission. Submitting checks the active mode, posts a map to saveOrderExpress, then opens
 * SendDetailActivity and finishes.
 */
package com.belretro.pjl.activity.myorder;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.OrderDetailProAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ExpressCompany;
import com.belretro.pjl.bean.PayOrderDetail;
import com.belretro.pjl.databinding.ActivitySendProBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.ActivityLauncher;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.json.GsonUtils;
import com.belretro.pjl.view.ExpressCompanyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles its own clicks through onClick, and reaches views through the binding supplied by
 * BaseActivity.
 */
public class SendProActivity extends BaseActivity<ActivitySendProBinding> implements View.OnClickListener {

    /**
     * orderId is needed for both loading and submitting, while orderType is only used to load the
     * detail.
     */
    private String orderId,orderType;
    /**
     * The edit flag only changes the title and button text; submission runs the same way either
     * way.
     */
    private boolean isEdit;
    /**
     * Cache of courier companies, empty at first and replaced when a fetch returns non-null data;
     * onClick checks its size to decide whether to fetch again.
     */
    private List<ExpressCompany> companies = new ArrayList<>();
    /**
     * Created on first use and then reused for every later showing.
     */
    private ExpressCompanyDialog companyDialog = null;
    /**
     * Kept so the status can be read after a successful submit; stays null if the detail never
     * loaded.
     */
    private PayOrderDetail orderDetail;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_pro;
    }

    /**
     * Set by the prefill or the dialog; null means no courier is chosen, which submit rejects in
     * courier mode. An exp_code of OTH marks a typed company name.
     */
    private ExpressCompany selectedCompany;

    @Override
    protected void initData() {
        // Missing extras leave the id and type null and the edit flag false.
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("const.KEY");
            orderType = getIntent().getStringExtra("const.string");
            isEdit = getIntent().getBooleanExtra("const.bool", false);
        }
        if (isEdit) {
            binding.titleBar.setTitle("修改物流");
            binding.post.setText("确认修改");
        }

        // Courier mode is the default until the loaded detail may switch it to self delivery.
        binding.rbSendCompany.setChecked(true);

        // The detail and company requests run at the same time; loadCompanies(false) only fills
        // the cache and shows no dialog.
        loadOrderDetail();
        loadCompanies(false);
        bindListeners();
    }

    /**
     * 设置点击与触摸监听
     */
    private void bindListeners() {

        binding.tvSelCompany.setOnClickListener(this);
        binding.post.setOnClickListener(this);
        binding.tvSendSelf.setOnClickListener(this);
        binding.tvSendCompany.setOnClickListener(this);
        // Returning false lets the EditText still handle the touch itself, placing the cursor and
        // focus as usual.
        binding.etOtherCompany.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 延迟滚动到底部，避免输入框被软键盘遮挡
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.scrollView.fullScroll(View.FOCUS_DOWN);
                            binding.etOtherCompany.requestFocus();
                        }
                    }, 200);
                }
                return false;
            }
        });

    }

    /**
     * 获取订单详细信息
     */
    private void loadOrderDetail() {
        // With an empty id or type no request is made and no loading indicator is shown.
        if (TextUtils.isEmpty(orderId)) return;
        if (TextUtils.isEmpty(orderType)) return;

        showLoading();
        RemoteServer.get()
                .getOrderDetailInfoShop(orderId,orderType)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<PayOrderDetail>(this) {
                    @Override
                    public void onSuccess(Bean<PayOrderDetail> bean) {
                        // The data is passed on as is, and showOrderDetail reads from it right
                        // away.
                        showOrderDetail(bean.getData());
                    }
                });
    }

    private void showOrderDetail(PayOrderDetail data) {

        orderDetail = data;

        // 收货信息
        if (!TextUtils.isEmpty(data.getOrd_addr())) {
            // The address is a JSON object read by its name, tel and addr keys.
            Map addrInfo = GsonUtils.parseMap(data.getOrd_addr());
            if (addrInfo != null) {
                binding.tvReceiver.setText(addrInfo.get("name") + " " + addrInfo.get("tel"));
                binding.tvAddress.setText(String.valueOf(addrInfo.get("addr")));
            }
        }


        // 物流信息
        // 判断物流是自行配送还是选择的物流，并自动填写相关信息
        try {
            // Any exception while parsing or applying the send info is printed, and the rest of
            // the detail still renders with the form left at its defaults.
            if (!TextUtils.isEmpty(data.getOrd_send_info())) {
                PayOrderDetail.SendInfo sendInfo = GsonUtils.getGson().fromJson(data.getOrd_send_info(), PayOrderDetail.SendInfo.class);

                // For SELF the saved number is the courier's phone, matching submit, which sends
                // the phone as expressNumber.
                if (TextUtils.equals(sendInfo.getCode(), "SELF")) {
                    // 自行配送
                    binding.rbSendSelf.setChecked(true);
                    binding.etLinkName.setText(sendInfo.getLink());
                    binding.etLinkPhone.setText(sendInfo.getNumber());
                } else if (TextUtils.equals(sendInfo.getCode(), "OTH")) {
                    // 其他物流
                    ExpressCompany bean = new ExpressCompany();
                    bean.setExp_name("其他物流");
                    bean.setExp_code(sendInfo.getCode());
                    selectedCompany = bean;

                    binding.rbSendCompany.setChecked(true);
                    binding.etOtherCompany.setVisibility(View.VISIBLE);
                    binding.tvSelCompany.setText("其他物流");
                    binding.etOtherCompany.setText(sendInfo.getName());
                    binding.etExpressNumber.setText(sendInfo.getNumber());
                } else {
                    // 选择了物流
                    ExpressCompany bean = new ExpressCompany();
                    bean.setExp_name(sendInfo.getName());
                    bean.setExp_code(sendInfo.getCode());

                    selectedCompany = bean;
                    binding.rbSendCompany.setChecked(true);
                    binding.tvSelCompany.setText(sendInfo.getName());
                    binding.etExpressNumber.setText(sendInfo.getNumber());
                }

            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }


        // 品牌车型
        if (TextUtils.isEmpty(data.getBrand()) && TextUtils.isEmpty(data.getModel())) {
            binding.tvCarModel.setVisibility(View.GONE);
        } else {
            binding.tvCarModel.setVisibility(View.VISIBLE);
            binding.tvCarModel.setText(data.getBrand() + " " + data.getModel());
        }

        // A VIN of "-" counts as no VIN, so the row is hidden.
        if (TextUtils.isEmpty(data.getVin()) || TextUtils.equals(data.getVin(), "-")) {
            binding.tvVin.setVisibility(View.GONE);
        } else {
            binding.tvVin.setVisibility(View.VISIBLE);
            binding.tvVin.setText("VIN：" + data.getVin());
        }

        //车型信息显示
        if (binding.tvVin.getVisibility() == View.GONE &&
                binding.tvCarModel.getVisibility() == View.GONE) {
            binding.layoutCarInfo.setVisibility(View.GONE);
        } else {
            binding.layoutCarInfo.setVisibility(View.VISIBLE);
        }

        // 订单信息
        binding.tvTime.setText(data.getTime());

        // 用户信息
        if (data.getUser() != null) {
            binding.tvNickname.setText(data.getUser().getU_nickname());
            Glide.with(this)
                    .load(data.getUser().getU_logo())
                    .apply(ImageLoader2.getDefaultOptions())
                    .into(binding.ivUserLogo);
        }

        // 商品信息
        if (data.getPro() != null && data.getPro().size() > 0) {
            binding.recyclerPro.setLayoutManager(new LinearLayoutManager(this));
            OrderDetailProAdapter adapter = new OrderDetailProAdapter(data.getPro());
            binding.recyclerPro.setAdapter(adapter);
        }

        // 实收款
        binding.tvCountMoney.setText(data.getCount_money());
    }


    /**
     * 提交物流信息
     */
    private void submitExpress() {
        // Without an order id nothing happens, and no message is shown.
        if (TextUtils.isEmpty(orderId)) return;
        if (binding.rbSendCompany.isChecked()) {
            // 选择物流
            if (selectedCompany == null) {
                showToast2("请选择快递公司");
                return;
            }

            if (TextUtils.equals(selectedCompany.getExp_code(), "OTH")) {
                // 选择的其他物流
                if (TextUtils.isEmpty(binding.etOtherCompany.getText().toString())) {
                    showToast2("请输入快递公司名称");
                    return;
                }
            }

            // The trim check rejects input such as "   ", which passes isEmpty; self delivery
            // fields below only get the isEmpty check, so blank spaces pass there.
            if (TextUtils.isEmpty(binding.etExpressNumber.getText().toString())
                    || TextUtils.isEmpty(binding.etExpressNumber.getText().toString().trim())) {
                Toast.makeText(this, "请输入快递单号", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (binding.rbSendSelf.isChecked()) {
            // 自行配送
            if (TextUtils.isEmpty(binding.etLinkName.getText().toString())) {
                showToast2("请输入配送员姓名");
                return;
            }
            if (TextUtils.isEmpty(binding.etLinkPhone.getText().toString())) {
                showToast2("请输入配送员手机号");
                return;
            }
        }

        showLoading();

        Map<String, Object> map = new HashMap<>();

        // Self delivery reuses expressNumber to carry the phone, with a fixed expressName label
        // and the name in linkName.
        map.put("ordid", orderId);
        if (binding.rbSendCompany.isChecked()) {
            // 选择库的物流公司
            if (!TextUtils.equals(selectedCompany.getExp_code(), "OTH")) {
                map.put("expressName", selectedCompany.getExp_name());
                map.put("expressCode", selectedCompany.getExp_code());
            } else {
                map.put("expressName", binding.etOtherCompany.getText().toString());
                map.put("expressCode", "OTH");
            }
            map.put("expressNumber", binding.etExpressNumber.getText().toString());
        } else {
            map.put("expressName", "自行配送");
            map.put("linkName", binding.etLinkName.getText().toString());
            map.put("expressCode", "SELF");
            map.put("expressNumber", binding.etLinkPhone.getText().toString());
        }

        RemoteServer.get()
                .saveOrderExpress(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Object>(this) {
                    @Override
                    public void onSuccess(Bean<Object> bean) {
                        Toast.makeText(SendProActivity.this, "发货成功", Toast.LENGTH_SHORT).show();

                        // The next screen gets the same extras keys this one read: the order id,
                        // plus "refund" when the loaded status is refund and "order" in every
                        // other case, including when no detail was loaded.
                        Intent intent = new Intent();
                        intent.putExtra("const.KEY",orderId);
                        if (orderDetail != null &&
                                orderDetail.getStatus() != null &&
                                TextUtils.equals(orderDetail.getStatus(), "refund")) {
                            intent.putExtra("const.string","refund");
                        } else {
                            intent.putExtra("const.string", "order");
                        }
                        ActivityLauncher.startWithIntent(SendProActivity.this, SendDetailActivity.class,intent);

                        // Finishing removes the form, so going back does not return to an order
                        // already shipped.
                        finish();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Tapping the label next to each radio button checks that button.
        if (i == R.id.tv_send_self) {
            // 自行配送
            binding.rbSendSelf.setChecked(true);

        } else if (i == R.id.tv_send_company) {
            // 快递配送
            binding.rbSendCompany.setChecked(true);

        } else if (i == R.id.tv_sel_company) {
            // 选择物流公司
            if (companies != null && companies.size() > 0) {
                showCompanyDialog(companies);
            } else {
                showLoading();
                loadCompanies(true);
            }

        } else if (i == R.id.post) {  //提交物流信息
            submitExpress();

        }
    }

    /**
     * 获取快递公司
     */
    private void loadCompanies(final boolean isDialog) {
        // TObserver is used raw, and the result is cast unchecked to a Bean holding the company
        // list.
        RemoteServer.get()
                .getExpressCompany()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleCompanies((Bean<List<ExpressCompany>>) o);
                    }

                    public void handleCompanies(Bean<List<ExpressCompany>> companies) {
                        // A null bean or null data leaves the cache as it was and, even when asked
                        // for a dialog, shows nothing.
                        if (companies != null && companies.getData() != null) {

                            SendProActivity.this.companies = companies.getData();

                            if (isDialog) {
                                showCompanyDialog(SendProActivity.this.companies);
                            }
                        }
                    }
                });
    }

    /**
     * 显示选择快递公司dialog
     */
    private void showCompanyDialog(List<ExpressCompany> companies) {
        // An empty or null list shows a toast in place of the dialog.
        if (companies != null && companies.size() > 0) {
            if (companyDialog == null) {
                companyDialog = new ExpressCompanyDialog(this, R.style.dialog);
            }
            // The data is set, then the dialog is shown, then the current selection is passed in
            // so it can be marked.
            companyDialog.setData(companies);
            companyDialog.show();
            companyDialog.setSelCompany(selectedCompany);
            // The listener is replaced each time the dialog is shown and writes into this
            // activity's selection.
            companyDialog.setOnItemCompanyClickListener(new ExpressCompanyDialog.OnItemCompanyClickListener() {
                @Override
                public void onItemCompanyClickListener(ExpressCompany company, String otherString) {
                    // A null pick keeps the earlier selection.
                    if (company == null) return;

                    selectedCompany = company;
                    binding.tvSelCompany.setText(company.getExp_name());

                    // Choosing OTH shows the free-text field filled with the dialog's text. Any
                    // other company hides it; its leftover text is then ignored at submit, because
                    // the code is no longer OTH.
                    if (TextUtils.equals(company.getExp_code(), "OTH")) {
                        binding.etOtherCompany.setVisibility(View.VISIBLE);
                        binding.etOtherCompany.setText(otherString);
                    } else {
                        binding.etOtherCompany.setVisibility(View.GONE);
                    }

                }
            });
        } else {
            showToast2("物流信息为空");
        }
    }
}
