package com.belretro.pjl.utils;

import android.content.Intent;

import androidx.core.content.FileProvider;

import com.belretro.binding.App;

import java.io.File;

public class IntentUtils {

    /**
     * Intent that installs a downloaded APK, shared through the FileProvider registered under
     * authority; newTask lets it start from a non-activity context.
     */
    public static Intent getFileIntent(File file, String authority, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(App.getAppContext(), authority, file),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
