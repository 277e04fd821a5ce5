/* Stand-in for Baidu Mobads AppActivity (ad SDK, not served): the SDK's landing page, which never opens here, so getActivity() answers none. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class AppActivity extends Activity {

    /** The activity the ad SDK is showing in; the SDK shows nothing here. */
    public static Activity getActivity() {
        return null;
    }
}
