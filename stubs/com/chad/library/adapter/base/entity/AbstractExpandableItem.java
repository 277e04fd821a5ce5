/* Stand-in for BRVAH 2.x AbstractExpandableItem (com.chad.library, JitPack only): keeps the expanded flag and the sub items. */
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/** An item whose sub items the adapter shows below it while it is expanded. */
public abstract class AbstractExpandableItem<T> {
    private boolean mExpandable;
    private List<T> mSubItems;

    public boolean isExpanded() {
        return mExpandable;
    }

    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    public List<T> getSubItems() {
        return mSubItems;
    }

    public void setSubItems(List<T> list) {
        mSubItems = list;
    }

    public void addSubItem(T subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(subItem);
    }

    public boolean contains(T subItem) {
        return mSubItems != null && mSubItems.contains(subItem);
    }

    /** Depth in the tree, 0 for the top. */
    public abstract int getLevel();
}
