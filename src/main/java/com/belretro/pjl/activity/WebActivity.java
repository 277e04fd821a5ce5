/*
 * Shows a web page whose URL comes from the launching intent, and lets that page's script call
 * native features through a bridge object registered as "android". initData configures the
 * WebView, installs the page client, chrome client and bridge, and only then loads the URL. Bridge
 * methods open other screens, start the camera, return the token and version, and fetch JSON over
 * HTTP. Results go back to the page by loading javascript: URLs that call receiveJsonData,
 * receiveBase64StrData or receiveGetData. The clients and the bridge share loadFailed,
 * pageFinished and pageUrl, and pageUrl decides through isOwnPage which bridge calls are honoured.
 */
package com.belretro.pjl.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selnovio.takephoto.BitmapUtils;
import com.selnovio.takephoto.TakePhotoHelper;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.fac.supershop.SuperShopActivity;
import com.belretro.pjl.activity.login.LoginActivity;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.activity.oe.OEActivity;
import com.belretro.pjl.activity.offer.MyPostOfferActivity;
import com.belretro.pjl.activity.offer.OfferListActivity;
import com.belretro.pjl.activity.order.EnquiryOrderDetailActivity;
import com.belretro.pjl.activity.order.NewOrderActivity;
import com.belretro.pjl.activity.order.PayTypeActivity;
import com.belretro.pjl.activity.vin.VINActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.Unitag;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.dao.UserDaos;
import com.belretro.pjl.databinding.ActivityWebBinding;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.TextCodec;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The layout supplies a WebView, an error container, a progress bar, a retry button, a logo and
 * two alternative toolbars.
 */
public class WebActivity extends BaseActivity<ActivityWebBinding> {

    /**
     * Static, so one client is shared by every instance of this activity; getHttpClient creates it
     * on the first getJson call.
     */
    private static OkHttpClient httpClient;
    /**
     * Set true only by a main-frame load error and cleared before each load or script injection;
     * onPageFinished reads it to decide whether webContainer is shown.
     */
    private boolean loadFailed = false;
    /**
     * Stays false until the first page finishes. After that, shouldOverrideUrlLoading sends
     * http(s) links to an external browser instead of the WebView.
     */
    private boolean pageFinished = false;
    /** The address of the page shown, set on the UI thread; the bridge reads it on its own thread. */
    private volatile String pageUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    /**
     * Puts only the URL extra, so "const.bool" falls back to false in initData and the bottom
     * toolbar is shown instead of the titled one.
     */
    public static void startWebActivity(Activity context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("const.url", url);
        context.startActivity(intent);
    }

