/*
 * Stores three image views, each paired with a plain background View, as public final fields that
 * a subclass fills once through the protected constructor.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityShopPostImgBinding extends ViewDataBinding {
    @NonNull
    public final ImageView img1;
    @NonNull
    public final View img1Background;
    @NonNull
    public final ImageView img2;
    @NonNull
    public final View img2Background;
    @NonNull
    public final ImageView img3;
    @NonNull
    public final View img3Background;

    /**
     * Arguments alternate image then background, img1 through img3, and must be passed in that
     * order.
     */
    protected ActivityShopPostImgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView img1, View img1Background, ImageView img2, View img2Background
        , ImageView img3, View img3Background) {
        super(_bindingComponent, _root, _localFieldCount);
        this.img1 = img1;
        this.img1Background = img1Background;
        this.img2 = img2;
        this.img2Background = img2Background;
        this.img3 = img3;
        this.img3Background = img3Background;
    }

}
