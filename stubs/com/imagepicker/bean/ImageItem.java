/* Stand-in for ImagePicker (repackaged lzy imagepicker, com.imagepicker): one picked image, handed back in the result extras. */
package com.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
}
