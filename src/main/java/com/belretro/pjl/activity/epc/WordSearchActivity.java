/*
 * Reads the search keyword ("const.KEY"), title ("const.string") and subtitle ("const.string1")
 * from the launching intent into fields; a missing extra leaves its field null.
 */
package com.belretro.pjl.activity.epc;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityWordSearchBinding;

public class WordSearchActivity extends BaseActivity<ActivityWordSearchBinding> {

private String title;
private String subtitle;
private String keyword;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            keyword = getIntent().getStringExtra("const.KEY");
            title = getIntent().getStringExtra("const.string");
            subtitle = getIntent().getStringExtra("const.string1");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_search;
    }
}
