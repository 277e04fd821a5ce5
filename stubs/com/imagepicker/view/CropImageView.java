/* Stand-in for ImagePicker (repackaged lzy imagepicker, com.imagepicker): the crop frame's style (the picker crops to a rectangle). */
package com.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
