/* Stand-in for TUIKit's FaceManager (com.tencent.qcloud.tim.uikit, not served): shows message text; the app ships no emoji set, so emoji codes stay as typed. */
package com.tencent.qcloud.tim.uikit.component.face;

import android.widget.TextView;

public class FaceManager {
    public static void handlerEmojiText(TextView textView, String content, boolean typing) {
        textView.setText(content);
    }
}