    /**
     * With showNavigation true, initData hides the bottom toolbar, shows the top toolbar and sets
     * "const.string" as its title.
     */
    public static void startWebActivityWithTitle(Context context, String url, boolean showNavigation, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("const.url", url);
        intent.putExtra("const.bool", showNavigation);
        intent.putExtra("const.string", title);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reads the intent extras, picks one of the two toolbars, and sets up and loads the WebView if
     * a URL is present. Otherwise it shows a toast and closes.
     */
    @Override
    protected void initData() {
        // The loading indicator is hidden later by onPageFinished, by any error callback, or once
        // progress reaches 30.
        showLoading();
        final String url = getIntent().getStringExtra("const.url");
        boolean showNavigation = getIntent().getBooleanExtra("const.bool", false);
        if (showNavigation) {
            binding.bottomToolbar.setVisibility(View.GONE);
            binding.toolbarContainer.setVisibility(View.VISIBLE);
            String title = getIntent().getStringExtra("const.string");
            binding.toolbar.setTitle(title);
        } else {
            binding.bottomToolbar.setVisibility(View.VISIBLE);
            binding.toolbarContainer.setVisibility(View.GONE);
        }
        // A null or empty URL skips all WebView setup and goes to the else branch, which closes
        // the activity.
        if (!TextUtils.isEmpty(url)) {
            loadFailed = false;
            binding.webView.getSettings().setJavaScriptEnabled(true);
            // The bridge is registered before loadUrl, so scripts on the first page can already
            // reach it as window.android.
            binding.webView.addJavascriptInterface(new JsBridge(), "android");
            binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // Local files may be loaded, but the two settings below stop scripts in a file: page
            // from reading other files or other origins.
            binding.webView.getSettings().setAllowFileAccess(true);
            binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
            binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            binding.webView.getSettings().setAllowContentAccess(true);
            binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // With a wide viewport, the page's viewport meta tag sets the layout width. Overview
            // mode then zooms out so that width fits the screen.
            binding.webView.getSettings().setUseWideViewPort(true);
            binding.webView.getSettings().setLoadWithOverviewMode(true);

            binding.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            // A hardware layer is only requested when the view is actually hardware accelerated;
            // otherwise the default layer stays.
            if (binding.webView.isHardwareAccelerated()) {
                binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            binding.webView.getSettings().setLoadsImagesAutomatically(true);
            binding.webView.getSettings().setBlockNetworkImage(false);
            binding.webView.getSettings().setDomStorageEnabled(true);
            binding.webView.getSettings().setDatabaseEnabled(true);
            binding.webView.getSettings().setAppCacheEnabled(false);
            // Cached copies are used even when stale, and the network is used only when nothing is
            // cached for a resource.
            binding.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //开启5.0以上设备webView对混合模式的开放
                // Compatibility mode lets an https page load some http subresources, such as
                // images, that strict mode would block.
                binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // Retry button: clears the failure flag and reloads the original intent URL, not
            // whatever page the user had navigated to.
            binding.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    loadFailed = false;
                    binding.webView.loadUrl(url);
                }
            });
            // The logo simply closes the activity.
            binding.logoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            binding.webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                    super.onPageStarted(webView, url, favicon);
                    // Updated at the start of every navigation, so isOwnPage judges the page being
                    // loaded rather than the previous one.
                    pageUrl = url;
                }

                @Override
                public void onPageFinished(WebView webView, final String url) {
                    super.onPageFinished(webView, url);
                    hideLoading();
                    pageFinished = true;
                    if (loadFailed) {
                        binding.webContainer.setVisibility(View.VISIBLE);
                    } else {
                        binding.webContainer.setVisibility(View.GONE);
                    }
                    onLoadComplete();
                }

                // Before the first page finishes, http(s) links return super's result and load in
                // the WebView, which covers redirects of the initial URL. Later they open in an
                // external browser. A tel: link dials the rest of the string, so "tel:123" dials
                // "123". Every case except the early http one returns true, so the WebView itself
                // never follows the link.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                    loadFailed = false;
                    if (url.startsWith("http") || url.startsWith("https")) {
                        if (pageFinished) {
                            AppUtils.openBrowser(WebActivity.this, url);
                        } else {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    } else if (url.startsWith("tel:")) {
                        if (!TextUtils.isEmpty(url))
                            CommonUtils.dialPhone(WebActivity.this, url.replace("tel:", ""));
                    }
                    return true;
                }


