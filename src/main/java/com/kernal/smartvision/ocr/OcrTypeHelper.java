/*
 * Maps a recognition type and a screen orientation to an engine template ID and a scan frame given
 * as fractions of the view. RectFindView turns those fractions into pixels.
 */
package com.kernal.smartvision.ocr;

/**
 * 识别类型对应的扫描框：位置与大小是屏幕宽高的比例，ocrId 是识别引擎的模板。
 * 类型 1 为VIN码，2 为车窗VIN码；model 1 为竖屏，其他为横屏。
 */
public class OcrTypeHelper {
    public int ocrType;
    public int model;
    public String ocrId;
    public float leftPointX;
    public float leftPointY;
    public float width;
    public float height;

    public OcrTypeHelper(int ocrType, int model) {
        this.ocrType = ocrType;
        this.model = model;
        // Fills the fields at once, so a new instance is ready to read.
        getOcr();
    }

    /**
     * 按类型与方向填入扫描框
     */
    public OcrTypeHelper getOcr() {
        boolean portrait = model == 1;
        // Any type other than 2, including the unset 0, gets the VIN frame; the portrait VIN frame
        // spans x 0.1 to 0.9 and y 0.35 to 0.45.
        if (ocrType == 2) {
            ocrId = "SV_ID_VIN_CARWINDOW";
            leftPointX = portrait ? 0.05f : 0.1f;
            leftPointY = portrait ? 0.3f : 0.35f;
            width = portrait ? 0.9f : 0.8f;
            height = portrait ? 0.12f : 0.2f;
        } else {
            ocrId = "SV_ID_VIN_MOBILE";
            leftPointX = portrait ? 0.1f : 0.15f;
            leftPointY = portrait ? 0.35f : 0.4f;
            width = portrait ? 0.8f : 0.7f;
            height = portrait ? 0.1f : 0.15f;
        }
        return this;
    }
}
