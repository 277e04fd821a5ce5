/*
 * Holds final references to a RecyclerView and a SwipeRefreshLayout, which a generated subclass
 * locates and passes in. The constructor gives the binding component, root and local field count
 * to ViewDataBinding before storing both views.
 */
package com.belretro.pjl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentMoneyHistoryBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    protected FragmentMoneyHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh
    ) {
        super( _bindingComponent,  _root,  _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }


}
