/*
 * Reads the recognition type saved by the settings screen from shared preferences, and returns 0
 * when none is stored.
 */
package com.kernal.smartvision.ocr;

import android.content.Context;

import com.kernal.smartvisionocr.utils.SharedPreferencesHelper;

/**
 * 识别参数：设置界面选定的识别类型，0 表示未设置。
 */
public class OCRConfigParams {
    public static final String KEY_OCR_TYPE = "OcrType";

    public static int getOcrType(Context context) {
        return SharedPreferencesHelper.getInt(context, KEY_OCR_TYPE, 0);
    }
}
