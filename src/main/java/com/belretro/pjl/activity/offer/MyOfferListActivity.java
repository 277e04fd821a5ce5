/*
 * Screen for the user's own offer list; it inflates its layout and shows the title bar menu.
 */
package com.belretro.pjl.activity.offer;

import android.view.View;

import com.belretro.pjl.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityMyOfferListBinding;

/**
 * 我的报价单
 */
public class MyOfferListActivity extends BaseActivity<ActivityMyOfferListBinding> {
    int currentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_offer_list;
    }

    @Override
    protected void initData() {
        bind.titleBar.setMenuVisibility(View.VISIBLE);
    }
}
