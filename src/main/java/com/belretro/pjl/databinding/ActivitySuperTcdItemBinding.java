/*
 * Holds final references to five views of a layout: a goToList text, a result list, a title text,
 * a toolbar and the LinearLayout topContain. A subclass sets them once, and callers read them
 * directly.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belretro.pjl.view.CusToolbar;

public abstract class ActivitySuperTcdItemBinding extends ViewDataBinding {
    /**
     * android.widget.TextView
     */
    @NonNull
    public final TextView goToList;
    /**
     * androidx.recyclerview.widget.RecyclerView
     */
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * android.widget.TextView
     */
    @NonNull
    public final TextView titleText;
    /**
     * com.belretro.pjl.view.CusToolbar
     */
    @NonNull
    public final CusToolbar toolbar;
    /**
     * android.widget.LinearLayout
     */
    @NonNull
    public final LinearLayout topContain;

    /**
     * View arguments are stored as passed, in alphabetical field order. localFieldCount goes to
     * ViewDataBinding as the count of observable fields to watch.
     */
    protected ActivitySuperTcdItemBinding(Object bindingComponent, View root, int localFieldCount,
        TextView goToList, RecyclerView recyclerView, TextView titleText, CusToolbar toolbar,
        LinearLayout topContain) {
        super(bindingComponent, root, localFieldCount);
        this.goToList = goToList;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.topContain = topContain;
    }
}
