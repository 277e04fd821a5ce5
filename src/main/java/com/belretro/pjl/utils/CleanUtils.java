/*
 * Empties the app's cache folder depth first and leaves the folder itself in place.
 */
package com.belretro.pjl.utils;

import com.belretro.binding.App;

import java.io.File;

public class CleanUtils {

    /**
     * Deletes what earlier versions left in the app's cache folder.
     */
    public static void deleteOldData() {
        deleteContents(App.getAppContext().getCacheDir());
    }

    private static void deleteContents(File dir) {
        // listFiles gives null for a plain file or an unreadable folder, which ends the recursion
        // there. Each folder is emptied before delete is called on it, because File.delete only
        // removes empty folders.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
