/*
 * Fills fragment_container with one of two child user screens, chosen by a stored flag each time
 * showUserFragment runs.
 */
package com.belretro.pjl.activity.main.fragment;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.databinding.FragmentCenterBinding;
import com.belretro.pjl.utils.PrefsUtils;

public class UserCenterFragment extends BaseFragment<FragmentCenterBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_center;
    }

    @Override
    protected void initView() {
        showUserFragment();
    }

    public void showUserFragment() {
        // With no stored value the flag defaults to true and shows UserFragment; false shows
        // UserShopFragment. replace removes the current child, and commitAllowingStateLoss lets
        // the swap run even after state has been saved.
        if ((Boolean) PrefsUtils.getPreference(App.getAppContext(), "app_user_msg_style", true))
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, new UserFragment()).
                    commitAllowingStateLoss();
        else
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, new UserShopFragment()).
                    commitAllowingStateLoss();
    }

    public void refresh() {

    }

}
