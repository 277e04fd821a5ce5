/*
 * Runs whenever an activity passes in on resume. It reads the first clipboard item, normalizes it,
 * and checks it against VIN form and the last stored offer. It stores a new match before showing a
 * dialog whose positive button opens VINActivity with that VIN.
 */
package com.belretro.pjl.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.belretro.pjl.activity.vin.VINActivity;

/**
 * Offers to search a VIN that the user copied outside the app. Each copied VIN is offered once:
 * the last one offered is kept under "clipboard_vin".
 */
public class ClipboardDialogManager {
    private static ClipboardDialogManager instance;

    /**
     * Synchronized, so two threads calling it at once cannot create two instances.
     */
    public static synchronized ClipboardDialogManager getInstance() {
        if (instance == null) {
            instance = new ClipboardDialogManager();
        }
        return instance;
    }

    public void checkClipboardOnResume(Activity activity) {
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null || !manager.hasPrimaryClip()) return;
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) return;
        // Trimming and upper-casing let a lower-case VIN copied with spaces around it still match.
        String vin = clip.getItemAt(0).getText().toString().trim().toUpperCase();
        // The VIN must be seventeen characters of digits and capital letters, excluding I, O and
        // Q. A value equal to the stored last offer stops here.
        if (!vin.matches("[A-HJ-NPR-Z0-9]{17}")
                || TextUtils.equals(vin, (String) PrefsUtils.getPreference(activity, "clipboard_vin", ""))) {
            return;
        }
        // The VIN is stored before the dialog shows, so pressing cancel still counts as an offer
        // and the next resume with the same clip stays quiet.
        PrefsUtils.putPreference(activity, "clipboard_vin", vin);
        new AlertDialog.Builder(activity)
                .setMessage("检测到您复制了VIN码：" + vin + "，是否立即查询？")
                .setPositiveButton("立即查询", (dialog, which) -> VINActivity.start(activity, vin))
                .setNegativeButton("取消", null)
                .show();
    }
}
