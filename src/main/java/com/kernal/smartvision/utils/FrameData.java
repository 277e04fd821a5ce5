/*
 * Bundles one camera preview frame's bytes with its preview size, rotation, orientation and
 * recognition template, as plain public fields.
 */
package com.kernal.smartvision.utils;

import android.hardware.Camera;

import com.kernal.smartvisionocr.utils.TemplateConfig;

/**
 * 交给识别线程的一帧预览数据
 */
public class FrameData {
    public byte[] data;
    /** 界面刚重新布局，识别区域需要重新设置 */
    public boolean refresh;
    public boolean landscape;
    public int rotation;
    public int templateIndex;
    public TemplateConfig template;
    public Camera.Size previewSize;
}
