/*
 * Uses the IM kit's contact list as this fragment's view, with a title-bar icon that toggles a
 * ContactPopupMenu and row clicks that open the matching screen.
 */
package com.belretro.pjl.im.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belretro.pjl.im.menu.ContactPopupMenu;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactLayout;

/**
 * The contacts tab of the IM home: the same list and routing as ContactActivity (rows 0-2 new
 * friends, groups, blacklist; the others a friend's profile).
 */
public class ContactFragment extends BaseFragment {
    private ContactLayout contactLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contactLayout = new ContactLayout(getActivity());
        final ContactPopupMenu menu = new ContactPopupMenu(getActivity(), contactLayout.getTitleBar(), 1);
        // The left group is hidden and the right icon is shown; each click on the icon opens or
        // closes the menu.
        contactLayout.getTitleBar().getLeftGroup().setVisibility(View.INVISIBLE);
        contactLayout.getTitleBar().getRightIcon().setVisibility(View.VISIBLE);
        contactLayout.getTitleBar().setOnRightClickListener(v -> {
            if (menu.isShowing()) {
                menu.dismiss();
            } else {
                menu.show();
            }
        });
        contactLayout.getContactListView().setOnItemClickListener((position, contact) -> {
            Class<?> target = position == 0 ? NewFriendActivity.class : position == 1 ? GroupListActivity.class
                    : position == 2 ? BlackListActivity.class : FriendProfileActivity.class;
            Intent intent = new Intent(getActivity(), target);
            // Only rows past the first three carry the contact, which FriendProfileActivity reads
            // from "content".
            if (position > 2) {
                intent.putExtra("content", contact);
            }
            startActivity(intent);
        });
        return contactLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // initDefault runs on every resume, so the list is reloaded when returning from the
        // screens opened here.
        contactLayout.initDefault();
    }
}
