/* Stand-in for the QQ Connect SDK (com.tencent.tauth), a sign-in/share service that can't be had here: QQ is not installed. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Without QQ on the device the share fails at once, as the SDK reports it. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-6, "QQ is not installed", null));
    }
}
