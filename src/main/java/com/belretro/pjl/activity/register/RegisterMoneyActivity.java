/*
 * Shows the merchant entry fee, or a renewal when shop_type is "xufei", and starts payment.
 * initData reads the intent map, sets the button text, builds a four-page rights pager, fetches
 * the price for the region and invitation code, and asks the server to apply any invitation code
 * that arrived. Both the price request and the code change feed applyVipStyle, which writes the
 * price into binding.money. goToPay refuses to go on while that text is empty; otherwise it builds
 * an order and opens PayShopActivity. Leaving a non-renewal screen goes through a reminder dialog,
 * and either way the user returns to MainActivity when the intent flagged a start from the main
 * page.
 */
package com.belretro.pjl.activity.register;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belretro.binding.R;
import com.belretro.pjl.activity.ImageListActivity;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.activity.order.PayShopActivity;
import com.belretro.pjl.adapter.ImgIndexPagerAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.VipStylePrice;
import com.belretro.pjl.databinding.ActivityRegisterMoneyBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.CusDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家入驻交费页面
 */
public class RegisterMoneyActivity extends BaseActivity<ActivityRegisterMoneyBinding> implements View.OnClickListener {
    /**
     * 退出时是否跳转到首页
     */
    private boolean fromMainPage;

    /**
     * 付费类型，续费为：xufei
     */
    private String shopType;
    /**
     * Filled from the intent map by readIntentParams. changeInvcode later replaces it with the
     * code the server returns.
     */
    private String invitationCode;
    private String shopStatus;
    /**
     * provinceId and cityId go into the price request as pct_pid and pct_cid, and only when
     * non-empty.
     */
    private String provinceId;
    private String cityId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_money;
    }

    @Override
    protected void initData() {
        QMUIStatusBarHelper.translucent(this);

        // Must run first, because updatePayButton, loadVipStylePrice and the invitation-code check
        // below all read the fields it sets.
        readIntentParams();

        updatePayButton();

        initRightsPager();

        loadVipStylePrice();

        // This request runs alongside loadVipStylePrice, and both update the price, so whichever
        // response arrives last decides what binding.money shows.
        if (!TextUtils.isEmpty(invitationCode)) {
            changeInvcode(invitationCode, false);
        }

        bindClickListeners();

    }

    /**
     * 初始化数据
     */
    private void readIntentParams() {
        if (getIntent() != null) {
            // Defaults to false, so without the extra, leaving falls back to the normal back
            // behaviour.
            fromMainPage = getIntent().getBooleanExtra("const.bool", false);
        }
        // Each value is cast to String, so a non-String entry would throw ClassCastException. A
        // null map leaves every field null.
        Map<String, Object> intentParams = IntentMapUtils.getMapFromIntent(getIntent());
        if (intentParams != null) {
            invitationCode = (String) intentParams.get("invcode");
            shopStatus = (String) intentParams.get("shop_status");
            provinceId = (String) intentParams.get("province_id");
            cityId = (String) intentParams.get("city_id");
            shopType = (String) intentParams.get("shop_type");

            String shopName = (String) intentParams.get("shop_name");
            if (!TextUtils.isEmpty(shopName)) {
                binding.topTitle.setText(shopName);
            }
        }
    }

    /**
     * 更新底部按钮
     */
    private void updatePayButton() {
        // TextUtils.equals accepts null, so a missing shop_type counts as a first-time entry and
        // shows the invitation-code controls.
        if (TextUtils.equals(shopType, "xufei")) {
            binding.postMoney.setText("立即续费");

            binding.editInvcode.setVisibility(View.GONE);
            binding.msg1.setVisibility(View.GONE);
        } else {
            binding.postMoney.setText("缴费入驻");

            binding.editInvcode.setVisibility(View.VISIBLE);
            binding.msg1.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 权益图片
     */
    private void initRightsPager() {
        // The list order must match positions 0–3 in selectRightsPage. On a fifth image, all
        // indicators would stay outlined and the titles would not change.
        List<Integer> mData = new ArrayList<>();
        mData.add(R.mipmap.icon_shop_rights_1);
        mData.add(R.mipmap.icon_shop_rights_2);
        mData.add(R.mipmap.icon_shop_rights_3);
        mData.add(R.mipmap.icon_shop_rights_4);
        ImgIndexPagerAdapter imgIndexPagerAdapter = new ImgIndexPagerAdapter(this, mData);
        binding.viewpager.setAdapter(imgIndexPagerAdapter);
        binding.viewpager.setPageMargin(CommonUtils.dp2px(this, 10f));
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectRightsPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        imgIndexPagerAdapter.setOnImageClickListener(new ImgIndexPagerAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(int position) {
                // The cast succeeds because mData was created as an ArrayList.
                ImageListActivity.startWithDrawables(RegisterMoneyActivity.this, (ArrayList<Integer>) mData, position);
            }
        });

    }

    /**
     * 选择权益
     *
     * @param position
     */
    private void selectRightsPage(int position) {
        // All four indicators are reset to the outline shape first, so only the selected one ends
        // up filled.
        binding.index1.setImageDrawable(ContextCompat.getDrawable(RegisterMoneyActivity.this, R.drawable.shape_e5_3_stroke));
        binding.index2.setImageDrawable(ContextCompat.getDrawable(RegisterMoneyActivity.this, R.drawable.shape_e5_3_stroke));
        binding.index3.setImageDrawable(ContextCompat.getDrawable(RegisterMoneyActivity.this, R.drawable.shape_e5_3_stroke));
        binding.index4.setImageDrawable(ContextCompat.getDrawable(RegisterMoneyActivity.this, R.drawable.shape_e5_3_stroke));

        if (position == 0) {
            binding.rightsTitle.setText("权益一");
            binding.tvTabTitle.setText("用户查配件，入驻商家全面曝光");
            binding.index1.setImageDrawable(ContextCompat.getDrawable(RegisterMoneyActivity.this, R.drawable.shape_e5_3));
        } else if (position == 1) {
            binding.rightsTitle.setText("权益二");
            binding.tvTabTitle.setText("商家卖配件，上传产品精准引流");
            binding.index2.setImageDrawable(ContextCompat.getDrawable(RegisterMoneyActivity.this, R.drawable.shape_e5_3));
        } else if (position == 2) {
            binding.rightsTitle.setText("权益三");
            binding.tvTabTitle.setText("线上增客源，报价中心主动获客");
            binding.index3.setImageDrawable(ContextCompat.getDrawable(RegisterMoneyActivity.this, R.drawable.shape_e5_3));
        } else if (position == 3) {
            binding.rightsTitle.setText("权益四");
            binding.tvTabTitle.setText("EPC电脑版，全车系年卡会员");
            binding.index4.setImageDrawable(ContextCompat.getDrawable(RegisterMoneyActivity.this, R.drawable.shape_e5_3));
        }
    }

    /**
     * 加载入驻价格
     */
    private void loadVipStylePrice() {
        Map<String, Object> map = new HashMap<>();
        // style is always "shop"; invcode, pct_pid and pct_cid are added only when known.
        map.put("style", "shop");
        if (!TextUtils.isEmpty(invitationCode)) {
            map.put("invcode", invitationCode);
        }
        if (!TextUtils.isEmpty(provinceId)) {
            map.put("pct_pid", provinceId);
        }
        if (!TextUtils.isEmpty(cityId)) {
            map.put("pct_cid", cityId);
        }
        RemoteServer.get().getVipStylePrice(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<VipStylePrice>(this) {
                    @Override
                    public void onSuccess(Bean<VipStylePrice> info) {
                        // A null response or null data leaves the price text unchanged, so an
                        // empty price keeps goToPay blocked.
                        if (info == null || info.getData() == null) {
                            return;
                        }
                        applyVipStyle(info);
                    }
                });
    }

    private void bindClickListeners() {
        binding.editInvcode.setOnClickListener(this);
        binding.editMsg.setOnClickListener(this);
        binding.goToMoney.setOnClickListener(this);
        binding.iconBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_invcode:
                // 编辑邀请码
                showInvcodeDialog();
                break;
            case R.id.edit_msg:
                // 编辑资料
                Intent intent = new Intent(this, RegisterShopActivity.class);
                // Opens RegisterShopActivity with is_edit set to true.
                intent.putExtra("is_edit", true);
                startActivity(intent);
                break;
            case R.id.go_to_money:
                // 开始继续入驻或者付费入驻
                goToPay();
                break;
            case R.id.icon_back:
                onBackPressed();
                break;
        }
    }

    /**
     * 跳转到付款中心
     */
    private void goToPay() {
        // The price is present only after applyVipStyle has run with a non-empty paymoney.
        if (TextUtils.isEmpty(binding.money.getText().toString())) {
            showToast2("价格不能为空");
            return;
        }
        //生成订单数据
        showLoading();
        RemoteServer.get().buildShopVipOrder()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Object>(this) {
                    @Override
                    public void onSuccess(Bean<Object> info) {
                        // Without data in the response, the payment page is not opened.
                        if (info == null || info.getData() == null) {
                            return;
                        }
                        // The response data is cast to String and kept as orderId. The payment
                        // page receives the id as "const.KEY", shopType, and the shown price as
                        // "const.string". onActivityResult only calls super, so nothing here acts
                        // on request code 2222.
                        orderId = (String) info.getData();
                        Intent intent = new Intent(RegisterMoneyActivity.this, PayShopActivity.class);
                        intent.putExtra("const.KEY", orderId);
                        intent.putExtra("shop_type", shopType);
                        intent.putExtra("const.string", binding.money.getText().toString());
                        startActivityForResult(intent, 2222);
                    }
                });
    }

    /**
     * Id of the most recently built order; written only in goToPay.
     */
    private String orderId;

    /**
     * 输入邀请码
     */
    private void showInvcodeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_edit_invcode, null);
        EditText et_invitation_code = view.findViewById(R.id.invitation_code);
        TextView tv_post = view.findViewById(R.id.post);
        ImageView iv_close = view.findViewById(R.id.close);
        if (!TextUtils.isEmpty(invitationCode)) {
            et_invitation_code.setText(invitationCode);
            et_invitation_code.setSelection(et_invitation_code.length());
        }
        // selectAll overrides the cursor placed just above, so the whole prefilled code is
        // selected and typing replaces it.
        et_invitation_code.selectAll();
        // Because the dialog is not cancelable, it closes only through the close icon or a
        // successful change.
        invcodeDialog = new AlertDialog.Builder(view.getContext())
                .setView(view)
                .setCancelable(false)
                .show();

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invcodeDialog.dismiss();
            }
        });
        tv_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed as typed, even if empty, and the success toast is requested.
                changeInvcode(et_invitation_code.getText().toString(), true);
            }
        });
    }

    /**
     * Holds the latest dialog. It is null during the startup change from initData, which is why
     * the dismiss call checks for null.
     */
    private AlertDialog invcodeDialog;

    /**
     * 修改邀请码
     *
     * @param invcode
     */
    private void changeInvcode(String invcode, boolean showToast) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("invcode", invcode);
        RemoteServer.get().changeShopInvcode(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<VipStylePrice>(this) {
                    @Override
                    public void onSuccess(Bean<VipStylePrice> info) {
                        if (info == null || info.getData() == null) {
                            return;
                        }
                        // invitationCode is set to the server's code before applyVipStyle runs, so
                        // on this path the "invalid code" check there always sees matching or
                        // empty values and never fires. That toast can only come from
                        // loadVipStylePrice.
                        invitationCode = info.getData().getInvcode();
                        applyVipStyle(info);
                        // The dialog is dismissed only on success with data. On error, or when the
                        // response has no data, it stays open for another try.
                        if (invcodeDialog != null) invcodeDialog.dismiss();
                        if (showToast) showToast2("修改邀请码成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

    /**
     * 生效数据
     */
    private void applyVipStyle(Bean<VipStylePrice> info) {
        // A null paymoney leaves binding.money empty, and goToPay then keeps refusing.
        binding.money.setText(info.getData().getPaymoney());
        // For example, the intent carried code "A1" but the price response returns "B2": the toast
        // shows and the company label is hidden.
        if (!TextUtils.isEmpty(invitationCode) && !TextUtils.equals(invitationCode, info.getData().getInvcode())) {
            showToast2("邀请码无效");
            binding.comany.setVisibility(View.GONE);
            binding.comany.setVisibility(View.GONE);
        }
        // An exception thrown inside the block is printed, and the views keep whatever state they
        // had reached.
        try {
            // Visibility of the inviter and company labels is updated only when a price came back.
            // Each label shows only when its value is non-empty.
            if (!TextUtils.isEmpty(info.getData().getPaymoney())) {
                if (TextUtils.isEmpty(info.getData().getSales())) {
                    binding.salesName.setVisibility(View.GONE);
                } else {
                    binding.salesName.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(info.getData().getComany())) {
                    binding.comany.setVisibility(View.GONE);
                    binding.comany.setVisibility(View.GONE);
                } else {
                    binding.comany.setVisibility(View.VISIBLE);
                    binding.comany.setVisibility(View.VISIBLE);
                }
                // Text is set even when the label is hidden; a null sales value becomes "邀请人：null"
                // through string concatenation.
                binding.salesName.setText("邀请人：" + info.getData().getSales());
                String company = "（" + info.getData().getComany();
                binding.comany.setText(company);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 非续费时退出的缴费提示弹窗
     */
    private void showUnpaidDialog() {
        // The OK button retries payment through goToPay, and the cancel button leaves through
        // leaveRegister.
        CusDialog cusDialog = new CusDialog();
        cusDialog.build(this, R.layout.dialog_inform)
                .setContent("亲，您还没有缴费入驻哦，快快缴费成为商家吧!")
                .setBackgroundTransparent(true)
                .setOK("缴费入驻", new CusDialog.OnOKCallback() {
                    @Override
                    public void onCall() {
                        goToPay();
                    }
                })
                .setCancel("残忍拒绝", new CusDialog.OnCancelCallback() {
                    @Override
                    public void onCall() {
                        leaveRegister();
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A non-renewal, including a null shopType, shows the reminder dialog instead of leaving;
        // a renewal leaves directly.
        if (!TextUtils.equals(shopType, "xufei")) {
            // 非续费时弹窗提示缴费
            showUnpaidDialog();
            return;
        }
        leaveRegister();
    }

    private void leaveRegister() {
        if (fromMainPage) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            // Calling super skips this class's onBackPressed override, so the reminder dialog does
            // not reopen.
            super.onBackPressed();
        }
    }
}
