/*
 * Holds final references to a FrameLayout, a RecyclerView, a SmartRefreshLayout and a CusToolbar,
 * which a generated subclass fills in. The constructor takes the FrameLayout last even though its
 * field is declared first, so callers must pass views in parameter order, not field order.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belretro.pjl.view.CusToolbar;

public abstract class FragmentNewsBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout smartRefresh;

    @NonNull
    public final CusToolbar toolbar;

    protected FragmentNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  RecyclerView recyclerView, SmartRefreshLayout smartRefresh, CusToolbar toolbar,
                                  FrameLayout container
    ) {
        super( _bindingComponent,  _root,  _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.smartRefresh = smartRefresh;
        this.toolbar = toolbar;
    }


}