                @Nullable
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request.getUrl() != null && request.getUrl().toString().contains("static/js/jquery.min.js")) {
                            return new WebResourceResponse("application/x-javascript", "utf-8", getBaseContext().getAssets().open("jquery.min.js"));
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request.getUrl() != null && request.getUrl().toString().contains("static/light7/dist/js/light7-swiper.min.js")) {
                            return new WebResourceResponse("application/x-javascript", "utf-8", getBaseContext().getAssets().open("light7-swiper.min.js"));
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request.getUrl() != null && request.getUrl().toString().contains("static/light7/dist/js/light7.min.js")) {
                            return new WebResourceResponse("application/x-javascript", "utf-8", getBaseContext().getAssets().open("light7.min.js"));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return super.shouldInterceptRequest(view, request);
                }

                @Nullable
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    try {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && url.contains("static/js/jquery.min.js")) {
                            return new WebResourceResponse("application/x-javascript", "utf-8", getBaseContext().getAssets().open("jquery.min.js"));
                        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && url.contains("static/light7/dist/js/light7-swiper.min.js")) {
                            return new WebResourceResponse("application/x-javascript", "utf-8", getBaseContext().getAssets().open("light7-swiper.min.js"));
                        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && url.contains("static/light7/dist/js/light7.min.js")) {
                            return new WebResourceResponse("application/x-javascript", "utf-8", getBaseContext().getAssets().open("light7.min.js"));
                        } else {
                            return super.shouldInterceptRequest(view, url);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return super.shouldInterceptRequest(view, url);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    hideLoading();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return;
                    loadFailed = true;
                    binding.webContainer.setVisibility(View.VISIBLE);
                }

                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    hideLoading();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request.isForMainFrame()) {
                        loadFailed = true;
                        binding.webContainer.setVisibility(View.VISIBLE);
                    }
                    super.onReceivedError(view, request, error);
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    hideLoading();
                    super.onReceivedHttpError(view, request, errorResponse);
                }
            });

            // Both fields are reset before loading, so bridge calls made during the first load are
            // checked against the requested URL and not against a stale value.
            pageFinished = false;
            pageUrl = url;
            binding.webView.setWebChromeClient(chromeClient);
            binding.webView.loadUrl(url);
        } else {
            Toast.makeText(WebActivity.this, "不存在的网站", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Created when the activity is constructed, so it already exists when initData installs it.
     * Script dialogs are answered with no UI: alert is confirmed, while confirm and prompt are
     * cancelled, so confirm() yields false and prompt() yields null.
     */
    WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return true;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            result.cancel();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            result.cancel();
            return true;
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The indicator is dropped at 30 percent so partly loaded content shows. The progress
            // bar still receives every value up to 100.
            if (newProgress >= 30) {
                hideLoading();
            }
            binding.progressBar.setProgress(newProgress);
        }

        @Override
        public void onCloseWindow(WebView view) {

        }
    };

    /**
     * Request code 222 takes the photo path held by TakePhotoHelper rather than anything in the
     * result intent. Request code 333 takes a list of paths from the "file_pic" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 222) {
            String path = TakePhotoHelper.getPhotoPath();
            if (!TextUtils.isEmpty(path)) {
                // The file is decoded only to confirm it is a readable image. The bitmap itself is
                // not used, and sendImagesToJs reads the file again.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    List<String> paths = new ArrayList<>();
                    paths.add(path);
                    sendImagesToJs(paths);
                }
            }
        }

        if (requestCode == 333) {
            if (data != null && data.getSerializableExtra("file_pic") != null) {
                List<String> path = (ArrayList<String>) data.getSerializableExtra("file_pic");
                // The list is forwarded only when it is non-empty and its first entry is non-null.
                // Later entries are not checked here.
                if (path != null && path.size() > 0 && path.get(0) != null) {
                    sendImagesToJs(path);
                }
            }
        }
    }

    /**
     * Base64-encodes each file and skips any that fail to encode. The resulting JSON array becomes
     * the argument of receiveBase64StrData. For example, two paths where one file is unreadable
     * produce a one-element array. JSON string literals are valid JavaScript, so the array needs
     * no further escaping. Any exception is logged and nothing is sent.
     */
    public void sendImagesToJs(List<String> paths) {
        if (paths != null) {
            try {
                int length = paths.size();
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < length; i++) {
                    String value = BitmapUtils.encodeFileToBase64(paths.get(i));
                    if (value != null) jsonArray.put(value);
                }
                String script = "javascript:receiveBase64StrData(" + jsonArray.toString() + ")";
                loadFailed = false;
                binding.webView.loadUrl(script);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onLoadComplete() {

    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history. Only when no earlier page remains does the
        // activity handle it and close.
        if (binding.webView != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Lazily creates the shared client on first use. Later calls from any instance reuse it, and
     * with it its connection pool.
     */
    private static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }


    @Override
    protected void onDestroy() {
        // The WebView is torn down before super.onDestroy runs, while the binding is still usable.
        releaseWebView();
        super.onDestroy();
    }

    /**
     * 移除并销毁WebView
     */
    private void releaseWebView() {
        // Detaches the view from its parent before stopping and destroying it. Any Throwable from
        // destroy is swallowed, so onDestroy still completes.
        if (binding.webView != null) {
            binding.webView.clearHistory();
            if (binding.webView.getParent() != null && binding.webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) binding.webView.getParent()).removeView(binding.webView);
            }
            binding.webView.stopLoading();
            binding.webView.removeAllViews();
            try {
                binding.webView.destroy();
            } catch (Throwable t) {

            }
        }
    }

    private static String origin(String url) {
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getAuthority();
    }

    /**
     * Whether the page shown comes from the app's own H5 or API server, or its help pages' host;
     * only these get the token and open pages or intents through the bridge.
     */
    private boolean isOwnPage() {
        // Exact string comparison of origins, so a different scheme or port counts as a foreign
        // page. A null pageUrl always yields false.
        String page = pageUrl == null ? null : origin(pageUrl);
        return page != null && (page.equals(origin(RemoteServer.getH5Url()))
                || page.equals(origin(RemoteServer.getBaseUrl())) || page.equals("https://app.example"));
    }

    /**
     * Its methods run on a WebView background thread, not the UI thread, which is why camera and
     * script-injection work is posted with runOnUiThread. Only getToken, openWeb, gotoPage,
     * gotoPageWeb and playVideo check isOwnPage. Every other method answers any page.
     */
    private class JsBridge {
        @JavascriptInterface
        public void showToast(String msg) {
            Toast.makeText(WebActivity.this, msg, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public String getDevcode() {
            return "";
        }

        @JavascriptInterface
        public String getToken() {
            // Returns an empty string both for a foreign page and when nobody is logged in, so the
            // page cannot tell these two cases apart.
            if (isOwnPage() && UserRepository.getInstance().getUser() != null) {
                return UserRepository.getInstance().getUser().getToken();
            }
            return "";
        }

        @JavascriptInterface
        public void backPressed() {
            // Closes the whole activity rather than going back in WebView history as the hardware
            // back key does.
            finish();
        }

        @JavascriptInterface
        public void openWeb(String url) {
            if (!isOwnPage()) return;
            // Opens the URL in a new WebActivity on top of this one, with the bottom toolbar and
            // no title.
            WebActivity.startWebActivity(WebActivity.this, url);
        }

        @JavascriptInterface
        public void payOrder(String order) {
            // The order string from the page is passed unchanged to the payment screen under
            // "const.KEY".
            Intent intent = new Intent(WebActivity.this, PayTypeActivity.class);
            intent.putExtra("const.KEY", order);
            startActivity(intent);
        }

        @JavascriptInterface
        public void logout() {
            // The stored user is cleared before the login screen starts, and this activity closes
            // afterwards so it is not left on the back stack.
            UserRepository.getInstance().clearUser();
            Intent intent = new Intent(WebActivity.this, LoginActivity.class);
            intent.putExtra("const.bool", true);
            startActivity(intent);
            finish();
        }

        @JavascriptInterface
        public void gotoPage(String action) {
            if (!isOwnPage()) return;
            // Builds an implicit intent from the action string alone, so whichever app or screen
            // registers that action is started.
            Intent intent = new Intent();
            intent.setAction(action);
            startActivity(intent);
        }

        @JavascriptInterface
        public void gotoPageWeb(String url) {
            if (!isOwnPage()) return;
            try {
                Uri uri = Uri.parse(url);
                // Any URI the page supplies is opened with ACTION_VIEW. Failures go to showMsg,
                // which only logs, so the user sees nothing.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                showMsg("打开失败");
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void gotoPurchase(String id) {
            OfferListActivity.start(WebActivity.this, id);
        }

        @JavascriptInterface
        public void gotoPurchaseDetail(String id) {
            EnquiryOrderDetailActivity.start(WebActivity.this, id);
        }

        @JavascriptInterface
        public void gotoOfferDetail(String id) {
            MyPostOfferActivity.start(WebActivity.this, id);
        }

        /**
         * oe码搜索
         */
        @JavascriptInterface
        public void gotoOESearch(String id) {
            OEActivity.start(WebActivity.this, id);
        }

        /**
         * vin码搜索
         */
        @JavascriptInterface
        public void gotoVinSearch(String id) {
            VINActivity.start(WebActivity.this, id);
        }

        /**
         * 打开首页
         */
        @JavascriptInterface
        public void gotoMain() {
            Intent startMain = new Intent(WebActivity.this, MainActivity.class);
            startActivity(startMain);
        }

        /**
         * 进入到超级店
         */
        @JavascriptInterface
        public void toSuper(String pjlFac) {
            // An empty web argument means openSuperShop adds no "web" entry to the intent map.
            openSuperShop(pjlFac, "");
        }

        /**
         * 加入到超级店
         */
        @JavascriptInterface
        public void joinSuperUser(String pjlFac) {
            // A non-empty web argument makes openSuperShop add "web" = "0" to the intent map.
            openSuperShop(pjlFac, "0");
        }

        /**
         * app版本
         */
        @JavascriptInterface
        public String getVersion() {
            return CommonUtils.getVersionName(WebActivity.this);
        }

        /**
         * 拍照
         */
        @JavascriptInterface
        public void takePhoto() {
            // The permission request must run on the UI thread because RxPermissions attaches to
            // the activity. RxPermissions emits true only when all requested permissions are
            // granted, and only then does the camera start. Page script picks among these
            // overloads by the number of arguments it passes.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new RxPermissions(WebActivity.this).request(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                TakePhotoHelper.startTakePhoto(WebActivity.this);
                            }
                        }
                    });
                }
            });
        }

        /**
         * 拍照
         */
        @JavascriptInterface
        public void takePhoto(final String max_file_size) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This overload and the next ask only for write-storage and camera
                    // permissions, without read-storage.
                    new RxPermissions(WebActivity.this).request(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                TakePhotoHelper.startTakePhoto(WebActivity.this, max_file_size);
                            }
                        }
                    });
                }
            });
        }

        /**
         * 拍照
         */
        @JavascriptInterface
        public void takePhoto(final String max_file_size, final int file_num) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new RxPermissions(WebActivity.this).request(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                TakePhotoHelper.startTakePhoto(WebActivity.this, max_file_size, file_num);
                            }
                        }
                    });
                }
            });
        }

        /**
         * 拍照
         */
        @JavascriptInterface
        public void takePhoto(final String max_file_size, final int width, final int height) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same permission set as the no-argument overload. The page also supplies the
                    // size limit and target dimensions.
                    new RxPermissions(WebActivity.this).request(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                TakePhotoHelper.startTakePhotoWithSize(WebActivity.this, max_file_size, width, height);
                            }
                        }
                    });
                }
            });
        }

        /**
         * 安卓版本
         */
        @JavascriptInterface
        public String getAndroidVersion() {
            return TakePhotoHelper.getOsVersion();
        }

        /**
         * 设备号
         */
        @JavascriptInterface
        public String getAndroidImei() {
            return CommonUtils.getDeviceId(WebActivity.this);
        }

        @JavascriptInterface
        public void showMsg(String msg) {
            // Only writes to the log under the "msg" tag; nothing appears on screen.
            Log.i("msg", msg);
        }

        /**
         * 号码报价
         */
        @JavascriptInterface
        public void gotoNumberPurchase(String number, String brand) {
            NewOrderActivity.start(WebActivity.this, number, brand);
        }

        /**
         * 切换键盘
         */
        @JavascriptInterface
        public void showAndHideInputMethod() {
            CommonUtils.toggleKeyboard();
        }

        @JavascriptInterface
        public void test(String msg) {
        }

        /**
         * Calls receiveGetData() on the page before the request starts. params is appended
         * unchanged, and "&version=" plus the app version always follows, so url is expected to
         * already contain a query. For example, url "…/api?a=1" with params "&b=2" becomes
         * "…/api?a=1&b=2&version=<name>". The literal "undefined", which is what a missing
         * argument arrives as, counts as no params. The call is asynchronous.
         */
        @JavascriptInterface
        public void getJson(String url, String params) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.webView.loadUrl("javascript:receiveGetData()");
                }
            });
            OkHttpClient client = getHttpClient();
            if (!TextUtils.isEmpty(params) && !TextUtils.equals(params, "undefined")) {
                url += params;
            }
            url += "&version=" + CommonUtils.getVersionName(App.getAppContext());
            Request request = new Request.Builder().url(url).addHeader("Content-Encoding", "gzip").get().build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    call.cancel();
                    notifyTokenInvalid();
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    try {
                        // This callback runs on an OkHttp thread, so every script injection below
                        // is posted to the UI thread.
                        String string = response.body().string();
                        if (!TextUtils.isEmpty(string)) {
                            Bean bean = new Gson().fromJson(string, Bean.class);
                            // The "apitoken" code triggers a token refresh. The page receives the
                            // error payload only once the refresh succeeds, and the data itself is
                            // not requested again.
                            if (TextUtils.equals("apitoken", bean.getCode())) {
                                refreshToken(WebActivity.this);
                            } else {
                                final String jsonString;
                                // Only a successful response flagged with encry == 1 is decrypted.
                                // Any other response is passed to the page as the raw body text.
                                if (bean.isStatus() && bean.getEncry() == 1) {
                                    jsonString = decryptToJson(bean);
                                } else {
                                    jsonString = string;
                                }
                                if (TextUtils.isEmpty(jsonString)) {
                                    notifyTokenInvalid();
                                    return;
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The JSON text is placed directly in the call, where it
                                        // works as an object literal argument.
                                        String script = "javascript:receiveJsonData(" + jsonString + ")";
                                        loadFailed = false;
                                        binding.webView.loadUrl(script);
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        notifyTokenInvalid();
                    }
                }
            });
        }

        /**
         * When no user is logged in, the stored token preference is cleared before being read back
         * as the decoding key. The decoded text is wrapped as {"status":"true","data":…,"code":…}.
         * Here status is the string "true", unlike the boolean false in the error payload. If the
         * decoded value is neither an object nor an array, no "data" key is added. Any exception
         * returns "", which getJson turns into the error payload.
         */
        private String decryptToJson(Bean bean) {
            try {
                if (UserRepository.getInstance().getUser() == null) {
                    PrefsUtils.putPreference(App.getAppContext(), "token", "");
                }
                String token = (String) PrefsUtils.getPreference(App.getAppContext(), "token", "");
                String response_data = TextCodec.decode((String) bean.getData(), token);
                Object json = new JSONTokener(response_data).nextValue();
                JSONObject result_json = new JSONObject();
                result_json.put("status", "" + bean.isStatus());
                if (json instanceof JSONObject) {
                    JSONObject object = new JSONObject(response_data);
                    result_json.put("data", object);
                } else if (json instanceof JSONArray) {
                    JSONArray array = new JSONArray(response_data);
                    result_json.put("data", array);
                }
                result_json.put("code", bean.getCode());
                return result_json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @JavascriptInterface
        public void call(String phoneNumber) {
            // Dials the number for any page, without the isOwnPage check.
            CommonUtils.dialPhone(WebActivity.this, phoneNumber);
        }

        @JavascriptInterface
        public void playVideo(String videoPath) {
            if (!isOwnPage()) return;
            Intent intent = new Intent();
            // The URI from the page is paired with a generic video type, so any app that handles
            // video may pick it up.
            intent.setDataAndType(Uri.parse(videoPath), "video/*");
            startActivity(intent);
        }

        @JavascriptInterface
        public void getApi(String url, String function, String params, String flag) {
        }

        @JavascriptInterface
        public void startQQChat(String QQ) {
            CommonUtils.openQq(WebActivity.this, QQ);
        }

        @JavascriptInterface
        public void immsgUser(String userId) {
            ChatActivity.start(WebActivity.this, userId, "", null);
        }

        @JavascriptInterface
        public String getFrom() {
            // Returns a fixed identifier that lets the page know it is running inside this app.
            return "PJLAND";
        }

    }

    /**
     * 刷新Token
     */
    private void refreshToken(final BaseActivity activity) {
        // Asks the server for a new token using the stored "unitag" value and an empty token. On
        // success it saves the token and its begin and end times to preferences. It also saves a
        // new user record that keeps only the previous user name, so other fields of the old user
        // are not carried over. Finally it sends the page the error payload and a retry toast. On
        // failure it shows the same toast and then defers to TObserver.
        String devCode = (String) PrefsUtils.getPreference(activity, "unitag", "");
        Map<String, String> map = new HashMap<>();
        map.put("unitag", devCode);
        map.put("token", "");
        RemoteServer.get().buildToken(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Unitag>>(activity) {

                    @Override
                    public void onSuccess(Bean<Unitag> unitagBean) {
                        PrefsUtils.putPreference(activity, "token", unitagBean.getData().getToken());
                        PrefsUtils.putPreference(activity, "token_begin_time", unitagBean.getData().getBtime());
                        PrefsUtils.putPreference(activity, "token_end_time", unitagBean.getData().getEtime());
                        UserDaos userDaos = new UserDaos();
                        userDaos.setLogin_token(unitagBean.getData().getToken());
                        userDaos.setToken(unitagBean.getData().getToken());
                        userDaos.setU_id("" + unitagBean.getData().getUid());
                        if (UserRepository.getInstance().getUser() != null && !TextUtils.isEmpty(UserRepository.getInstance().getUser().getU_name())) {
                            userDaos.setU_name(UserRepository.getInstance().getUser().getU_name());
                        }
                        UserRepository.getInstance().saveUser(userDaos);
                        notifyTokenInvalid();
                        Toast.makeText(App.getAppContext(), "获取数据失败，请重试", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public boolean onFail() {
                        Toast.makeText(App.getAppContext(), "获取数据失败，请重试", Toast.LENGTH_SHORT).show();
                        return super.onFail();
                    }
                });
    }

    /**
     * Sends {"code":404,"status":false} to receiveJsonData. The work is posted to the UI thread
     * because callers include OkHttp callback threads, and WebView calls must run on the UI
     * thread.
     */
    private void notifyTokenInvalid() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code", 404);
                    jsonObject.put("status", false);
                    String script = "javascript:receiveJsonData(" + jsonObject + ")";
                    binding.webView.loadUrl(script);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 开通超级店
     *
     * @param shop
     */
    private void openSuperShop(String shop, String web) {
        // A missing shop id makes the whole call do nothing.
        if (TextUtils.isEmpty(shop)) return;
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(shop)) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("fl_shop_id", shop);
            if (!TextUtils.isEmpty(web)) {
                // The stored value is always "0" whenever web is non-empty, whatever web actually
                // contains.
                hashMap.put("web", "0");
            }
            IntentMapUtils.putMapInIntent(intent, hashMap);
            intent.setClass(WebActivity.this, SuperShopActivity.class);
        }
        // NEW_TASK is added to the intent before starting the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
