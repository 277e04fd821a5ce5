/*
 * Binds a layout whose root ConstraintLayout, in slot 0, goes to the parent along with five
 * id-tagged views, one of them a LollipopFixedWebView; the root is then reached back through
 * rootLayout. Construction maps all six into an array, tags the root and invalidates. The
 * dirty-flag methods share one lock-guarded long, since there are no variables or observed fields.
 */
package com.belretro.pjl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belretro.binding.R;

public class FragmentTiaoJianBindingImpl extends FragmentTiaoJianBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.webview, 1);
        sViewsWithIds.put(R.id.empty, 2);
        sViewsWithIds.put(R.id.more_contain, 3);
        sViewsWithIds.put(R.id.load_more_tv, 4);
        sViewsWithIds.put(R.id.img_right, 5);
    }

    /**
     * Starts as -1L, all bits set, so the binding counts as pending from the first moment.
     */
    private long mDirtyFlags = -1L;

    public FragmentTiaoJianBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and ids 1 to 5; the root needs no entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentTiaoJianBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to the parent first, then the rest by parameter order: empty, in slot 2, is
        // passed second.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.belretro.pjl.view.LollipopFixedWebView) bindings[1]
            );
        // Clears the marker tag that let mapBindings find the root, freeing the view's tag for
        // other use.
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
            // Nothing is stored for any id; the call reports true regardless.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
