/* Stand-in for the Kernal SmartVision OCR SDK's TemplateConfig: the recognition templates (the SDK reads them from its own files; here the one VIN template). */
package com.kernal.smartvisionocr.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateConfig {
    public List<Template> templates = new ArrayList<>();
    /** Regions of each template type; bounds are fractions of the preview. */
    public Map<String, List<Region>> regionMap = new HashMap<>();

    public TemplateConfig(boolean landscape) {
        Template vin = new Template();
        vin.name = "VIN码";
        vin.type = "SV_ID_VIN";
        templates.add(vin);
        Region region = new Region();
        region.label = "VIN码";
        region.fieldName = "vin";
        region.ocrId = "SV_ID_VIN_MOBILE";
        region.left = landscape ? 0.15f : 0.1f;
        region.top = landscape ? 0.4f : 0.35f;
        region.width = landscape ? 0.7f : 0.8f;
        region.height = landscape ? 0.15f : 0.1f;
        List<Region> regions = new ArrayList<>();
        regions.add(region);
        regionMap.put(vin.type, regions);
    }

    public static class Template {
        public String name;
        public String type;
    }

    public static class Region {
        public String label;
        public String fieldName;
        public String ocrId;
        public float left;
        public float top;
        public float width;
        public float height;
    }
}
