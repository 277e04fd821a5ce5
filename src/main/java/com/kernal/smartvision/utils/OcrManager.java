/*
 * Drives the recognition engine through a binder. initOcr creates the binder and checks the
 * developer code; recognize turns a FrameData into a region of interest, runs the engine and, on
 * success, saves the frame as a JPEG; release drops the binder. Error state lives in the public
 * fields, so callers read errorCode after a null result. initOcr must run before recognize, which
 * otherwise returns null.
 */
package com.kernal.smartvision.utils;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;

import com.kernal.smartvision.ocr.Devcode;
import com.kernal.smartvisionocr.RecogService;
import com.kernal.smartvisionocr.utils.TemplateConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 识别类：初始化识别引擎，按模板识别预览帧，保存识别图片。
 * initCode 为 0 时引擎可用；errorCode 为最近一次的错误码，-1 表示没有错误。
 */
public class OcrManager {
    public int errorCode = -1;
    public int initCode = -1;
    /** 当前识别区域在预览帧中的坐标：左、上、右、下 */
    public int[] regionPos = new int[4];
    private final Activity activity;
    private RecogService.MyBinder recogBinder;

    public OcrManager(Activity activity) {
        this.activity = activity;
    }

    public void initOcr() {
        recogBinder = new RecogService.MyBinder(activity);
        initCode = recogBinder.InitSmartVisionSDK(Devcode.devcode);
        // A failed init also becomes the current error code.
        if (initCode != 0) {
            errorCode = initCode;
        }
    }

    public TemplateConfig getPortraitTemplate() {
        return new TemplateConfig(false);
    }

    public TemplateConfig getLandscapeTemplate() {
        return new TemplateConfig(true);
    }

    /**
     * 识别一帧，成功时返回识别结果并保存该帧图片，失败时记下错误码并返回 null
     */
    public RecognitionResult recognize(FrameData frame) {
        // These early returns leave errorCode unchanged.
        if (recogBinder == null || frame.data == null || frame.previewSize == null) {
            return null;
        }
        TemplateConfig.Template template = frame.template.templates.get(frame.templateIndex);
        // Only the first region listed for the template's type is recognized.
        TemplateConfig.Region region = frame.template.regionMap.get(template.type).get(0);
        int width = frame.previewSize.width;
        int height = frame.previewSize.height;
        // Region values are fractions of the frame; with left 0.1 and width 0.8 on a frame 1280
        // wide, left is 128 and right is 1152.
        regionPos[0] = (int) (region.left * width);
        regionPos[1] = (int) (region.top * height);
        regionPos[2] = (int) ((region.left + region.width) * width);
        regionPos[3] = (int) ((region.top + region.height) * height);
        // The engine is fed in this order: template, region, frame data, then the recognize call.
        recogBinder.SetCurrentTemplate(region.ocrId);
        recogBinder.SetROI(regionPos, width, height);
        recogBinder.LoadStreamNV21(frame.data, width, height, frame.rotation);
        int code = recogBinder.Recognize(Devcode.devcode, region.ocrId);
        if (code != 0) {
            errorCode = code;
            return null;
        }
        RecognitionResult result = new RecognitionResult();
        result.result = recogBinder.GetResults(new int[1]);
        // If the save fails, the text is still returned, with savePaths empty and resultPaths
        // null.
        String path = saveFrame(frame.data, frame.previewSize);
        if (path != null) {
            result.savePaths.add(path);
            result.resultPaths = new String[] {path};
        }
        return result;
    }

    /**
     * 保存识别所用的帧图片，返回其路径（没有数据时为空字符串）
     */
    public String getRecogImageHttpPath(byte[] data, int index, Camera.Size previewSize, int rotation) {
        if (data == null || previewSize == null) {
            return "";
        }
        // Returns an empty string, not null, when there is no data or the save fails.
        String path = saveFrame(data, previewSize);
        return path == null ? "" : path;
    }

    private String saveFrame(byte[] data, Camera.Size size) {
        File file = new File(activity.getCacheDir(), "vin_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
            // Compresses the whole frame at quality 90, reading the data as NV21 at the preview
            // size.
            image.compressToJpeg(new Rect(0, 0, size.width, size.height), 90, out);
            return file.getAbsolutePath();
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void release(Activity activity) {
        // Later recognize calls return null until initOcr runs again; errorCode is kept.
        recogBinder = null;
        initCode = -1;
    }
}
