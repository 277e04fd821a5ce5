/*
 * Shared, mutable photo settings and folder paths read by BitmapUtils and TakePhotoHelper; width
 * and height are overwritten by TakePhotoHelper whenever a nonzero size is passed.
 */
package com.selnovio.takephoto;

import android.os.Environment;

import java.io.File;

public class PhotoConfig {
    public static int width = 800;//编码前图片缩放的最大宽度
    public static int height = 800;
    /** 拍照裁切后保存前的缩放比例，1 为原大小 */
    public static float photoSize = 1f;


    //默认的系统照相带回的图片存放目录
    public static final String picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/";
    public static final String saveDir = StorageUtils2.getPicturesDir() + File.separator + "pjl" + File.separator;
}
