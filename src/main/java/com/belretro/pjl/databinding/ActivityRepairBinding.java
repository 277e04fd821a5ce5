/*
 * Holds ten final view references that the subclass finds in the inflated layout and passes to the
 * protected constructor, which stores each once; callers then use plain fields instead of looking
 * views up. Go by each field's type: toolbar and selectType are both LinearLayouts.
 */
package com.belretro.pjl.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_repair under the names that RepairActivity reads, in the order that ActivityRepairBindingImpl passes them.
 */
public abstract class ActivityRepairBinding extends ViewDataBinding {
    public final android.widget.TextView titleText;
    public final android.widget.ImageView actionIcon;
    /**
     * searchInput is a CleanableEditText from the project's view package, not a plain EditText.
     */
    public final com.belretro.pjl.view.CleanableEditText searchInput;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView statusText;
    public final android.widget.TextView countText;
    public final android.widget.LinearLayout selectType;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final android.widget.LinearLayout toolbar;
    public final android.widget.TextView submitText;

    /**
     * Arguments must arrive in field order; titleText, statusText, countText and submitText are
     * all TextViews, so swapping two of them in the subclass call still compiles but binds the
     * wrong views.
     */
    protected ActivityRepairBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView titleText
            , android.widget.ImageView actionIcon
            , com.belretro.pjl.view.CleanableEditText searchInput
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , android.widget.TextView statusText
            , android.widget.TextView countText
            , android.widget.LinearLayout selectType
            , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
            , android.widget.LinearLayout toolbar
            , android.widget.TextView submitText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.actionIcon = actionIcon;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
        this.statusText = statusText;
        this.countText = countText;
        this.selectType = selectType;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.submitText = submitText;
    }
}
