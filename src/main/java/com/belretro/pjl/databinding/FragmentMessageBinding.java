/*
 * Declares typed references to a RecyclerView, a SwipeRefreshLayout, a CleanableEditText and a
 * CusToolbar, which a generated subclass finds in the layout and passes in. The constructor hands
 * the binding component, root and local field count to ViewDataBinding, then stores each view in a
 * final field.
 */
package com.belretro.pjl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belretro.pjl.view.CleanableEditText;
import com.belretro.pjl.view.CusToolbar;

public abstract class FragmentMessageBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final CleanableEditText search;

    @NonNull
    public final CusToolbar toolbar;

    protected FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, CleanableEditText search,
                                     CusToolbar toolbar
    ) {
        super( _bindingComponent,  _root,  _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.search = search;
        this.toolbar = toolbar;
    }


}
