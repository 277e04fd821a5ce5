/*
 * Shows the add-group list layout with a light status bar, and its title's left button closes the
 * screen.
 */
package com.belretro.pjl.im.profile;

import android.view.View;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityAddGroupListBinding;

public class AddGroupListActivity extends BaseActivity<ActivityAddGroupListBinding> {

    @Override
    protected void initData() {
        // Switches the status bar icons to the dark style used over light backgrounds.
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        binding.title.setOnLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.title.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }

        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_group_list;
    }


}
