package com.selnovio.takephoto;

import android.os.Environment;

import java.io.File;

public class PhotoConfig {
    /**
     * Both values are overwritten when TakePhotoHelper is given a non-zero size, and the new value
     * stays for all later encodes.
     */
    public static int width = 800;//编码前图片缩放的最大宽度
    public static int height = 800;


    //默认的系统照相带回的图片存放目录
    public static final String picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/";
    public static final String saveDir = StorageUtils2.getPicturesDir() + File.separator + "pjl" + File.separator;
}
