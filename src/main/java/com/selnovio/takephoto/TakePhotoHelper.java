/*
 * Starts getting a photo for an activity, either through MyTakePhotoActivity (request code 333) or
 * the system camera (request code 222), and writes shared settings into static fields. The
 * overloads pass defaults down to startTakePhotoWithSize; startTakePhotoWithLimit does the same
 * work and also passes an upper limit. For the camera, the target file path is kept in the static
 * photoPath, so the activity's onActivityResult can read it back through getPhotoPath.
 */
package com.selnovio.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

public class TakePhotoHelper {
    /**
     * Shared by every caller and holding only the latest capture target; a second camera launch
     * before the first result arrives replaces it.
     */
    public static String photoPath = "";// 照相的路径

    /**
     * 拍照 选择模式
     */
    public static void startTakePhoto(Activity activity) {
        startTakePhoto(activity, "local");
    }

    /**
     * 拍照 选择模式
     *
     * @param activity
     * @param scourse  照片来源 local 相册选择  其他值 系统相机
     */
    public static void startTakePhoto(Activity activity, String scourse) {
        // A size of 0 leaves the PhotoConfig limits as they are.
        startTakePhoto(activity, scourse, 0);
    }

    /**
     * 拍照 选择模式
     *
     * @param activity
     * @param scourse  照片来源 local 相册选择  其他值 系统相机
     * @param size     编码前缩放的最大宽高 单位px像素
     */
    public static void startTakePhoto(Activity activity, String scourse, int size) {
        startTakePhotoWithSize(activity, scourse, size, 1);
    }

    public static void startTakePhotoWithSize(Activity activity, String scourse, int size, int num) {
        // A nonzero size changes the shared limits for every later encode, not just this one; e.g.
        // 1024 makes encodeFileToBase64 fit images into 1024x1024 from then on.
        if (size != 0) {
            PhotoConfig.width = size;
            PhotoConfig.height = size;
        }
        // TextUtils.equals accepts null, so a null source takes the camera branch.
        if (TextUtils.equals(scourse, "local")) {
            Intent intent = new Intent();
            intent.putExtra("num", num);
            intent.setClass(activity, MyTakePhotoActivity.class);
            activity.startActivityForResult(intent, 333);
        } else {
            // The file is created empty first so the FileProvider URI points at an existing file;
            // if creation fails, the error is only printed and the camera is still launched.
            photoPath = PhotoConfig.picturesDir + BitmapUtils.getPhotoFileName();
            File file = new File(photoPath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The authority is the package name plus ".provider", which has to match a
            // FileProvider declared by the app with a path covering this folder, or getUriForFile
            // throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera writes the full image to this URI, so the result is
            // read from photoPath rather than from the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(intent, 222);
        }
    }

    /**
     * 拍照 选择模式
     *
     * @param activity
     * @param scourse  照片来源 local 相册选择  其他值 系统相机
     * @param size     编码前缩放的最大宽高 单位px像素
     * @param num      照片选择数量
     * @param most     照片上限
     */
    public static void startTakePhotoWithLimit(Activity activity, String scourse, int size, int num, int most) {
        if (size != 0) {
            PhotoConfig.width = size;
            PhotoConfig.height = size;
        }
        if (TextUtils.equals(scourse, "local")) {
            Intent intent = new Intent();
            intent.putExtra("num", num);
            // Matches startTakePhotoWithSize except that the picker also receives "most".
            intent.putExtra("most", most);
            intent.setClass(activity, MyTakePhotoActivity.class);
            activity.startActivityForResult(intent, 333);
        } else {
            photoPath = PhotoConfig.picturesDir + BitmapUtils.getPhotoFileName();
            File file = new File(photoPath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(intent, 222);
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhotoPath() {
        return photoPath;
    }
}
