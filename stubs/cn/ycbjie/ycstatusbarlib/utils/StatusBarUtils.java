/* Stand-in for YCStatusBar (cn.ycbjie.ycstatusbarlib): switches the status bar to dark text and icons. */
package cn.ycbjie.ycstatusbarlib.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtils {
    public static void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
