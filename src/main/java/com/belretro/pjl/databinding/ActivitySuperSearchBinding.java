/*
 * Gives typed, final access to six views of one layout: a clearable query field, a FrameLayout
 * flToolbar, a search history view, a result list, a toolbar and a wordSearch text view. A
 * subclass supplies each view once through the constructor. The class binds no variables itself
 * and relies on ViewDataBinding to schedule rebinds.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belretro.pjl.view.CleanableEditText;
import com.belretro.pjl.view.CusToolbar;
import com.belretro.pjl.view.SearchHistoryView;

public abstract class ActivitySuperSearchBinding extends ViewDataBinding {
    /**
     * com.belretro.pjl.view.CleanableEditText
     */
    @NonNull
    public final CleanableEditText editQuery;
    /**
     * android.widget.FrameLayout
     */
    @NonNull
    public final FrameLayout flToolbar;
    /**
     * com.belretro.pjl.view.SearchHistoryView
     */
    @NonNull
    public final SearchHistoryView history;
    /**
     * androidx.recyclerview.widget.RecyclerView
     */
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * com.belretro.pjl.view.CusToolbar
     */
    @NonNull
    public final CusToolbar toolbar;
    /**
     * android.widget.TextView
     */
    @NonNull
    public final TextView wordSearch;

    /**
     * The six views arrive in alphabetical field order, not layout order, and are stored
     * unchanged. localFieldCount is the number of observable fields ViewDataBinding should track.
     */
    protected ActivitySuperSearchBinding(Object bindingComponent, View root, int localFieldCount,
        CleanableEditText editQuery, FrameLayout flToolbar, SearchHistoryView history,
        RecyclerView recyclerView, CusToolbar toolbar, TextView wordSearch) {
        super(bindingComponent, root, localFieldCount);
        this.editQuery = editQuery;
        this.flToolbar = flToolbar;
        this.history = history;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.wordSearch = wordSearch;
    }
}
