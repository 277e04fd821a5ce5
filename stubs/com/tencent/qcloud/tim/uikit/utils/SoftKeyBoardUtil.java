/* Stand-in for TUIKit's SoftKeyBoardUtil (com.tencent.qcloud.tim.uikit, not served): hides the soft keyboard. */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class SoftKeyBoardUtil {
    public static void hideKeyBoard(IBinder token) {
        InputMethodManager manager = (InputMethodManager) TUIKit.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && token != null) {
            manager.hideSoftInputFromWindow(token, 0);
        }
    }
}
