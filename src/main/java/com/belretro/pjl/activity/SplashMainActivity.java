/*
 * Acts as the launch screen and chooses between a consent flow and direct forwarding. Before
 * consent it restores any saved server addresses and shows a non-cancellable consent dialog whose
 * two links open web pages. Declining shows a second dialog that either returns to consent or
 * finishes this activity. Accepting stores the consent flag, initialises the SDK at most once and
 * calls navigateNext, which later starts call directly. navigateNext copies the launch URI and
 * extras into a new intent. It picks SplashActivity on the first entry or after a version change
 * and LauncherActivity otherwise, then finishes.
 */
package com.belretro.pjl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.selnovio.takephoto.BitmapUtils;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.splash.SplashActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.AppUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.NoUnderlineClickableSpan;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.SdkUtil;

import java.util.HashMap;
import java.util.Map;

public class SplashMainActivity extends BaseActivity {

    protected String simpleName = getClass().getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_main;
    }

    @Override
    protected void initData() {
        QMUIStatusBarHelper.translucent(this);
        // Both flags are written as true on every start, before either branch runs.
        PrefsUtils.putPreference(App.getAppContext(), "launcher_activity", true);
        PrefsUtils.putPreference(App.getAppContext(), "wait_tip", true);

        // Once consent has been given, the dialog is skipped. The SDK is initialised here only on the
        // start that stores enter_permission; App initialises it at each later process start.
        boolean firstInfo = (Boolean) PrefsUtils.getPreference(App.getAppContext(), "is_first_main_show_info", true);
        if (!firstInfo) {
            boolean enterPermission = (Boolean) PrefsUtils.getPreference(App.getAppContext(), "enter_permission", false);
            if (!enterPermission) {
                SdkUtil.getInstance().initSdk();
            }
            // Stored before navigating, so later starts through this branch never initialise the
            // SDK here again.
            PrefsUtils.putPreference(App.getAppContext(), "enter_permission", true);
            navigateNext();
        } else {
            //恢复保存的服务器地址
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String url = (String) PrefsUtils.getPreference(SplashMainActivity.this, "const.url", "");
                    // An empty stored value leaves RemoteServer's current address in place.
                    if (!TextUtils.isEmpty(url)) {
                        RemoteServer.resetUrl(url);
                    }
                    String h5Url = (String) PrefsUtils.getPreference(SplashMainActivity.this, "const.h5url", "");
                    if (!TextUtils.isEmpty(h5Url)) {
                        RemoteServer.setH5Url(h5Url);
                    }
                }
            });
            showConsentDialog();
        }
    }

    /**
     * Builds the consent dialog at full width minus 35 dp of padding on each side, centered. Any
     * exception while building it is printed and the dialog does not appear.
     */
    private void showConsentDialog() {
        try {
            Dialog dialog = new Dialog(this, R.style.dialog_style);
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_first_rule, null, false);
            Window win = dialog.getWindow();
            WindowManager.LayoutParams params = win.getAttributes();
            win.getDecorView().setPadding(BitmapUtils.dpToPx(this, 35.0F), 0, BitmapUtils.dpToPx(this, 35.0F), 0);
            params.width = WindowManager.LayoutParams.FILL_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = android.view.Gravity.CENTER;
            win.setAttributes(params);
            dialog.setContentView(contentView);
            TextView msg = contentView.findViewById(R.id.msg);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            String rule = "为了更好的保证您的用户权益和个人信息安全，我们在此提示《用户协议》 和 《隐私政策》，请您仔细阅读并充分理解相关条款。";
            spannableStringBuilder.append(rule);
            //用户协议
            NoUnderlineClickableSpan noUnderlineClickableSpan = new NoUnderlineClickableSpan() {
                @Override
                public void onClick(View view) {
                    String url = RemoteServer.getH5Url() + "help/view?artid=8";
                    WebActivity.startWebActivity(SplashMainActivity.this, url);
                }
            };
            // The span offsets index into rule: 27 to 33 covers 《用户协议》 and 35 to 42 covers the
            // space and 《隐私政策》, so any edit to the text must move them too.
            spannableStringBuilder.setSpan(noUnderlineClickableSpan, 27, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //隐私政策
            NoUnderlineClickableSpan noUnderlineClickableSpan1 = new NoUnderlineClickableSpan() {
                @Override
                public void onClick(View view) {
                    String url = RemoteServer.getH5Url() + "help/view?artid=27";
                    WebActivity.startWebActivity(SplashMainActivity.this, url);
                }
            };
            spannableStringBuilder.setSpan(noUnderlineClickableSpan1, 35, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The same two ranges get the blue color so the links stand out.
            ForegroundColorSpan garryForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#4896fb"));
            spannableStringBuilder.setSpan(garryForegroundColorSpan, 27, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan garryForegroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#4896fb"));
            spannableStringBuilder.setSpan(garryForegroundColorSpan1, 35, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod is what makes the clickable spans respond to taps.
            msg.setMovementMethod(LinkMovementMethod.getInstance());
            msg.setText(spannableStringBuilder);

            contentView.findViewById(R.id.know).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //第二次不再显示同意隐私弹窗
                    PrefsUtils.putPreference(App.getAppContext(), "is_first_main_show_info", false);
                    // The consent flag is already cleared, so the next start takes the direct
                    // branch. The SDK initialisation is still guarded by enter_permission, so it
                    // runs only once.
                    boolean enterPermission = (Boolean) PrefsUtils.getPreference(App.getAppContext(), "enter_permission", false);
                    if (!enterPermission) {
                        SdkUtil.getInstance().initSdk();
                    }
                    PrefsUtils.putPreference(App.getAppContext(), "enter_permission", true);
                    // navigateNext finishes the activity, and the dialog is dismissed after it.
                    navigateNext();
                    dialog.dismiss();
                }
            });

            contentView.findViewById(R.id.reject).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    showRejectDialog();
                }
            });

            dialog.show();
            // Set after show so the back key and outside taps cannot dismiss the dialog without a
            // choice.
            dialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second-chance dialog built the same way. "know" reopens the consent dialog; "reject"
     * finishes the activity without storing anything, so the next start asks again.
     */
    private void showRejectDialog() {
        try {
            Dialog dialog = new Dialog(this, R.style.dialog_style);
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_think_rule_again, null, false);
            Window win = dialog.getWindow();
            WindowManager.LayoutParams params = win.getAttributes();
            win.getDecorView().setPadding(BitmapUtils.dpToPx(this, 35.0F), 0, BitmapUtils.dpToPx(this, 35.0F), 0);
            params.width = WindowManager.LayoutParams.FILL_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = android.view.Gravity.CENTER;
            win.setAttributes(params);
            dialog.setContentView(contentView);

            contentView.findViewById(R.id.know).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    showConsentDialog();
                }
            });

            contentView.findViewById(R.id.reject).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                }
            });

            dialog.show();
            dialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void navigateNext() {

        // The launch URI goes in under "uri" first. Extras from IntentMapUtils are added
        // afterwards, so an extra with the same key replaces it. With neither, the new intent
        // carries no extras.
        Map<String, Object> map = null;
        if (getIntent() != null && getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            map = new HashMap<>();
            map.put("uri", uri.toString());
        }
        Map<String, Object> intentMap = IntentMapUtils.getMapFromIntent(getIntent());
        if (intentMap != null) {
            if (map == null) {
                map = new HashMap<>();
            }
            map.putAll(intentMap);
        }
        boolean isFirst = (Boolean) PrefsUtils.getPreference(App.getAppContext(), "is_first_into", true);
        Intent intent = new Intent();
        if (map != null) {
            IntentMapUtils.putMapInIntent(intent, map);
        }

        //版本变化,开始闪屏界面
        int apkLastVersionCode = (Integer) PrefsUtils.getPreference(App.getAppContext(), "apk_version_code", AppUtils.getAppVersionCode());
        // The stored version defaults to the current one, so a missing value does not count as a
        // change; a first entry is caught by is_first_into instead. For example, stored 5 and
        // current 6 route to SplashActivity.
        if (isFirst || (apkLastVersionCode != AppUtils.getAppVersionCode())) {
            intent.setClass(this, SplashActivity.class);
        } else {
            intent.setClass(this, LauncherActivity.class);
        }
        // Both values are updated before leaving, so the next start goes to LauncherActivity
        // unless the version changes again.
        PrefsUtils.putPreference(App.getAppContext(), "is_first_into", false);
        PrefsUtils.putPreference(App.getAppContext(), "apk_version_code", AppUtils.getAppVersionCode());
        startActivity(intent);
        // Suppresses the transition animation between this screen and the next.
        overridePendingTransition(0, 0);
        finish();
    }
}
