/*
 * Creates a binding whose id table lists twelve views, among them surfaceView, take_bt, btn_photo
 * and four cover views. mapBindings fills a 13-entry array from the inflated root, and the private
 * constructor casts slots 1 to 12 into its superclass's parameter order. A dirty flag guarded by
 * synchronized(this) is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings. No variables or observable fields are bound, so no view is written after
 * construction.
 */
package com.belretro.pjl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belretro.binding.R;

public class FragmentWordCemera1BindingImpl extends FragmentWordCemera1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new android.util.SparseIntArray();
        // Slot 0 has no entry; mapBindings fills it from the root RelativeLayout's tag.
        viewIds.put(R.id.homeCustom_cover_top_view, 1);
        viewIds.put(R.id.homeCustom_cover_bottom_view, 2);
        viewIds.put(R.id.home_camera_cover_top_view, 3);
        viewIds.put(R.id.home_camera_cover_bottom_view, 4);
        viewIds.put(R.id.rl_top_menu, 5);
        viewIds.put(R.id.iv_camera_back, 6);
        viewIds.put(R.id.ll_flash, 7);
        viewIds.put(R.id.fy, 8);
        viewIds.put(R.id.surfaceView, 9);
        viewIds.put(R.id.take_bt, 10);
        viewIds.put(R.id.btn_photo, 11);
        viewIds.put(R.id.img_pic, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentWordCemera1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIds));
    }
    private FragmentWordCemera1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are not in slot order: slot 11 (btn_photo, a Button) comes first, the four
        // cover views follow as slots 4, 3, 2, 1, and take_bt at slot 10 comes last as a
        // LinearLayout. Each cast must follow the superclass's parameter list, not this table.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.FrameLayout) bindings[8]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.view.SurfaceView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings read, leaving the root's tag free.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with 1, so right after construction
                // hasPendingBindings returns true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen under one lock, so a later invalidateAll is kept for the
            // next pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
