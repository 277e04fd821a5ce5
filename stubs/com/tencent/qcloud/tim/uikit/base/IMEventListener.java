/* Stand-in for TUIKit's IMEventListener (com.tencent.qcloud.tim.uikit, not served): IM events that the app may watch. */
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class IMEventListener {
    public void onNewMessage(V2TIMMessage msg) {
    }
}
