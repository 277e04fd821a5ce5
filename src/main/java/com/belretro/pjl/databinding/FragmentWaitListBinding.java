/*
 * Holds typed handles to the wait-list screen's views as public final fields, each assigned once
 * in the protected constructor. FragmentWaitListBindingImpl resolves the views from the inflated
 * layout and passes them in this parameter order.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentWaitListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAddress;

  @NonNull
  public final FrameLayout flBrand;

  @NonNull
  public final FrameLayout flClassify;

  @NonNull
  public final View line;

  /**
   * From ll_sel, slot 1, the first entry in the subclass's id table.
   */
  @NonNull
  public final LinearLayout llSel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as SmartRefreshLayout despite the name swipeRefresh, so SwipeRefreshLayout methods do
   * not apply to it.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvClassify;

  @NonNull
  public final FrameLayout updateContain;

  /**
   * The subclass passes views by position, so two same-typed arguments swapped still compile but
   * bind the wrong views.
   */
  protected FragmentWaitListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAddress, FrameLayout flBrand, FrameLayout flClassify, View line,
      LinearLayout llSel, RecyclerView recyclerView, SmartRefreshLayout swipeRefresh,
      TextView tvAddress, TextView tvBrand, TextView tvClassify, FrameLayout updateContain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAddress = flAddress;
    this.flBrand = flBrand;
    this.flClassify = flClassify;
    this.line = line;
    this.llSel = llSel;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvAddress = tvAddress;
    this.tvBrand = tvBrand;
    this.tvClassify = tvClassify;
    this.updateContain = updateContain;
  }
}
