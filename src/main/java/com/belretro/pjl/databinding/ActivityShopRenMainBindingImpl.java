/*
 * Resolves a larger layout into a 20-slot array: a toolbar with location and message views, a
 * search bar, three type labels, and a RecyclerView inside a SwipeRefreshLayout. Slot 0, the
 * ConstraintLayout root, stays in a private field. The nineteen other slots go to the parent
 * constructor in its parameter order, not in table order. Construction then clears the root tag,
 * registers the binding on the root and requests a first rebind, which only resets the dirty flag
 * because nothing is data-bound.
 */
package com.belretro.pjl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belretro.binding.R;
import com.belretro.pjl.view.CleanableEditText;
import com.belretro.pjl.view.CusToolbar;

public class ActivityShopRenMainBindingImpl extends ActivityShopRenMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Nineteen ids map to slots 1 to 19, so mapBindings is asked for 20 slots including the
        // root; adding an id means raising that count too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_register, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.img_im, 3);
        sViewsWithIds.put(R.id.location_contain, 4);
        sViewsWithIds.put(R.id.location_img, 5);
        sViewsWithIds.put(R.id.tv_location, 6);
        sViewsWithIds.put(R.id.down_img, 7);
        sViewsWithIds.put(R.id.msg_count, 8);
        sViewsWithIds.put(R.id.cl_search, 9);
        sViewsWithIds.put(R.id.et_search, 10);
        sViewsWithIds.put(R.id.img_camera, 11);
        sViewsWithIds.put(R.id.tv_search, 12);
        sViewsWithIds.put(R.id.line, 13);
        sViewsWithIds.put(R.id.select_type, 14);
        sViewsWithIds.put(R.id.tv_brand, 15);
        sViewsWithIds.put(R.id.tv_part, 16);
        sViewsWithIds.put(R.id.tv_sale_type, 17);
        sViewsWithIds.put(R.id.swipe_refresh, 18);
        sViewsWithIds.put(R.id.recyclerView, 19);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityShopRenMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityShopRenMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // An example of the reordering: slot 9 (cl_search) is the first argument and slot 2
        // (toolbar) the fourteenth. Each cast must match both the view's class and the parameter
        // at that position.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[9]
            , (ImageView) bindings[7]
            , (CleanableEditText) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[3]
            , (View) bindings[1]
            , (View) bindings[13]
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[8]
            , (RecyclerView) bindings[19]
            , (LinearLayout) bindings[14]
            , (SwipeRefreshLayout) bindings[18]
            , (CusToolbar) bindings[2]
            , (TextView) bindings[15]
            , (TextView) bindings[6]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[12]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed together under the lock. Nothing further is drawn from
        // them, because no expressions are bound.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
