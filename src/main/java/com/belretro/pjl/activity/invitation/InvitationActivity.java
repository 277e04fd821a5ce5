/*
 * Loads the user's invitation data from the server and shows the invite count, share amount,
 * invitation code and QR image, then routes taps to sharing, detail, rule and withdrawal screens.
 * Click listeners are attached only inside showShareInfo, so the buttons do nothing until a
 * response with non-null data arrives. Any activity result starts a fresh load, so the figures are
 * renewed after the user returns from a started screen.
 */
package com.belretro.pjl.activity.invitation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.WebActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ShareInfo;
import com.belretro.pjl.databinding.ActivityInvitationBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.ShareUtils;
import com.belretro.pjl.utils.StatusBarUtils;

import java.util.List;

public class InvitationActivity extends BaseActivity<ActivityInvitationBinding> implements View.OnClickListener {

    /**
     * Last data received; the share handler reads it, and it stays null until a response with data
     * arrives.
     */
    private ShareInfo shareInfo;

    @Override
    protected void initData() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));

        showLoading();
        loadShareInfo();
    }


    private void loadShareInfo() {
        RemoteServer.get().getShareInfo()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {

                    // Passes the payload on; showShareInfo ignores a null payload.
                    public void showBean(Bean<ShareInfo> bean) {
                        showShareInfo(bean.getData());
                    }

                    @Override
                    public void onSuccess(Object result) {
                        showBean((Bean) result);
                    }
                });
    }

    private void showShareInfo(ShareInfo shareInfo) {
        if (shareInfo == null) {
            return;
        }
        this.shareInfo = shareInfo;
        // The count is set only when sharetj_all is present and is not a List.
        if (shareInfo.getSharetj_all() != null && !(shareInfo.getSharetj_all() instanceof List)) {
            binding.invitationCount.setText(shareInfo.getSharetj_all().getCount());
        }
        binding.shareMoneyText.setText(shareInfo.getPu_money_share());

        if (!TextUtils.isEmpty(shareInfo.getShare_code())) {
            binding.invitationCode.setText("邀请码：" + shareInfo.getShare_code());
        }

        Glide.with(this).load(shareInfo.getShare_ewm()).into(binding.invitationQrCode);

        // Listeners are registered again on each successful load; setting a click listener
        // replaces the previous one, so the taps are not doubled.
        binding.share.setOnClickListener(this);
        binding.invitationDetail.setOnClickListener(this);
        binding.withDrawableDetail.setOnClickListener(this);
        binding.myInvitation.setOnClickListener(this);
        binding.invitationRule.setOnClickListener(this);
        binding.backWhiteImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_white_img:
                finish();
                break;
            case R.id.invitation_detail:
            // The detail entry and the my-invitation entry open the same screen.
            case R.id.my_invitation:
                startActivity(new Intent(this, MyInvitationActivity.class));
                break;
            case R.id.share:
                // Sharing needs a loaded QR URL; the text comes from preferences with a built-in
                // fallback, and the link carries the share code.
                if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getShare_ewm())) {
                    String desc = (String) PrefsUtils.getPreference(App.getAppContext(), "share_yqrz", "入驻示例平台商家，享受四大权益！");
                    String goUrl = "http://app.example/s/invcode?inv=" + shareInfo.getShare_code();
                    ShareUtils.shareSmallImage(this, desc, "", goUrl, null);
                }
                break;
            case R.id.invitation_rule:
                WebActivity.startWebActivity(this, "https://app.example/help/view?artid=36");
                break;
            case R.id.with_drawable_detail:
                // The request code is not checked on return, because onActivityResult reloads for
                // any result.
                startActivityForResult(new Intent(this, WithdrawalsActivity.class), 2222);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadShareInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation;
    }
}
