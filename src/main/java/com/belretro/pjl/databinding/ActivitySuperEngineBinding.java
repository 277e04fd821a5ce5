/*
 * Holds final, non-null references to six views of one layout: a clearable query field, a search
 * history view, a result list, a search text view, a content FrameLayout and a toolbar. Callers
 * use these references in place of findViewById. A subclass constructor supplies the views once,
 * and they never change afterward. The class declares no data variables and leaves rebind
 * scheduling to ViewDataBinding.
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

public abstract class ActivitySuperEngineBinding extends ViewDataBinding {
    /**
     * com.belretro.pjl.view.CleanableEditText
     */
    @NonNull
    public final CleanableEditText editQuery;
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
     * android.widget.TextView
     */
    @NonNull
    public final TextView search;
    /**
     * android.widget.FrameLayout
     */
    @NonNull
    public final FrameLayout searchContent;
    /**
     * com.belretro.pjl.view.CusToolbar
     */
    @NonNull
    public final CusToolbar toolbar;

    /**
     * localFieldCount is passed to ViewDataBinding as the number of observable fields this binding
     * watches. Each view argument must already be the matching typed view from the inflated
     * layout, because it is stored as given.
     */
    protected ActivitySuperEngineBinding(Object bindingComponent, View root, int localFieldCount,
        CleanableEditText editQuery, SearchHistoryView history, RecyclerView recyclerView,
        TextView search, FrameLayout searchContent, CusToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.editQuery = editQuery;
        this.history = history;
        this.recyclerView = recyclerView;
        this.search = search;
        this.searchContent = searchContent;
        this.toolbar = toolbar;
    }
}
