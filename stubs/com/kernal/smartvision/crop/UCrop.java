/* Stand-in for uCrop as repackaged inside the Kernal SmartVision module (com.kernal.smartvision.crop): opens UCropActivity on a picture and hands back the cut. */
package com.kernal.smartvision.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final String EXTRA_INPUT_URI = "com.kernal.smartvision.crop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.kernal.smartvision.crop.OutputUri";
    static final String EXTRA_ASPECT_X = "com.kernal.smartvision.crop.AspectRatioX";
    static final String EXTRA_ASPECT_Y = "com.kernal.smartvision.crop.AspectRatioY";
    static final String EXTRA_FROM = "from";

    private final Intent intent = new Intent();
    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_ASPECT_X, x);
        extras.putFloat(EXTRA_ASPECT_Y, y);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.bundle);
        return this;
    }

    /** The caller's name, handed back with the result. */
    public UCrop setFromActivity(String from) {
        extras.putString(EXTRA_FROM, from);
        return this;
    }

    public void start(Activity activity) {
        intent.setClass(activity, UCropActivity.class);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public static Uri getInput(Intent result) {
        return result.getParcelableExtra(EXTRA_INPUT_URI);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static class Options {
        final Bundle bundle = new Bundle();

        /** Gestures allowed on the picture (scale, rotate, both); the cut view always scales and rotates. */
        public void setAllowedGestures(int scale, int rotate, int all) {
            bundle.putIntArray("com.kernal.smartvision.crop.AllowedGestures", new int[] {scale, rotate, all});
        }

        public void setHideBottomControls(boolean hide) {
            bundle.putBoolean("com.kernal.smartvision.crop.HideBottomControls", hide);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            bundle.putBoolean("com.kernal.smartvision.crop.FreeStyleCrop", enabled);
        }
    }
}
