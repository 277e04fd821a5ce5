/* Stand-in for ImagePicker (repackaged lzy imagepicker, com.imagepicker): its second name, with the crop setters under other names. */
package com.imagepicker;

public class ImagePicker2 extends ImagePicker {
    private int mostCount;

    public static ImagePicker2 getInstance() {
        return (ImagePicker2) ImagePicker.getInstance();
    }

    public void setCropWidth(int cropWidth) {
        setFocusWidth(cropWidth);
    }

    public void setCropHeight(int cropHeight) {
        setFocusHeight(cropHeight);
    }

    public void setOutputWidth(int outputWidth) {
        setOutPutX(outputWidth);
    }

    public void setOutputHeight(int outputHeight) {
        setOutPutY(outputHeight);
    }

    public void setMostCount(int mostCount) {
        this.mostCount = mostCount;
    }
}
