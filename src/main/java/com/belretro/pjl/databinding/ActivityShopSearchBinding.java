/*
 * Holds ten views as public final fields: a FrameLayout, a DissmisImageView, an EditText, two
 * FlexboxLayouts, three LinearLayouts, an ImageView and a toolbar. A subclass supplies them once
 * through the protected constructor, and callers then reach them without looking them up by id.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.belretro.pjl.view.CusToolbar;
import com.belretro.pjl.view.DissmisImageView;

public abstract class ActivityShopSearchBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final DissmisImageView dismissImageView;
    @NonNull
    public final EditText editText;
    @NonNull
    public final FlexboxLayout flexboxLayout1;
    @NonNull
    public final LinearLayout linearLayout1;
    @NonNull
    public final FlexboxLayout flexboxLayout2;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final LinearLayout linearLayout3;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final CusToolbar toolbar;

    /**
     * Parameters come in the order flexboxLayout1, linearLayout1, flexboxLayout2, linearLayout2,
     * linearLayout3. Because the flexbox and linear layouts share types, a misordered call still
     * compiles but binds the wrong fields.
     */
    protected ActivityShopSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout, DissmisImageView dismissImageView, EditText editText
        , FlexboxLayout flexboxLayout1, LinearLayout linearLayout1, FlexboxLayout flexboxLayout2
        , LinearLayout linearLayout2, LinearLayout linearLayout3, ImageView imageView
        , CusToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.dismissImageView = dismissImageView;
        this.editText = editText;
        this.flexboxLayout1 = flexboxLayout1;
        this.linearLayout1 = linearLayout1;
        this.flexboxLayout2 = flexboxLayout2;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.imageView = imageView;
        this.toolbar = toolbar;
    }

}
