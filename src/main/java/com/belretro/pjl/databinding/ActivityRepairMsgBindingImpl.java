/*
 * Connects the inflated repair shop information form to the fields of ActivityRepairMsgBinding.
 * The public constructor asks mapBindings for a 25-slot array built from the root and
 * sViewsWithIds. The private constructor casts each slot to the superclass parameter type, keeps
 * slot 0 as the root LinearLayout, tags the root with this binding, and requests a first bind
 * pass. The layout declares no variables, so that pass and any later one only reset mDirtyFlags.
 */
package com.belretro.pjl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belretro.binding.R;

public class ActivityRepairMsgBindingImpl extends ActivityRepairMsgBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its bindings slot, with slot 0 reserved for the root. For example,
        // icon_worker_1 to icon_worker_3 land in slots 21 to 23.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.setup1_layout, 2);
        sViewsWithIds.put(R.id.shopr_name, 3);
        sViewsWithIds.put(R.id.shopr_tel, 4);
        sViewsWithIds.put(R.id.servers_text, 5);
        sViewsWithIds.put(R.id.serves, 6);
        sViewsWithIds.put(R.id.week_contain, 7);
        sViewsWithIds.put(R.id.bweek, 8);
        sViewsWithIds.put(R.id.eweek, 9);
        sViewsWithIds.put(R.id.time_contain, 10);
        sViewsWithIds.put(R.id.btime, 11);
        sViewsWithIds.put(R.id.etime, 12);
        sViewsWithIds.put(R.id.shopr_worker_time, 13);
        sViewsWithIds.put(R.id.decrease_station, 14);
        sViewsWithIds.put(R.id.station_count, 15);
        sViewsWithIds.put(R.id.add_station, 16);
        sViewsWithIds.put(R.id.decrease_worker, 17);
        sViewsWithIds.put(R.id.shopr_worker_count, 18);
        sViewsWithIds.put(R.id.add_worker, 19);
        sViewsWithIds.put(R.id.youhui, 20);
        sViewsWithIds.put(R.id.icon_worker_1, 21);
        sViewsWithIds.put(R.id.icon_worker_2, 22);
        sViewsWithIds.put(R.id.icon_worker_3, 23);
        sViewsWithIds.put(R.id.commit, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityRepairMsgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 25 is the root plus the 24 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityRepairMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass parameter order: add_station (slot 16) first and youhui
        // (slot 20) last as an EditText. Many neighbouring arguments are TextViews, so swapping
        // two of them would compile and bind the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (com.belretro.pjl.view.CusToolbar) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.EditText) bindings[20]
            );
        // Slot 0 is the root view, which mapBindings fills before matching any ids.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root so it can be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overrides the all-bits initial value with 1; requestRebind then schedules
                // executeBindings.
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
        // No variables exist, so any id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no change notification ever reaches here with work to do, so
        // it returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Resets the flags under the lock; there are no bound expressions to evaluate
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
