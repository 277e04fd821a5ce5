/*
 * Extends BaseActivity with a layout id of 0 and an empty initData.
 */
package com.belretro.pjl.activity.message;

import com.belretro.pjl.base.BaseActivity;

public class RemaiKeySearch extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }
}
