/*
 * Base for the app's data-binding screens. onCreate sets the layout from getLayoutId into the
 * binding, then calls initView, initData and init in that order, so views exist before data loads.
 * Requests passed to addDisposable, including the ad reports, go into one CompositeDisposable that
 * onDestroy disposes before it dismisses the loading dialog. Texts for codes come from a JSON list
 * cached in preferences, and a preference flag limits the search tip to one showing.
 */
package com.belretro.pjl.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.WebActivity;
import com.belretro.pjl.activity.login.LoginActivity;
import com.belretro.pjl.activity.order.EnquiryOrderDetailActivity;
import com.belretro.pjl.activity.register.RegisterShopActivity;
import com.belretro.pjl.bean.CodeTxt;
import com.belretro.pjl.bean.PjlNads;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Sets the data-binding layout, then runs initView, initData and init. Holds the loading dialog,
 * toasts, empty views, the common prompts and the ad reports that every screen shares.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {

    /**
     * One binding under the names the screens read it by; all are null when getLayoutId is 0.
     */
    public B binding;
    /**
     * Aliases of binding: onCreate assigns the same object to all of them at once, so setting one
     * later does not change the others.
     */
    public B mBinding;
    public B bind;
    public B viewBinding;
    public B mViewBinding;

    /**
     * Taken from the runtime class, so each subclass gets its own simple name, not BaseActivity.
     */
    protected String className = getClass().getSimpleName();

    /**
     * Holds every subscription given to addDisposable; once disposed in onDestroy, anything added
     * to it afterwards is disposed at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Built on the first showLoading and reused after that; null until then.
     */
    private Dialog loadingDialog;

    /**
     * Returning 0 skips setContentView and leaves every binding field null, so such a subclass
     * sets up its content itself.
     */
    protected abstract int getLayoutId();

    /**
     * initView, initData and init run in that order at the end of onCreate; each default does
     * nothing.
     */
    protected void initView() {
    }

    protected void initData() {
    }

    protected void init() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId is called twice here, so it should return the same value both times.
        if (getLayoutId() != 0) {
            binding = DataBindingUtil.setContentView(this, getLayoutId());
            mBinding = bind = viewBinding = mViewBinding = binding;
        }
        // Runs after the binding is set, so the hooks can read binding and its aliases.
        initView();
        initData();
        init();
    }

    @Override
    protected void onDestroy() {
        // Cancels every request still running for this screen, so no callback reaches it.
        disposables.dispose();
        // Dismissing here keeps a showing dialog from staying attached to the window of a closed
        // screen.
        hideLoading();
        super.onDestroy();
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void showLoading() {
        // No dialog is built or shown once the screen is finishing.
        if (isFinishing()) return;
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.dialog_style);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // Repeated calls leave one dialog showing; there is no counter, so a single hideLoading
        // closes it however many showLoading calls came before.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * showProgress and hideProgress are other names for showLoading and hideLoading.
     */
    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    /**
     * Runs on the caller's thread; callers off the main thread use showToast2.
     */
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** Also called from request threads (inside flatMap steps): shown on the main thread. */
    public void showToast2(String msg) {
        runOnUiThread(() -> showToast(msg));
    }

    /**
     * Shows msg as a short toast, not as a dialog.
     */
    public void showAlert(String msg) {
        showToast(msg);
    }

    /**
     * Shows the text the server gives for a code such as "EPC_1001" (cached at start under
     * "text_code_json"); anything else is shown as it is.
     */
    public void setTextByCode(TextView textView, String code) {
        // Read on each call, so a newer cached list takes effect at once; a missing or empty entry
        // falls through to showing the code itself.
        String json = (String) PrefsUtils.getPreference(App.getAppContext(), "text_code_json", "");
        if (!TextUtils.isEmpty(json)) {
            // Parsed again on every call; the TypeToken gives Gson the List<CodeTxt> element type.
            List<CodeTxt> texts = new Gson().fromJson(json, new TypeToken<List<CodeTxt>>() {
            }.getType());
            // The first entry with a matching code wins; TextUtils.equals counts two nulls as
            // equal.
            for (CodeTxt text : texts) {
                if (TextUtils.equals(text.getCode(), code)) {
                    textView.setText(text.getTxt());
                    return;
                }
            }
        }
        // Reached when nothing matched; for example code "EPC_1001" with no entry in the list
        // shows "EPC_1001" itself.
        textView.setText(code);
    }

    private View inflateHint(int layoutId, int textId, String hint) {
        // Inflated with no parent, so the root's layout attributes are dropped and the view takes
        // the params of whatever container receives it.
        View view = LayoutInflater.from(this).inflate(layoutId, null);
        // The hint goes through setTextByCode, so it can be a code or plain text.
        setTextByCode(view.findViewById(textId), hint);
        return view;
    }

    /**
     * 设置空view
     */
    public View createEmptyView(String hint) {
        return inflateHint(R.layout.view_empty, R.id.message, hint);
    }

    /**
     * Gives the same view as createEmptyView.
     */
    public View getEmptyView(String hint) {
        return createEmptyView(hint);
    }

    /**
     * Uses the list layout, whose text view id is msg rather than message.
     */
    public View createEmptyListView(String hint) {
        return inflateHint(R.layout.empty_list_view, R.id.msg, hint);
    }

    /**
     * createEmptySearchView and getEmptyViewByCode both give the same view as createEmptyListView.
     */
    public View createEmptySearchView(String hint) {
        return createEmptyListView(hint);
    }

    public View getEmptyViewByCode(String code) {
        return createEmptyListView(code);
    }

    /**
     * 加载失败显示的页面
     */
    public View createLoadFailView(final RetryCallback callback) {
        View view = LayoutInflater.from(this).inflate(R.layout.empty_load_view, null);
        Button btn = view.findViewById(R.id.load_again);
        // With a null callback the button does nothing when tapped.
        btn.setOnClickListener(v -> {
            if (callback != null) {
                callback.onRetry();
            }
        });
        return view;
    }

    public void startActivityWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // The bundle's entries are copied into the new intent's extras.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The positive button opens LoginActivity; this screen stays open beneath it.
     */
    public void showLoginRequiredDialog() {
        new AlertDialog.Builder(this).setMessage("该功能仅登录后才可使用")
                .setPositiveButton("立即登录", (d, w) -> startActivity(new Intent(this, LoginActivity.class)))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * The positive button opens RegisterShopActivity; the negative button only closes the dialog.
     */
    public void showOpenShopDialog() {
        new AlertDialog.Builder(this).setMessage("掌柜的，您还没有开店哦，\n立即开店卖配件吧~")
                .setPositiveButton("我要开店", (d, w) -> startActivity(new Intent(this, RegisterShopActivity.class)))
                .setNegativeButton("残忍拒绝", null).show();
    }

    /**
     * The saved request opens as just committed, so Back from it goes to the main screen.
     */
    public void showOrderSuccessDialog(String orderId) {
        // Not cancelable, so Back cannot dismiss it; the only way out is the button, which opens
        // the detail and finishes this screen.
        new AlertDialog.Builder(this).setMessage("提交成功").setCancelable(false)
                .setPositiveButton(R.string.sure, (d, w) -> {
                    Intent intent = new Intent(this, EnquiryOrderDetailActivity.class);
                    // The key is the literal string "const.KEY", not the value of a constant.
                    intent.putExtra("const.KEY", orderId);
                    intent.putExtra("isCommit", true);
                    startActivity(intent);
                    // Finishing here takes this screen off the stack, so Back from the detail does
                    // not return to it.
                    finish();
                }).show();
    }

    /**
     * Asks whether shops may phone the user about the request; the answer goes to the callback.
     */
    public void showPhoneAuthorizeDialog(final PhoneAuthCallback callback) {
        // Not cancelable, so the callback is answered only through one of the two buttons; a null
        // callback throws when either button is tapped.
        new AlertDialog.Builder(this).setMessage("是否允许报价商家电话联系您？").setCancelable(false)
                .setPositiveButton("允许", (d, w) -> callback.onResult(true))
                .setNegativeButton("不允许", (d, w) -> callback.onResult(false)).show();
    }

    /**
     * The captcha service can't be had here: confirming the check answers with a one-time token,
     * as the service would, and the SMS request sends it as "captcha".
     */
    public void showCaptchaVerify(String mobile, final CaptchaCallback callback) {
        // Each confirm gives a new random UUID string; Cancel calls nothing, so the callback never
        // learns of a cancel.
        new AlertDialog.Builder(this).setTitle("安全验证").setMessage("向 " + mobile + " 发送验证码")
                .setPositiveButton(R.string.sure, (d, w) -> callback.onToken(UUID.randomUUID().toString()))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Shown once per install, after the first search results.
     */
    public void showSearchTip() {
        // The flag is saved before the toast, so the tip shows at most once even if this is called
        // again right away.
        if ((boolean) PrefsUtils.getPreference(App.getAppContext(), "search_tip_shown", false)) return;
        PrefsUtils.putPreference(App.getAppContext(), "search_tip_shown", true);
        showToast("点击搜索结果查看详情");
    }

    /**
     * Gives the pull-to-refresh views of the page the app colour.
     */
    public void setSwipeDragStyle() {
        // Starts from the content root, so only views inside this window's content are reached.
        setSwipeDragStyle(findViewById(android.R.id.content));
    }

    private void setSwipeDragStyle(View view) {
        // A SwipeRefreshLayout is also a ViewGroup, so the walk continues into its children and
        // finds nested refresh layouts too.
        if (view instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) view).setColorSchemeResources(R.color.blue);
        }
        if (view instanceof ViewGroup) {
            // Depth-first over the whole tree, visiting each view once.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setSwipeDragStyle(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Clears the IM signature saved at login, after the IM logout has succeeded.
     */
    public static void logoutIm() {
        // Static and using the application context, so it can be called without an activity.
        PrefsUtils.putPreference(App.getAppContext(), "im_sign", "");
    }

    //-------------------------------- ads: paId is the ad position --------------------------------

    public void reportAdShow(String adsId, int paId) {
        // Each shorter overload passes null for the missing values, and adParams leaves those keys
        // out.
        reportAdShow(adsId, paId, null, null, null);
    }

    public void reportAdShow(String adsId, int paId, String word) {
        reportAdShow(adsId, paId, word, null, null);
    }

    public void reportAdShow(String adsId, int paId, String word, String modType) {
        reportAdShow(adsId, paId, word, modType, null);
    }

    public void reportAdShow(String adsId, int paId, String word, String modType, String mod3Id) {
        // The result is ignored and errors are only printed, so a failed report never reaches the
        // user; the request is cancelled if the screen is destroyed first.
        addDisposable(RemoteServer.get().pjlNadsShow(adParams(adsId, paId, word, modType, mod3Id))
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(b -> { }, Throwable::printStackTrace));
    }

    /**
     * reportAdShowByBrand and handleAdIdWithExtras forward their arguments unchanged to
     * reportAdShow.
     */
    public void reportAdShowByBrand(String adsId, int paId, String word, String modType) {
        reportAdShow(adsId, paId, word, modType);
    }

    public void handleAdIdWithExtras(String adsId, int paId, String word, String modType, String mod3Id) {
        reportAdShow(adsId, paId, word, modType, mod3Id);
    }

    /**
     * onAdClick, handleAd and handleAdClick all forward to handleAdWithExtras, passing null for
     * any value they lack.
     */
    public void onAdClick(PjlNads nads, int paId) {
        handleAdWithExtras(nads, paId, null, null, null);
    }

    public void handleAd(PjlNads nads, int paId, String word) {
        handleAdWithExtras(nads, paId, word, null, null);
    }

    public void handleAdClick(PjlNads nads, int paId, String word, String modType, String mod3Id) {
        handleAdWithExtras(nads, paId, word, modType, mod3Id);
    }

    /**
     * Reports the click, then opens the ad's page.
     */
    public void handleAdWithExtras(PjlNads nads, int paId, String word, String modType, String mod3Id) {
        // A null ad is neither reported nor opened.
        if (nads == null) return;
        // The click report runs on its own and is not awaited; the page opens whether or not it
        // succeeds.
        addDisposable(RemoteServer.get().pjlNadsClick(adParams(nads.getAds_id(), paId, word, modType, mod3Id))
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(b -> { }, Throwable::printStackTrace));
        // An ad with an empty url is still reported as clicked but opens nothing.
        if (!TextUtils.isEmpty(nads.getAds_url())) {
            WebActivity.startWebActivity(this, nads.getAds_url());
        }
    }

    /**
     * Same keys as the ad request; empty values are left out.
     */
    private static Map<String, Object> adParams(String adsId, int paId, String word, String modType, String mod3Id) {
        Map<String, Object> params = new HashMap<>();
        // paId is always sent, even when it is 0.
        params.put("paId", paId);
        // Keys and values are paired in order; for example adsId "12", paId 3, word "" and the
        // rest null give {paId=3, ads_id=12}.
        String[][] pairs = {{"ads_id", adsId}, {"word", word}, {"modtype", modType}, {"mod3_id", mod3Id}};
        for (String[] pair : pairs) {
            // isEmpty treats null and "" alike, so both are dropped.
            if (!TextUtils.isEmpty(pair[1])) {
                params.put(pair[0], pair[1]);
            }
        }
        return params;
    }

    /**
     * Receives the token from the confirm button of showCaptchaVerify.
     */
    public interface CaptchaCallback {
        void onToken(String token);
    }

    /**
     * doAuth is true for the allow button and false for the other.
     */
    public interface PhoneAuthCallback {
        void onResult(boolean doAuth);
    }

    /**
     * Called when the reload button on the view from createLoadFailView is tapped.
     */
    public interface RetryCallback {
        void onRetry();
    }
}
