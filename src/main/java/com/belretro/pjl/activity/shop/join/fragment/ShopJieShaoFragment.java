/*
 * Shows one HTML field of a ZsInfo passed in through the fragment arguments. newInstance stores it
 * as a serializable under "zsInfo", and initView reads it back and loads zsl_des into the web
 * view, or hides the web view and shows the empty view when the text is null or empty. applyHeight
 * lets the owning screen set a minimum height once the binding exists.
 */
package com.belretro.pjl.activity.shop.join.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.ZsInfo;
import com.belretro.pjl.databinding.FragmentShopJieShaoBinding;

/**
 * 招商介绍: the brand's introduction text (zsl_des).
 */
public class ShopJieShaoFragment extends BaseFragment<FragmentShopJieShaoBinding> {

    public static ShopJieShaoFragment newInstance(ZsInfo zsInfo) {
        ShopJieShaoFragment fragment = new ShopJieShaoFragment();
        Bundle args = new Bundle();
        args.putSerializable("zsInfo", zsInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_jie_shao;
    }

    @Override
    protected void initView() {
        // Missing arguments and a missing entry both lead to the empty view rather than an
        // exception.
        ZsInfo zsInfo = getArguments() == null ? null : (ZsInfo) getArguments().getSerializable("zsInfo");
        String text = zsInfo == null ? null : zsInfo.getZsl_des();
        if (TextUtils.isEmpty(text)) {
            binding.webview.setVisibility(View.GONE);
            binding.empty.setVisibility(View.VISIBLE);
        } else {
            // The text is rendered as HTML with no base URL, decoded as UTF-8.
            binding.webview.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        }
    }

    /**
     * Keeps the page at least as tall as the pager measured it.
     */
    public void applyHeight(int height) {
        // Before the view is created the binding is null and the call does nothing.
        if (binding != null) {
            binding.getRoot().setMinimumHeight(height);
        }
    }
}
