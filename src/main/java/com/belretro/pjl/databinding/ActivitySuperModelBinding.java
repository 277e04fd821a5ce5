/*
 * Exposes five views of one layout as final, non-null fields: a back image, an editable query, a
 * plain View named line1, a result list and a search text view. A subclass constructor assigns
 * them once.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySuperModelBinding extends ViewDataBinding {
    /**
     * android.widget.ImageView
     */
    @NonNull
    public final ImageView back;
    /**
     * androidx.appcompat.widget.AppCompatEditText
     */
    @NonNull
    public final AppCompatEditText editQuery;
    /**
     * android.view.View
     */
    @NonNull
    public final View line1;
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
     * Each view argument is stored unchanged. localFieldCount goes to ViewDataBinding as the
     * number of observable fields the binding watches.
     */
    protected ActivitySuperModelBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView back, AppCompatEditText editQuery, View line1, RecyclerView recyclerView,
        TextView search) {
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.editQuery = editQuery;
        this.line1 = line1;
        this.recyclerView = recyclerView;
        this.search = search;
    }
}
