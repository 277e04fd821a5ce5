/* Stand-in for the data-binding runtime (androidx.databinding), which no registry serves: the members that the code calls. */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

/** Base of the generated bindings: finds a layout's views once and holds them. */
public abstract class ViewDataBinding {
    /**
     * Bindings are kept in this weak map by root view and the view's tags are left alone; the
     * library instead stores the binding in the root view's own tag.
     */
    private static final Map<View, ViewDataBinding> BOUND = new WeakHashMap<>();

    private final View mRoot;
    protected final DataBindingComponent mBindingComponent;

    /**
     * localFieldCount is ignored and no field listeners are kept, so onFieldChange is never called
     * from here; the library sizes its table of field listeners by it.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    static ViewDataBinding getBinding(View root) {
        return root == null ? null : BOUND.get(root);
    }

    protected void setRootTag(View view) {
        BOUND.put(view, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            setRootTag(view);
        }
    }

    /** Bindings hold no observed values, so a rebind runs at once rather than on the next frame. */
    protected void requestRebind() {
        executePendingBindings();
    }

    public void executePendingBindings() {
        // Only executeBindings runs; the library also runs its rebind callbacks and guards against
        // a nested call while bindings execute.
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected abstract void executeBindings();

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Walks the layout once: the root is slot 0, a view whose id is in viewsWithIds takes that slot,
     * a view tagged "binding_N" slot N, and an included layout its binding.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (!isRoot && getBinding(view) != null) {
            return;
        }
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (isRoot) {
            index = 0;
        } else if (tagText != null && tagText.startsWith("binding_")) {
            index = parseIndex(tagText.substring("binding_".length()));
        }
        if (!isRoot && tagText != null && tagText.startsWith("layout/") && includes != null) {
            int slot = includes.slotOf(tagText);
            if (slot < 0 && view.getId() != View.NO_ID && viewsWithIds != null) {
                slot = viewsWithIds.get(view.getId(), -1);
            }
            if (slot >= 0 && slot < bindings.length) {
                int layoutId = includes.layoutIdOf(slot);
                bindings[slot] = DataBindingUtil.bind(component, view, layoutId);
                return;
            }
        }
        if (index < 0 && view.getId() != View.NO_ID && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(component, group.getChildAt(i), bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static int parseIndex(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The layouts included by a layout: their tags, slots and layout ids. */
    public static class IncludedLayouts {
        private final String[][] layouts;
        private final int[][] indexes;
        private final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }

        int slotOf(String tag) {
            for (int i = 0; i < layouts.length; i++) {
                if (layouts[i] == null) continue;
                for (int j = 0; j < layouts[i].length; j++) {
                    if (tag.equals(layouts[i][j] + "_0")) {
                        return indexes[i][j];
                    }
                }
            }
            return -1;
        }

        int layoutIdOf(int slot) {
            for (int i = 0; i < indexes.length; i++) {
                if (indexes[i] == null) continue;
                for (int j = 0; j < indexes[i].length; j++) {
                    if (indexes[i][j] == slot) {
                        return layoutIds[i][j];
                    }
                }
            }
            return 0;
        }
    }
}
