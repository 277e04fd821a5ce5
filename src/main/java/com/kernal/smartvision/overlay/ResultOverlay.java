/*
 * Holds the recognition results for each region, the overlay size and a stopped flag.
 */
package com.kernal.smartvision.overlay;

import android.content.Context;

import com.kernal.smartvisionocr.model.RegionItem;

import java.util.List;

/**
 * 识别结果蒙板：各区域的识别结果；stopped 为 true 时不再处理预览帧
 */
public class ResultOverlay {
    /**
     * Starts false, so frames are processed until a caller sets it.
     */
    public boolean stopped;
    public final List<RegionItem> regionItems;
    public final int width;
    public final int height;

    public ResultOverlay(Context context, List<RegionItem> regionItems, int width, int height) {
        this.regionItems = regionItems;
        this.width = width;
        this.height = height;
    }
}
