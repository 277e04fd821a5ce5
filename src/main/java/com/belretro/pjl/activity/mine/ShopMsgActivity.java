/*
 * Shows a verified shop's profile and sends each editable row to its own editor screen.
 * loadShopInfo fetches the user data when a session user exists, and showShopInfo stores it in
 * shopData and fills the views. onClick reads that cached record, or the on-screen text, to build
 * extras, and starts most editors for a result with a fixed request code. onActivityResult either
 * writes the returned string straight into the matching view or fetches the whole record again.
 * checkShopDisabled gates most edit rows on the cached shop status, so a row clicked before the
 * first load finishes passes the gate because shopData is still null.
 */
package com.belretro.pjl.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.belretro.binding.R;
import com.belretro.pjl.activity.find.ShopMainPartActivity;
import com.belretro.pjl.activity.message.ShopDetailActivity;
import com.belretro.pjl.activity.message.ShopPostImgActivity;
import com.belretro.pjl.activity.register.RegisterShopActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.MainPart;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.databinding.ActivityShopMsgBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.ActivityLauncher;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.CusDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 认证商铺个人信息页面
 */

public class ShopMsgActivity extends BaseActivity<ActivityShopMsgBinding> implements View.OnClickListener {
    /**
     * Last record received from the server. It is null until the first load succeeds, and onClick
     * and checkShopDisabled read it to decide what to pass along or block.
     */
    private UserData shopData;

    @Override
    protected void initData() {
        // Listeners are bound before the request so the rows respond at once; rows that need
        // shopData check it for null themselves.
        bindClickListeners();
        loadShopInfo();
    }

