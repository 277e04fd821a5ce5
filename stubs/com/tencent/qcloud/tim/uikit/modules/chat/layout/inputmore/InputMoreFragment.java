/* Stand-in for TUIKit's InputMoreFragment (com.tencent.qcloud.tim.uikit, not served): the input's "more" panel; here the panel is the photo button itself, so the fragment holds no view. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore;

import android.app.Fragment;

public class InputMoreFragment extends Fragment {
}
