/* Stand-in for ImagePicker as repackaged inside the Kernal SmartVision module (com.kernal.smartvision.imagepicker): its own settings, the picker of com.imagepicker. */
package com.kernal.smartvision.imagepicker;

public class ImagePicker extends com.imagepicker.ImagePicker {
    private static ImagePicker instance;

    public static ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }
}
