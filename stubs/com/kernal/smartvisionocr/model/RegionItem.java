/* Stand-in for the Kernal SmartVision OCR SDK's RegionItem: one field of a template as shown with its read text. */
package com.kernal.smartvisionocr.model;

public class RegionItem {
    public String text;
    public String fieldName;
}
