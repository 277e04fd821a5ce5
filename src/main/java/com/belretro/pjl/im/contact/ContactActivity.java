/*
 * Hosts the contact layout and routes taps on its list to the related screens. initData sets the
 * status bar and calls initContactLayout, which hooks the title bar's right icon to a popup menu,
 * list item clicks to screen launches and the left button to finish. onResume calls initDefault on
 * the layout each time the screen returns.
 */
package com.belretro.pjl.im.contact;

import android.content.Intent;
import android.view.View;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityContactBinding;
import com.belretro.pjl.im.utils.ImLog;
import com.belretro.pjl.im.menu.ContactPopupMenu;

public class ContactActivity extends BaseActivity<ActivityContactBinding> {
    private static final String TAG = ContactFragment.class.getSimpleName();
    private ContactPopupMenu contactMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initContactLayout();
    }

    private void initContactLayout() {
        contactMenu = new ContactPopupMenu(this, binding.contactLayout.getTitleBar(), 1);
        binding.contactLayout.getTitleBar().getRightIcon().setVisibility(View.VISIBLE);
        binding.contactLayout.getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same right icon both opens and closes the popup, depending on whether it is
                // currently showing.
                if (contactMenu.isShowing()) {
                    contactMenu.hide();
                } else {
                    contactMenu.show();
                }
            }
        });
        binding.contactLayout.getContactListView().setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contact) {
                // Routing uses the position alone: rows 0, 1 and 2 open the new-friend, group and
                // blacklist screens without reading contact, and every later row opens
                // FriendProfileActivity with the tapped contact under the "content" extra.
                if (position == 0) {
                    Intent intent = new Intent(App.getAppContext(), NewFriendActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed because each launch goes through the
                    // application context instead of an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getAppContext().startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(App.getAppContext(), GroupListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getAppContext().startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(App.getAppContext(), BlackListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getAppContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(App.getAppContext(), FriendProfileActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("content", contact);
                    App.getAppContext().startActivity(intent);
                }
            }
        });
        binding.contactLayout.getTitleBar().getLeftGroup().setVisibility(View.VISIBLE);
        binding.contactLayout.getTitleBar().setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showDefaultState() {
        binding.contactLayout.initDefault();
    }

    @Override
    public void onResume() {
        super.onResume();
        ImLog.info(TAG, "onResume");
        // Re-initialising on every resume puts the layout back in its default state when returning
        // from the screens launched above.
        showDefaultState();
    }
}
