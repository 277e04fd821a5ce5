/*
 * Shows a product description in a WebView. newInstance packs an ItemDes and a parameter map into
 * the arguments, with the map wrapped in a ParamsHolder so it can be stored as Serializable.
 * initView reads the ItemDes back, configures the WebView and loads a fixed description page,
 * passing the item's pro_id as the proId query parameter. The "map" entry is stored, but nothing
 * here reads it back. onDestroy tears the WebView down before the base class's own onDestroy runs.
 */
package com.belretro.pjl.activity.epc.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.ItemDes;
import com.belretro.pjl.databinding.FragmentEpcDetailBinding;
import com.belretro.pjl.utils.ParamsHolder;

import java.util.Map;

/**
 * 功能描述：以网页显示配件描述详情
 */
public class EpDetailFragment extends BaseFragment<FragmentEpcDetailBinding> {

    private ItemDes itemDes;

    /**
     * itemDes should be non-null, because initView builds the page address from its getPro_id.
     */
    public static EpDetailFragment newInstance(ItemDes itemDes, Map<String, Object> map) {

        EpDetailFragment epDetailFragment = new EpDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("itemDes", itemDes);
        ParamsHolder paramsHolder = new ParamsHolder();
        paramsHolder.setMap(map);
        bundle.putSerializable("map", paramsHolder);
        epDetailFragment.setArguments(bundle);
        return epDetailFragment;
    }

    @Override
    protected void initView() {
        // The order matters: itemDes must be read before the address is built, and the settings
        // applied before loadUrl so they govern the first load.
        readArguments();
        configWebSettings();
        binding.webview.loadUrl("https://www.epc-parts.example/item/desinfo?proId=" + itemDes.getPro_id());
    }

    private void readArguments() {
        if (getArguments() != null) {
            // Read with Bundle.get and cast, so the entry must be the ItemDes stored by
            // newInstance.
            itemDes = (ItemDes) getArguments().get("itemDes");
        }
    }

    private void configWebSettings() {
        WebSettings webSettings = binding.webview.getSettings();
        //设置html与屏幕适配
        webSettings.setUseWideViewPort(true);
        //是否为overview模式显示（全屏）
        webSettings.setLoadWithOverviewMode(true);
        //设置渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //开启DOM Storage
        webSettings.setDomStorageEnabled(true);
        //设置单列显示
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //开启硬件加速
        if (binding.webview.isHardwareAccelerated()) {
            // A hardware layer is used only when the view is already hardware-accelerated.
            // Otherwise the default layer type is kept.
            binding.webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //不阻止加载网络图片
        webSettings.setBlockNetworkImage(false);
        // JavaScript is turned on so scripts on the description page can run.
        binding.webview.getSettings().setJavaScriptEnabled(true);
        //允许JS自动打开窗口
        binding.webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //是否允许访问文件
        binding.webview.getSettings().setAllowFileAccess(true);
        //是否允许通过file url加载的Javascript读取本地文件，默认值 false
        binding.webview.getSettings().setAllowFileAccessFromFileURLs(false);
        //是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)，默认值 false
        binding.webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        //是否允许访问Content Provider的资源，默认值 true
        binding.webview.getSettings().setAllowContentAccess(true);
        //是否允许html的对象的存储接口，Local Storage和数据库，默认值为false
        binding.webview.getSettings().setDomStorageEnabled(true);
        // Web database storage is enabled alongside DOM storage, while the application cache stays
        // off.
        binding.webview.getSettings().setDatabaseEnabled(true);
        binding.webview.getSettings().setAppCacheEnabled(false);
        //优先使用缓存，无缓存时从网络加载
        binding.webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // setMixedContentMode exists only from API 21. Compatibility mode lets a secure page load
        // some insecure subresources such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    public void onDestroy() {
        // Release runs before super.onDestroy, so binding and the WebView are still reachable
        // while they are torn down.
        releaseWebView();
        super.onDestroy();
    }

    private void releaseWebView() {
        if (binding.webview != null) {
            binding.webview.clearCache(true);
            binding.webview.clearHistory();
            if (binding.webview.getParent() != null && binding.webview.getParent() instanceof ViewGroup)
                ((ViewGroup) binding.webview.getParent()).removeView(binding.webview);
            binding.webview.stopLoading();
            binding.webview.removeAllViews();
            // Any Throwable from destroy is swallowed, so onDestroy still goes on to call
            // super.onDestroy.
            try {
                binding.webview.destroy();
            } catch (Throwable release) {
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_epc_detail;
    }


}
