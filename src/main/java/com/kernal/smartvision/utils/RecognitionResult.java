/*
 * Holds the text of one recognition and the paths of the frame images saved for it.
 */
package com.kernal.smartvision.utils;

import java.util.ArrayList;

/**
 * 单次识别结果：识别出的文字与保存的图片
 */
public class RecognitionResult {
    public String result;
    /**
     * Starts empty, so callers can read it even when no image was saved.
     */
    public ArrayList<String> savePaths = new ArrayList<>();
    public String[] resultPaths;
}
