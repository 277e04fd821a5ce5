/*
 * Builds its whole view as a ProfileLayout in code, ignoring the inflater and container, and keeps
 * it so that onResume can refresh its notification state.
 */
package com.belretro.pjl.im.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.tim.uikit.base.BaseFragment;

/**
 * The "me" tab of the IM home: the own IM settings panel.
 */
public class ProfileFragment extends BaseFragment {
    private ProfileLayout profileLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        profileLayout = new ProfileLayout(getActivity());
        return profileLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so the panel re-reads the notification
        // state each time the tab comes back into view.
        profileLayout.refreshNotifyState();
    }
}
