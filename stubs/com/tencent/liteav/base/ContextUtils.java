/* Stand-in for LiteAV's ContextUtils (com.tencent.liteav, the TRTC SDK with native libraries, not served): the application context, which the IM kit holds once it is started. */
package com.tencent.liteav.base;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class ContextUtils {
    public static Context getApplicationContext() {
        return TUIKit.getAppContext();
    }
}
