/*
 * Shows one article by loading its page into a WebView and, at the same time, fetching the
 * article's detail and its related articles through RemoteServer observables. The page URL is
 * built from the device id, the user id (or 0 when no one is logged in) and the article id. Detail
 * fills the title, source bar, tag and praise widgets; related articles fill a RecyclerView whose
 * section only appears once the content layout is visible. The WebView client keeps two flags,
 * loadError and pageFinished, which decide whether the error layout shows and whether later link
 * taps leave the app.
 */
package com.belretro.pjl.activity.news;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.AboutNewsAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.News;
import com.belretro.pjl.bean.NewsDetail;
import com.belretro.pjl.databinding.ActivityNewsWebBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.FileUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.ShareUtils;
import com.belretro.pjl.utils.StatusBarUtils;
import com.belretro.pjl.utils.ToolbarUtils;
import com.belretro.pjl.view.CusToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsWebViewActivity extends BaseActivity<ActivityNewsWebBinding> implements View.OnClickListener {

    /**
     * Routes link taps and keeps loadError and pageFinished in step with the main-frame load;
     * onPageFinished then uses them to set the visibility of the content, related and error
     * layouts.
     */
    public class NewsWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Any URL not starting with "http" is consumed by returning true, so the WebView never
            // tries to load it; only tel: links do something, dialing what follows the prefix,
            // e.g. "tel:123" dials "123".
            if (!url.startsWith("http") && !url.startsWith("https")) {
                if (url.startsWith("tel:")) {
                    if (!TextUtils.isEmpty(url)) {
                        CommonUtils.dialPhone(NewsWebViewActivity.this, url.replace("tel:", ""));
                    }
                }
                return true;
            }
            // pageFinished is never cleared in this class, so after the first finished load every
            // http(s) navigation started by the page goes out as an ACTION_VIEW intent; before
            // that, the default handling keeps it inside the WebView.
            if (pageFinished) {//页面加载完成后，链接交给外部应用打开
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling aborts the load on any certificate error; the progress indicator is
            // hidden so it does not stay up over the aborted page.
            sslErrorHandler.cancel();
            hideProgress();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideProgress();
            binding.webView.setVisibility(View.VISIBLE);
            pageFinished = true;
            // Runs on every finished page, so each refresh or reload builds and sets a new footer
            // view.
            setupRefreshHeader();
            // Related news may have arrived while the content layout was still hidden, in which
            // case bindRelated left its section hidden; it is shown here once the page is done.
            if (relatedNewsAdapter != null) {
                if (relatedNewsAdapter.getData() != null && relatedNewsAdapter.getData().size() > 0) {
                    binding.relatedNewsLayout.setVisibility(View.VISIBLE);
                }
            }
            // loadError is cleared only by refresh and reload, so an error from an earlier load
            // keeps the error layout up until the user retries.
            if (loadError) {
                binding.errorLayout.setVisibility(View.VISIBLE);
            } else {
                binding.errorLayout.setVisibility(View.GONE);
            }
            binding.contentLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            hideLoading();
            // On M and above, loadError is left to the request-based overload, which can tell
            // main-frame failures apart; on older versions, every error reported here counts.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                loadError = true;
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            hideProgress();
            // Only a main-frame failure sets loadError, so a broken image or script inside the
            // page does not bring up the error layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (request.isForMainFrame()) {
                    loadError = true;
                }
            }

        }
    }

    private String artId;
    private String tag;
    /**
     * Share link for the article: the device id is read once when the class loads, and the article
     * id is appended at each use.
     */
    private static final String DETAIL_URL_PREFIX = "https://articles.example/zx/des?devcode="+CommonUtils.getDeviceId(App.getAppContext())+"&art_id=";
    /**
     * Static, so it is shared by every instance; initData rewrites it with a uid parameter on
     * every create before any load uses it.
     */
    private static String MAIN_URL = "https://articles.example/zx/desmain?devcode="+CommonUtils.getDeviceId(App.getAppContext())+"&art_id=";
    private NewsDetail newsDetail;
    private AboutNewsAdapter relatedNewsAdapter;
    /**
     * List position passed in by the caller and handed back in the praise result.
     */
    private int position;
    /**
     * Timestamped file path fixed when the instance is created; onDestroy deletes it.
     */
    private String sharePicPath = CommonUtils.getStorageDir() + "/PJL/" + System.currentTimeMillis() + "_share.jpeg";
    private boolean loadError=false;
    private boolean pageFinished=false;
    private List<News> relatedNewsList=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_web;
    }

    @Override
    protected void initData() {
        setSwipeDragStyle();
        if (getIntent() != null) {
            // If no article id is passed, loadDetail and loadRelatedNews return early, and the
            // page URL ends in the text "null" through string concatenation.
            artId = getIntent().getStringExtra("const.KEY");
            tag = getIntent().getStringExtra("const.string");
            position = getIntent().getIntExtra("const.int", 0);
        }
        // A logged-in user with a non-empty id is sent as uid; otherwise uid=0 is sent.
        if (UserRepository.getInstance().getUser()!=null && !TextUtils.isEmpty(UserRepository.getInstance().getUser().getU_id())){
            MAIN_URL = "https://articles.example/zx/desmain?devcode="+CommonUtils.getDeviceId(App.getAppContext())+"&uid="+UserRepository.getInstance().getUser().getU_id()+"&art_id=";
        }else{
            MAIN_URL = "https://articles.example/zx/desmain?devcode="+CommonUtils.getDeviceId(App.getAppContext())+"&uid=0&art_id=";
        }

        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        ToolbarUtils.setupToolbar(this, binding.topLayout);

        initWebSettings();

        // The progress indicator is hidden by whichever comes first: progress reaching 30, page
        // finished, a load error, or a failed detail request.
        showProgress();
        loadDetail(artId);
        binding.webView.loadUrl(MAIN_URL + artId);
        loadRelatedNews();

        //分享
        binding.toolbar.setOnShareClickListener(new CusToolbar.OnShareClickListener() {
            @Override
            public void onShareClickListener(View v) {
                // Sharing does nothing until detail has arrived; the first article image is used
                // as the thumbnail, and null is passed when there is none.
                if (null == newsDetail) return;
                String url = null;
                if (newsDetail.getArt_imgs() != null && newsDetail.getArt_imgs().size() > 0) {
                    url = newsDetail.getArt_imgs().get(0);
                }
                ShareUtils.shareSmallImageToQq(NewsWebViewActivity.this, newsDetail.getArt_title(), "", DETAIL_URL_PREFIX + artId, url);
            }
        });

        //加载数据刷新
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing loadError lets onPageFinished hide the error layout unless the new load
                // fails again; the swipe spinner is stopped by bindDetail or by the detail error
                // handler.
                loadError=false;
                loadDetail(artId);
                loadRelatedNews();
                binding.webView.loadUrl(MAIN_URL + artId);
            }
        });

        //重新加载
        binding.reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same three loads as a swipe refresh, started from the error layout's button.
                loadError=false;
                loadDetail(artId);
                loadRelatedNews();
                binding.webView.loadUrl(MAIN_URL + artId);
            }
        });

        //监听滑动改变标题透明度
        binding.sourceBar.setAlpha(0);
        // The source bar starts fully transparent; the scroll listener fades it in and slides it
        // as the title scrolls away.
        setScrollListener();

        binding.wechatShareButton.setOnClickListener(this);
        binding.qqShareButton.setOnClickListener(this);
        binding.momentsShareButton.setOnClickListener(this);

        //去中心页面
        binding.sourceCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs the detail's zc_id, so taps are ignored until detail has loaded.
                if (null == newsDetail) return;
                Intent intent = new Intent(NewsWebViewActivity.this, NewsTopCenterActivity.class);
                intent.putExtra("const.KEY", newsDetail.getZc_id());
                startActivity(intent);
            }
        });

        // The adapter wraps relatedNewsList; nested scrolling is turned off so the list scrolls
        // with the outer scroll view instead of on its own.
        relatedNewsAdapter = new AboutNewsAdapter(relatedNewsList);
        binding.relatedNewsRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.relatedNewsRecycler.setAdapter(relatedNewsAdapter);
        binding.relatedNewsRecycler.setNestedScrollingEnabled(false);
        relatedNewsAdapter.setClickListener(new AboutNewsAdapter.NewsClickListener() {
            @Override
            public void onItemTouch(View v, BaseViewHolder holder, News news, int position) {
                // Marks the item clicked and redraws its row, then opens a new instance of this
                // activity with only the article id, so there the tag is hidden and position
                // defaults to 0.
                if (relatedNewsAdapter.getData()!=null&&relatedNewsAdapter.getData().get(position)!=null){
                    relatedNewsAdapter.getData().get(position).setClick(true);
                    relatedNewsAdapter.notifyItemChanged(position);
                    Intent intent=new Intent();
                    intent.putExtra("const.KEY",relatedNewsAdapter.getData().get(position).getArt_id());
                    intent.setClass(NewsWebViewActivity.this,NewsWebViewActivity.class);
                    startActivity(intent);
                }
            }
        });

        //点赞
        binding.praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                praiseNews();
            }
        });
    }

    /**
     * An empty id sends no request. Success goes to bindDetail; failure shows a toast, stops the
     * refresh spinner and hides progress.
     */
    private void loadDetail(String id) {
        if (TextUtils.isEmpty(id)) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("art_id", id);
        RemoteServer.get().getZiXunDes(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        bindDetail((Bean<NewsDetail>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast2("获取数据失败");
                        binding.swipeRefresh.setRefreshing(false);
                        hideProgress();
                    }
                });
    }

    /**
     * Any detail success hides the error layout; the WebView client sets it again from loadError
     * when a page finishes.
     */
    public void bindDetail(Bean<NewsDetail> bean) {
        binding.swipeRefresh.setRefreshing(false);
        binding.errorLayout.setVisibility(View.GONE);
        showDetail(bean.getData());
    }

    /**
     * Null data returns early and keeps any detail already shown. The parameter shadows the field
     * and is stored at the next step.
     */
    private void showDetail(NewsDetail newsDetail){
        if (newsDetail==null){
            return;
        }
        this.newsDetail=newsDetail;
        binding.titleText.setText(newsDetail.getArt_title());
        binding.barSourceName.setText(newsDetail.getZa_short_name());
        binding.readCount.setText(newsDetail.getArt_read()+"人阅读");
        // The same logo is loaded twice: into the bar with an error fallback, and into the source
        // header with a placeholder. A missing logo hides both views.
        if (!TextUtils.isEmpty(newsDetail.getZa_logo())) {
            Glide.with(this).load(newsDetail.getZa_logo())
                    .apply(new RequestOptions().circleCrop().error(R.drawable.default_noimg))
                    .into(binding.barLogo);
        } else {
            binding.barLogo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(newsDetail.getZa_logo())) {
            Glide.with(this).load(newsDetail.getZa_logo())
                    .apply(new RequestOptions().circleCrop().placeholder(R.drawable.default_noimg))
                    .into(binding.sourceLogo);
        } else {
            binding.sourceLogo.setVisibility(View.GONE);
        }
        binding.sourceName.setText(newsDetail.getZa_short_name());

        //如果有标签就显示
        if (!TextUtils.isEmpty(tag)) {
            // The tag comes only from the launching intent; tapping it opens NewsTagActivity for
            // that tag.
            binding.tagText.setVisibility(View.VISIBLE);
            binding.tagText.setText(tag);
            binding.tagText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("const.KEY", tag);
                    intent.setClass(NewsWebViewActivity.this, NewsTagActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            binding.tagText.setVisibility(View.GONE);
        }

        // Only "1" counts as already praised and gives the red icon; any other value, including
        // null, gives the grey one.
        if (TextUtils.equals(this.newsDetail.getArt_praised(), "1")) {
            binding.praiseIcon.setImageResource(R.drawable.svg_good_red);
        } else {
            binding.praiseIcon.setImageResource(R.drawable.svg_good_99);
        }
        binding.praiseCount.setText(this.newsDetail.getArt_praise());
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.webView.setVisibility(View.VISIBLE);
    }

    //加载相关新闻推荐
    private void loadRelatedNews() {
        // Asks for the first page (page 0) with 10 articles per page that are related to this
        // article.
        if (TextUtils.isEmpty(artId)) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("by_art_id", artId);
        params.put("page", 0);
        params.put("per", 10);
        RemoteServer.get().getZiXun(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        bindRelated((Bean<List<News>>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        binding.relatedNewsLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * An empty or null list hides the section and sets an empty view. Otherwise the section is
     * shown only if the content is already visible (onPageFinished shows it later if not), and
     * setNewData replaces the adapter's list.
     */
    public void bindRelated(Bean<List<News>> bean) {
        List<News> list=bean.getData();
        if (list==null||list.size()==0){
            binding.relatedNewsLayout.setVisibility(View.GONE);
            relatedNewsAdapter.setEmptyView(createEmptyView("暂时没数据"));
        }else{
            if (binding.contentLayout.getVisibility()==View.VISIBLE){
                binding.relatedNewsLayout.setVisibility(View.VISIBLE);
            }
            relatedNewsAdapter.setNewData(list);
        }

    }

    /**
     * Checks run in order: no id, no detail yet, already praised ("1", which shows a toast); only
     * then is the request sent. No onError override is given, so failures are left to TObserver.
     */
    private void praiseNews() {
        if (TextUtils.isEmpty(artId)) return;
        if (newsDetail == null) return;
        if (TextUtils.equals(newsDetail.getArt_praised(), "1")) {
            showToast2("您已经赞过了");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("art_id", artId);
        RemoteServer.get().praiseZiXun(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        bindPraise((Bean<Object>) o);
                    }
                });
    }

    public void bindPraise(Bean<Object> bean) {
        //本地把点赞数加1
        try {
            // For example "12" becomes "13". If the count is not an integer, the count update is
            // skipped, yet the count is redrawn unchanged, the red icon is set and the result is
            // still returned.
            newsDetail.setArt_praised("1");
            int praise = Integer.valueOf(newsDetail.getArt_praise());
            newsDetail.setArt_praise("" + (praise + 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The view is redrawn from the model, so it shows the new count, or the old one if parsing
        // failed.
        binding.praiseCount.setText(newsDetail.getArt_praise());
        binding.praiseIcon.setImageResource(R.drawable.svg_good_red);
        //把列表位置返回给调用页面
        Intent intent = new Intent();
        intent.putExtra("const.int", position);
        // Result code 222 carries the position; the activity is not finished, so the caller
        // receives it when the user leaves.
        setResult(222, intent);
    }

    /**
     * Last translationY applied to the source bar; each slide animation starts from it.
     */
    private float lastTranslationY = 0;

    //设置监听，不断改变透明度
    private void setScrollListener() {
        // View.setOnScrollChangeListener exists only from M on; on earlier versions the bar stays
        // transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                if (null == binding || null == binding.scrollView) {
                    return;
                }
                binding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        try {
                            // Heights are read on each scroll event, so layout changes are picked
                            // up. There are three zones: title still partly visible, the next
                            // toolbar-height band, and past that.
                            int titleHeight = binding.titleText.getHeight();
                            int detailBarHeight = binding.sourceBar.getBottom();
                            int toolbarHeight = binding.toolbar.getHeight();
                            //动画位移相对变化
                            if (scrollY <= titleHeight) {
                                binding.sourceBar.setAlpha(0);
                                // In the first zone the bar is hidden, and its bottom is recorded
                                // as the start for the next slide, without animating.
                                lastTranslationY = detailBarHeight;
                            } else if ((scrollY > titleHeight) && (titleHeight + toolbarHeight >= scrollY)) {
                                int topYPosition = binding.sourceBar.getTop();
                                // Example: titleHeight 100, toolbarHeight 50, scrollY 125 gives
                                // interpolate 0.5 and alpha 0.5; with a top of 40, targetY is 20.
                                float interpolate = 1f * (scrollY - 1f * titleHeight) / toolbarHeight;
                                binding.sourceBar.setAlpha(255 * interpolate / 255);
                                float targetY = topYPosition - interpolate * topYPosition;
                                // A 1 ms animation from the last value moves the bar almost at
                                // once.
                                ObjectAnimator.ofFloat(binding.sourceBar, "translationY", lastTranslationY, targetY).setDuration(1).start();
                                lastTranslationY = targetY;
                            } else {
                                binding.sourceBar.setAlpha(1f);
                                if (lastTranslationY != 0) {
                                    // Past the band the bar is fully opaque and is moved back to
                                    // zero translation, but only if it is not already there.
                                    ObjectAnimator.ofFloat(binding.sourceBar, "translationY", 0).setDuration(1).start();
                                }
                                lastTranslationY = 0;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
            }
        }

    }

    //初始化webSettings
    private void initWebSettings() {
        // Must run before loadUrl, because the WebView and Chrome clients that drive the flags and
        // progress are attached at the end.
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //提高渲染的优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDomStorageEnabled(true);
        //单列布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (binding.webView.isHardwareAccelerated()) {
            // 使用硬件加速层
            binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        //开启JavaScript支持
        binding.webView.getSettings().setJavaScriptEnabled(true);
        //允许JS打开新的窗口
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //不允许访问本地文件
        binding.webView.getSettings().setAllowFileAccess(false);
        //本地文件不能加载其他本地文件
        binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        //不允许被其他文件加载本地文件
        binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        //允许访问ContentProvider
        binding.webView.getSettings().setAllowContentAccess(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setDatabaseEnabled(true);
        binding.webView.getSettings().setAppCacheEnabled(false);
        // Cached responses are used even when they have expired; the network is used only when
        // there is no cache entry.
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //允许https页面加载http资源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        binding.webView.setWebViewClient(new NewsWebViewClient());
        binding.webView.setWebChromeClient(chromeClient);
    }

    /**
     * JS alerts are confirmed and confirms and prompts are cancelled without any dialog, so a
     * confirm returns false and a prompt returns null to the page.
     */
    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {

        }

        public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
            jsResult.confirm();
            return true;
        }

        public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
            jsResult.cancel();
            return true;
        }

        public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
            jsPromptResult.cancel();
            return true;
        }

        @Override
        public void onCloseWindow(WebView webView) {

        }

        @Override
        public boolean onCreateWindow(WebView webView, boolean b, boolean b1, Message message) {
            // Returns true but never hands a WebView to the message.
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Once progress reaches 30, the spinner is hidden and the WebView is shown, before the
            // page has finished.
            if (newProgress >= 30) {
                hideProgress();
                binding.webView.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Ignored until detail has loaded and an article id exists. Each case shares the same
        // title, link and first image, and the two chat cases differ only in the scene constant.
        if (newsDetail == null) {
            return;
        }
        if (TextUtils.isEmpty(artId)) return;
        String url = null;
        if (newsDetail.getArt_imgs() != null && newsDetail.getArt_imgs().size() > 0) {
            url = newsDetail.getArt_imgs().get(0);
        }
        switch (v.getId()) {
            case R.id.wechat_share_button:
                ShareUtils.shareToWeixinScene(this, newsDetail.getArt_title(),
                        "", DETAIL_URL_PREFIX + artId, url, ShareUtils.sceneSession);
                break;
            case R.id.moments_share_button:
                ShareUtils.shareToWeixinScene(this, newsDetail.getArt_title(),
                        "", DETAIL_URL_PREFIX + artId, url, ShareUtils.sceneTimeline);
                break;
            case R.id.qq_share_button:
                ShareUtils.shareSmallImageToQq(this, newsDetail.getArt_title(),
                        "", DETAIL_URL_PREFIX + artId, url);
                break;
            case R.id.system_share:
                // Text sharing puts the title and link on two lines.
                ShareUtils.shareTextIntent(this, newsDetail.getArt_title(),
                        "2", (newsDetail.getArt_title() + "\n" + DETAIL_URL_PREFIX + artId));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before the base class is destroyed, and the share file path is
        // removed.
        releaseWebView();
        FileUtils.deleteFile(sharePicPath);
        super.onDestroy();
    }

    private void releaseWebView() {
        // Order: clear cache and history, detach from the parent, stop loading, drop child views,
        // then destroy; any throwable from destroy is swallowed.
        if (binding.webView != null) {
            binding.webView.clearCache(true);
            binding.webView.clearHistory();
            if (binding.webView.getParent() != null && binding.webView.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) binding.webView.getParent();
                parent.removeView(binding.webView);
            }
            binding.webView.stopLoading();
            binding.webView.removeAllViews();
            try {
                binding.webView.destroy();
            } catch (Throwable ex) {
            }
        }
    }

    private void setupRefreshHeader() {
        // Installs a ClassicsHeader as the refresh footer with auto load-more turned off; its
        // close callback finishes the activity.
        binding.refreshLayout.setEnableAutoLoadMore(false);
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        binding.refreshLayout.setRefreshFooter(classicsHeader);
        //给顶部刷新栏添加点击关闭的回调
        classicsHeader.setmOnCloseListener(new ClassicsHeader.CloseListener() {
            @Override
            public void onClose() {
                NewsWebViewActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Hides the progress indicator before the default back handling.
        hideProgress();
        super.onBackPressed();
    }
}
