/*
 * Holds a RecyclerView, SwipeRefreshLayout and CusToolbar as public final fields, which
 * ActivityVinErrorHistoryBindingImpl fills once through the protected constructor.
 */
package com.belretro.pjl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belretro.pjl.view.CusToolbar;

public abstract class ActivityVinErrorHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CusToolbar toolbar;

  /**
   * The subclass passes slots 3, 2 and 1 in this parameter order, so reordering them here needs a
   * matching change there.
   */
  protected ActivityVinErrorHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
      CusToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }
}
