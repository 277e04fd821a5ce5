/*
 * Data-binding class for a layout with a root RelativeLayout, two TXCloudVideoView views and an
 * ImageView. It binds no variables, so its only work is locating views and tracking a dirty flag.
 * The constructor maps views into an array, casts each slot into the base class, sets the root
 * tag, and then marks everything dirty. executeBindings only clears that flag.
 */
package com.belretro.pjl.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belretro.binding.R;

public class TrtcActivityBindingImpl extends TrtcActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIndexById;

    static {
        // Each value is the slot the view fills in the bindings array that the constructor casts.
        // Slot 0 is the root layout, so these start at 1.
        viewIndexById = new android.util.SparseIntArray();
        viewIndexById.put(R.id.local_video_preview, 1);
        viewIndexById.put(R.id.sub_video, 2);
        viewIndexById.put(R.id.hangup, 3);
    }

    /**
     * A value of -1 sets every bit, so bindings count as pending from construction onward.
     * invalidateAll then narrows the flag to 1.
     */
    private long dirtyFlags = -1;

    public TrtcActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 4 is the size of the bindings array: the root plus the three views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexById));
    }

    private TrtcActivityBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings
    ) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.ImageView) bindings[3]
                , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[1]
                , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[2]
        );
        // The root layout's own tag is cleared before setRootTag ties the root view to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every variable id is accepted and reported as set, but nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // There are no observed fields, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is copied and cleared under the same lock that hasPendingBindings reads,
            // which makes that method return false afterwards. There is nothing else to apply.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
