/*
 * Shows the advantages text from the ZsInfo that newInstance puts into the arguments under
 * "zsInfo". initView renders zsl_youshi as HTML in the web view, or hides the web view and shows
 * the empty view when the text is null or empty. applyHeight takes two heights and sets the larger
 * as the root's minimum height.
 */
package com.belretro.pjl.activity.shop.join.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.ZsInfo;
import com.belretro.pjl.databinding.FragmentYouShiBinding;

/**
 * 招商优势: the advantages of joining (zsl_youshi).
 */
public class YouShiFragment extends BaseFragment<FragmentYouShiBinding> {

    public static YouShiFragment newInstance(ZsInfo zsInfo) {
        YouShiFragment fragment = new YouShiFragment();
        Bundle args = new Bundle();
        args.putSerializable("zsInfo", zsInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_you_shi;
    }

    @Override
    protected void initView() {
        // Missing arguments or a missing entry fall through to the empty view without throwing.
        ZsInfo zsInfo = getArguments() == null ? null : (ZsInfo) getArguments().getSerializable("zsInfo");
        String text = zsInfo == null ? null : zsInfo.getZsl_youshi();
        if (TextUtils.isEmpty(text)) {
            binding.webview.setVisibility(View.GONE);
            binding.empty.setVisibility(View.VISIBLE);
        } else {
            // Loaded as HTML with no base URL, decoded as UTF-8.
            binding.webview.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        }
    }

    /**
     * Keeps the page at least as tall as the pager measured it.
     */
    public void applyHeight(int newHeight, int height) {
        // Does nothing until the view exists; otherwise the larger height wins, e.g. 800 and 1200
        // give a minimum of 1200.
        if (binding != null) {
            binding.getRoot().setMinimumHeight(Math.max(newHeight, height));
        }
    }
}
