/*
 * Shows the joining conditions taken from the ZsInfo stored in the arguments by newInstance under
 * "zsInfo". initView loads zsl_tiaojian into the web view as HTML, or swaps the web view for the
 * empty view when the text is null or empty. applyHeight sets a minimum height on the root once
 * the binding exists.
 */
package com.belretro.pjl.activity.shop.join.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.ZsInfo;
import com.belretro.pjl.databinding.FragmentTiaoJianBinding;

/**
 * 加盟条件: the conditions to join (zsl_tiaojian).
 */
public class TiaoJianFragment extends BaseFragment<FragmentTiaoJianBinding> {

    public static TiaoJianFragment newInstance(ZsInfo zsInfo) {
        TiaoJianFragment fragment = new TiaoJianFragment();
        Bundle args = new Bundle();
        args.putSerializable("zsInfo", zsInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tiao_jian;
    }

    @Override
    protected void initView() {
        // Both a missing arguments bundle and a missing entry end in the empty view.
        ZsInfo zsInfo = getArguments() == null ? null : (ZsInfo) getArguments().getSerializable("zsInfo");
        String text = zsInfo == null ? null : zsInfo.getZsl_tiaojian();
        if (TextUtils.isEmpty(text)) {
            binding.webview.setVisibility(View.GONE);
            binding.empty.setVisibility(View.VISIBLE);
        } else {
            // The HTML is loaded with no base URL and decoded as UTF-8.
            binding.webview.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        }
    }

    /**
     * Keeps the page at least as tall as the pager measured it.
     */
    public void applyHeight(int height) {
        // Calls made before the view exists do nothing, since the binding is still null.
        if (binding != null) {
            binding.getRoot().setMinimumHeight(height);
        }
    }
}