    private void loadShopInfo() {
        // Without a session user nothing is requested, so shopData stays null and the views keep
        // their layout defaults.
        if (UserRepository.getInstance().getUser() != null) {
            showLoading();
            RemoteServer.get().userData()
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver<Bean<UserData>>(this) {
                        @Override
                        public void onSuccess(Bean<UserData> bean) {
                            // This reload also runs after several editors return, so each success
                            // overwrites every view and field that the earlier load filled.
                            showShopInfo(bean.getData());
                        }
                    });
        }
    }


    private void bindClickListeners() {
        binding.shopLogoContent.setOnClickListener(this);
        binding.shopNameContent.setOnClickListener(this);
        binding.belongShop.setOnClickListener(this);
        binding.phoneContent.setOnClickListener(this);
        binding.phoneContent1.setOnClickListener(this);
        binding.qqContent1.setOnClickListener(this);
        binding.shopLocationContent.setOnClickListener(this);
        binding.postPic.setOnClickListener(this);
        binding.allowPhone.setOnClickListener(this);
        binding.authentication.setOnClickListener(this);
        binding.saleProduct.setOnClickListener(this);
        binding.productClassify.setOnClickListener(this);
        binding.shopScopeContain.setOnClickListener(this);
        binding.shopMsgContent.setOnClickListener(this);
    }

    private void showShopInfo(UserData data) {
        // The record is stored first so later clicks see the newest status. Status "2" shows the
        // status block with the plain title, and "-1" shows it with the stopped title. Any other
        // value leaves the block and the title as they were.
        shopData = data;
        Glide.with(this).load(data.getShop_logo()).into(binding.shopLogo);
        binding.shopNameText.setText(data.getShop_name());
        binding.shopStyleText.setText(data.getShop_style());
        if (!TextUtils.isEmpty(data.getShop_status())) {
            if (TextUtils.equals(data.getShop_status(), "2")) {
                binding.shopStatusView.setVisibility(View.VISIBLE);
                binding.shopMsgTitle.setText("商铺信息");
            } else if (TextUtils.equals(data.getShop_status(), "-1")) {      //停用
                binding.shopStatusView.setVisibility(View.VISIBLE);
                binding.shopMsgTitle.setText("商铺信息(停用)");
            }

        }
        // Only the exact string "1" checks the box; null, "0" or any other value clears it.
        if (TextUtils.equals(data.getShop_tel_on(), "1")) {
            binding.allowPhoneCheck.setChecked(true);
        } else {
            binding.allowPhoneCheck.setChecked(false);
        }
        // Joins the main part names with a space after each one, so parts A and B give "A B ". A
        // null list yields an empty string, which clears the row.
        StringBuilder mainSb = new StringBuilder();
        if (data.getMain_part() != null) {
            for (MainPart part : data.getMain_part()) {
                mainSb.append(part.getMap_name() + " ");
            }
        }
        binding.mainPartText.setText(mainSb.toString());
        // An empty scope keeps whatever the view showed before, unlike the main part text, which
        // is always overwritten.
        if (!TextUtils.isEmpty(data.getShop_scope())) {
            binding.shopScopeText.setText(data.getShop_scope());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_msg;
    }

    @Override
    public void onClick(View v) {
        // Shared extras map used by the ActivityLauncher cases; the cases that build an Intent by
        // hand ignore it.
        Map<String, Object> map = new HashMap<>();
        switch (v.getId()) {
            // Each request code here must match a case in onActivityResult: 666 for the logo, 555
            // for the name, 777 for the type, 999 for the location and 888 for the phone.
            case R.id.shop_logo_content:
                if (!checkShopDisabled()) {
                    map.put("key", "shop");
                    ActivityLauncher.startForResultWithExtras(this, ChangeUserImgActivity.class, 666, map);
                }
                break;
            case R.id.shop_name_content:
                if (!checkShopDisabled()) {
                    map.put("const.string", binding.shopNameText.getText().toString().trim());
                    ActivityLauncher.startForResultWithExtras(this, ShopNameActivity.class, 555, map);
                }
                break;
            case R.id.belong_shop:
                if (!checkShopDisabled()) {
                    map.put("const.string", binding.shopStyleText.getText().toString().trim());
                    ActivityLauncher.startForResultWithExtras(this, PostSelectionActivity.class, 777, map);
                }
                break;
            case R.id.shop_location_content:
                if (!checkShopDisabled()) {
                    ActivityLauncher.startForResultWithExtras(this, ShopAddressActivity.class, 999, map);
                }
                break;
            // Product classify, scope, sale product and authentication are not gated by
            // checkShopDisabled, so they open even when the status is not "2".
            case R.id.product_classify:
                Intent intent = new Intent();
                // If shopData is null, the screen opens without a shop id extra.
                if (shopData != null) {
                    intent.putExtra("const.KEY", shopData.getShop_id());
                }
                intent.setClass(this, ShopMainPartActivity.class);
                startActivityForResult(intent, 5454);
                break;
            case R.id.shop_msg_content:
                // The detail screen needs the shop id, so the click is ignored until the data has
                // loaded.
                if (shopData == null) {
                    return;
                }
                Intent it = new Intent(this, ShopDetailActivity.class);
                it.putExtra("const.KEY", shopData.getShop_id());
                startActivity(it);
                break;
            case R.id.phone_content:
                if (!checkShopDisabled()) {
                    map.put("const.string", binding.phoneText.getText().toString().trim());
                    ActivityLauncher.startForResultWithExtras(this, NearConnectActivity.class, 888, map);
                }
                break;
            case R.id.shop_scope_contain:
                Intent scopeIntent = new Intent();
                scopeIntent.putExtra("const.string", binding.shopScopeText.getText().toString());
                scopeIntent.setClass(this, ScopeActivity.class);
                startActivityForResult(scopeIntent, 6464);
                break;
            case R.id.sale_product:
                Intent saleIntent = new Intent();
                saleIntent.setClass(this, CompanyTypeActivity.class);
                Bundle bd = new Bundle();
                ArrayList<String> ids = new ArrayList<>();
                if (shopData != null) {
                    // A pu_all_brands value of "1" sends the single marker "all" instead of ids.
                    // Otherwise each brand id is sent in list order. If shopData is null, the
                    // bundle is sent with no list at all.
                    if (TextUtils.equals(shopData.getPu_all_brands(), "1")) {
                        ids.add("all");
                    } else {
                        if (shopData.getPu_brands() != null) {
                            for (int j = 0; j < shopData.getPu_brands().size(); j++) {
                                ids.add(shopData.getPu_brands().get(j).getBrand_id());
                            }
                        }
                    }
                    bd.putStringArrayList("const.list", ids);
                }
                saleIntent.putExtra("bundle", bd);
                startActivityForResult(saleIntent, 2424);
                break;
            case R.id.authentication:
                Intent intent1 = new Intent(this, RegisterShopActivity.class);
                intent1.putExtra("is_authe", true);
                startActivity(intent1);
                break;
            case R.id.post_pic:
                // Unlike the other rows, this one tells the user to wait when the record has not
                // loaded yet.
                if (shopData == null) {
                    showToast2("请稍等再按");
                    return;
                }
                if (!checkShopDisabled()) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("const.KEY", shopData.getShop_id());
                    intent2.setClass(ShopMsgActivity.this, ShopPostImgActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.phone_content1:
                if (shopData == null) {
                    return;
                }
                // The whole record is passed as a serializable extra. The phone and QQ lists share
                // request code 7464, and any return from either one reloads the record.
                Intent shopPhoneIntent = new Intent(this, ShopPhoneListActivity.class);
                shopPhoneIntent.putExtra("const.KEY", shopData);
                startActivityForResult(shopPhoneIntent, 7464);
                break;
            case R.id.qq_content1:
                if (shopData == null) {
                    return;
                }
                Intent shopQqIntent = new Intent(this, ShopQQListActivity.class);
                shopQqIntent.putExtra("const.KEY", shopData);
                startActivityForResult(shopQqIntent, 7464);
                break;
            case R.id.allow_phone:
                // The wanted state is the inverse of the current box; the box itself changes only
                // after the server accepts the change.
                updateAllowPhone(!binding.allowPhoneCheck.isChecked());
                break;
        }
    }

    /**
     * Sends shop_tel_on as 1 or 0. For example, a checked box gives allow false, which sends 0,
     * and on success the box is unchecked and the closing toast is shown. A failed request leaves
     * the box unchanged.
     */
    private void updateAllowPhone(final boolean allow) {
        Map<String, Object> map = new HashMap<>();
        if (allow) {
            map.put("shop_tel_on", 1);
        } else {
            map.put("shop_tel_on", 0);
        }
        showLoading();
        RemoteServer.get().setShopTelOn(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Object>(this) {
                    @Override
                    public void onSuccess(Bean<Object> bean) {
                        String tip = "";
                        if (allow) {
                            tip = "开启买家电话联系成功";
                        } else {
                            tip = "关闭买家电话联系成功";
                        }
                        binding.allowPhoneCheck.setChecked(allow);
                        Toast.makeText(ShopMsgActivity.this, tip, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is never checked, so these cases also run when an editor is closed without
        // saving. The string cases then usually find no extra and change nothing, while the reload
        // cases fetch the record again.
        switch (requestCode) {
            case 555:
                // ShopNameActivity returns the saved name under const.KEY, and it is shown
                // directly without refetching.
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("const.KEY"))) {
                    binding.shopNameText.setText(data.getStringExtra("const.KEY"));
                }
                break;
            case 666:
                loadShopInfo();
                break;
            case 777:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("const.KEY"))) {
                    binding.shopStyleText.setText(data.getStringExtra("const.KEY"));
                }
                break;

            case 999:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("const.KEY"))) {
                    binding.shopLocationText.setText(data.getStringExtra("const.KEY"));
                }
                break;
            case 2424:
                loadShopInfo();
                break;
            // Both branches reload. The returned text is shown first, so the row updates before
            // the fetch completes.
            case 5454:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("const.string"))) {
                    binding.mainPartText.setText(data.getStringExtra("const.string"));
                    loadShopInfo();
                } else {
                    loadShopInfo();
                }
                break;
            case 888:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("const.KEY"))) {

                }
                break;
            case 6464:
                loadShopInfo();
                break;
            case 7464:
                loadShopInfo();
                break;

        }
    }

    /*
     * 判断店铺状态，是否允许请求接口
     */
    private boolean checkShopDisabled() {
        // Returns true and shows a dialog offering to apply again when the cached status is
        // non-empty and not "2". For example, "-1" blocks and "2" passes. A null record or an
        // empty status returns false, so edits are allowed before the first load.
        if (shopData != null && !TextUtils.isEmpty(shopData.getShop_status())) {
            if (!TextUtils.equals(shopData.getShop_status(), "2")) {
                new CusDialog().build(this)
                        .setContent("配件商已停用，请重新申请")
                        .setOK("立即申请", new CusDialog.OnOKCallback() {
                            @Override
                            public void onCall() {
                                // The dialog button opens registration without the is_authe extra
                                // that the authentication row sends.
                                startActivity(new Intent(ShopMsgActivity.this, RegisterShopActivity.class));
                            }
                        }).show();
                return true;
            }
        }
        return false;
    }

}
