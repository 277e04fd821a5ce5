/*
 * Exposes eight views of one layout as final, non-null fields: a clearable query field, a
 * FrameLayout, a search history view, an image, a LinearLayout, a result list, a toolbar and a
 * title text. A subclass constructor supplies them once, and the references never change
 * afterward. The class declares no variables, so nothing here drives data-bound values; rebind
 * scheduling is left to ViewDataBinding.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belretro.pjl.view.CleanableEditText;
import com.belretro.pjl.view.CusToolbar;
import com.belretro.pjl.view.SearchHistoryView;

public abstract class ActivitySuperVinDecodeBinding extends ViewDataBinding {
    /**
     * com.belretro.pjl.view.CleanableEditText
     */
    @NonNull
    public final CleanableEditText editQuery;
    /**
     * android.widget.FrameLayout
     */
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * com.belretro.pjl.view.SearchHistoryView
     */
    @NonNull
    public final SearchHistoryView history;
    /**
     * android.widget.ImageView
     */
    @NonNull
    public final ImageView imageView;
    /**
     * android.widget.LinearLayout
     */
    @NonNull
    public final LinearLayout linearLayout;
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
    public final TextView titleText;

    /**
     * The eight views are expected in alphabetical field order and are stored unchanged, so a
     * subclass must pass the matching layout slot for each parameter. localFieldCount is handed to
     * ViewDataBinding as the number of observable fields to track.
     */
    protected ActivitySuperVinDecodeBinding(Object bindingComponent, View root, int localFieldCount,
        CleanableEditText editQuery, FrameLayout frameLayout, SearchHistoryView history,
        ImageView imageView, LinearLayout linearLayout, RecyclerView recyclerView,
        CusToolbar toolbar, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.editQuery = editQuery;
        this.frameLayout = frameLayout;
        this.history = history;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
