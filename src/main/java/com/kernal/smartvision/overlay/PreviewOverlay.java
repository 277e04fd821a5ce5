/*
 * Holds the preview area size and the list of templates, with templateIndex choosing the active
 * template.
 */
package com.kernal.smartvision.overlay;

import android.content.Context;

import com.kernal.smartvisionocr.utils.TemplateConfig;

import java.util.List;

/**
 * 预览区域蒙板：预览区域大小与所用模板
 */
public class PreviewOverlay {
    /**
     * Starts at 0, the first template, and must stay within the templates list.
     */
    public int templateIndex;
    public final List<TemplateConfig.Template> templates;
    public final int width;
    public final int height;

    public PreviewOverlay(Context context, List<TemplateConfig.Template> templates, int width, int height) {
        this.templates = templates;
        this.width = width;
        this.height = height;
    }
}
