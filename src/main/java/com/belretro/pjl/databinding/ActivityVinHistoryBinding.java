/*
 * Holds a FrameLayout, RecyclerView and CusToolbar that ActivityVinHistoryBindingImpl passes once
 * through the protected constructor.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belretro.pjl.view.CusToolbar;

public abstract class ActivityVinHistoryBinding extends ViewDataBinding {
  /**
   * ActivityVinHistoryBindingImpl fills this from the view with id R.id.delete in slot 3, not from
   * an id called container.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CusToolbar toolbar;

  protected ActivityVinHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, RecyclerView recyclerView, CusToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
