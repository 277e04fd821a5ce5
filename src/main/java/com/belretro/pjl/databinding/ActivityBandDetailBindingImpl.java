/*
 * Connects the band detail layout to ActivityBandDetailBinding by mapping ten ids to array slots,
 * casting each slot to its view type and passing the views to the parent constructor, with a
 * LinearLayout root in slot 0. Once the views are set, the class only tracks a single dirty bit.
 * invalidateAll sets it and requests a rebind, executeBindings reads and clears it under the
 * instance lock, and hasPendingBindings reports it.
 */
package com.belretro.pjl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belretro.binding.R;
import com.belretro.pjl.view.TextViewList;

public class ActivityBandDetailBindingImpl extends ActivityBandDetailBinding  {

    /**
     * No layouts are included, so mapBindings resolves only the ids listed below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is reserved for the root, so these ten ids take slots 1 to 10.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.cancel, 2);
        sViewsWithIds.put(R.id.car_logo, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.toolbar_right, 5);
        sViewsWithIds.put(R.id.right_menu, 6);
        sViewsWithIds.put(R.id.textList, 7);
        sViewsWithIds.put(R.id.search, 8);
        sViewsWithIds.put(R.id.search_recyclerView, 9);
        sViewsWithIds.put(R.id.recyclerview, 10);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityBandDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is the largest slot, 10, plus one. If an id is added, its slot and this
        // count have to grow together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludedViews, sViewsWithIds));
    }
    private ActivityBandDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order. For example, bindings[10]
        // (recyclerview) is the fourth argument and bindings[4] (toolbar_title) is the last.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[10]
            , (ImageView) bindings[6]
            , (EditText) bindings[8]
            , (RecyclerView) bindings[9]
            , (TextViewList) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        // The cast to LinearLayout requires the layout's root element to be a LinearLayout, or a
        // ClassCastException is thrown here.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; this call narrows it to
        // 0x1L and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1L is used because there are no variables or observable fields.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind has been requested but executeBindings has not yet
            // cleared it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // There are no variables to set, so the id and value are ignored and true is returned.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step, so a rebind request made between
            // these two statements cannot be lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
