/* Stand-in for TUIKit's BaseFragment (com.tencent.qcloud.tim.uikit, not served): the platform fragment that the kit's screens extend. */
package com.tencent.qcloud.tim.uikit.base;

import android.app.Fragment;

public class BaseFragment extends Fragment {
}
