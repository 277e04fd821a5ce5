/*
 * Holds the developer code that OcrManager passes to the engine at init and on each recognition.
 */
package com.kernal.smartvision.ocr;

/**
 * 识别引擎的开发码。本机没有授权的开发码，引擎据此拒绝识别。
 */
public class Devcode {
    public static String devcode = "";
}
