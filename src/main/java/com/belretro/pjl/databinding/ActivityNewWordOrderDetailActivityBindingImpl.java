/*
 * Builds the binding in three steps: the static table gives each view id a slot from 1 to 30,
 * mapBindings walks the inflated root and puts each found view into its slot of a 31-element
 * array, and the private constructor casts the slots and passes them to the base class in field
 * order. The layout declares no variables, so the rest of the class only keeps a dirty flag, set
 * to 1 on invalidation and cleared when bindings execute.
 */
package com.belretro.pjl.databinding;

/** Finds the views of activity_new_word_order_detail_activity by id; ids of one letter keep their case. */
public class ActivityNewWordOrderDetailActivityBindingImpl extends ActivityNewWordOrderDetailActivityBinding {
    /**
     * No included layouts are mapped.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the order of these puts, not the field order: z gets slot 1, y slot 2, A
     * slot 12 and B slot 30.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.belretro.binding.R.id.z, 1);
        sViewsWithIds.put(com.belretro.binding.R.id.y, 2);
        sViewsWithIds.put(com.belretro.binding.R.id.l, 3);
        sViewsWithIds.put(com.belretro.binding.R.id.h, 4);
        sViewsWithIds.put(com.belretro.binding.R.id.t, 5);
        sViewsWithIds.put(com.belretro.binding.R.id.c, 6);
        sViewsWithIds.put(com.belretro.binding.R.id.s, 7);
        sViewsWithIds.put(com.belretro.binding.R.id.d, 8);
        sViewsWithIds.put(com.belretro.binding.R.id.e, 9);
        sViewsWithIds.put(com.belretro.binding.R.id.f, 10);
        sViewsWithIds.put(com.belretro.binding.R.id.g, 11);
        sViewsWithIds.put(com.belretro.binding.R.id.A, 12);
        sViewsWithIds.put(com.belretro.binding.R.id.w, 13);
        sViewsWithIds.put(com.belretro.binding.R.id.x, 14);
        sViewsWithIds.put(com.belretro.binding.R.id.r, 15);
        sViewsWithIds.put(com.belretro.binding.R.id.v, 16);
        sViewsWithIds.put(com.belretro.binding.R.id.u, 17);
        sViewsWithIds.put(com.belretro.binding.R.id.p, 18);
        sViewsWithIds.put(com.belretro.binding.R.id.i, 19);
        sViewsWithIds.put(com.belretro.binding.R.id.E, 20);
        sViewsWithIds.put(com.belretro.binding.R.id.o, 21);
        sViewsWithIds.put(com.belretro.binding.R.id.j, 22);
        sViewsWithIds.put(com.belretro.binding.R.id.C, 23);
        sViewsWithIds.put(com.belretro.binding.R.id.q, 24);
        sViewsWithIds.put(com.belretro.binding.R.id.k, 25);
        sViewsWithIds.put(com.belretro.binding.R.id.F, 26);
        sViewsWithIds.put(com.belretro.binding.R.id.m, 27);
        sViewsWithIds.put(com.belretro.binding.R.id.n, 28);
        sViewsWithIds.put(com.belretro.binding.R.id.D, 29);
        sViewsWithIds.put(com.belretro.binding.R.id.B, 30);
    }

    public ActivityNewWordOrderDetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 31 slots cover ids 1 to 30 plus slot 0, which the private constructor never reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private ActivityNewWordOrderDetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Each argument is the slot its field's id was given above: A reads bindings[12] because
        // R.id.A was put as 12, and c reads bindings[6] from R.id.c. If a view in the layout
        // changes type, its cast here throws ClassCastException when the binding is constructed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[26]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[17]
            , (com.google.android.flexbox.FlexboxLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.kernal.smartvision.view.InputBoxLayout) bindings[2]
            , (com.belretro.pjl.view.CusToolbar) bindings[1]);
        // The root's plain tag is cleared, then setRootTag records this binding on the root view.
        root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty as its last step, which replaces the all-ones start value of
        // mDirtyFlags with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit suffices since the layout has no variables; requestRebind then schedules
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given zero local fields, so there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the only work: there are no expressions to apply to the views.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
