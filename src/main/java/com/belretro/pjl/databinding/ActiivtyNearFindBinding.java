/*
 * Holds final references to the fourteen views of one layout: five TextViews, three ImageViews, a
 * CusToolbar, a RecyclerView, a SwipeRefreshLayout, a ConstraintLayout, a LinearLayout and a plain
 * View. ActiivtyNearFindBindingImpl finds these views and passes them to the constructor, which
 * assigns each field exactly once.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belretro.pjl.view.CusToolbar;

public abstract class ActiivtyNearFindBinding extends ViewDataBinding {
  @NonNull
  public final TextView bdLocation;

  @NonNull
  public final ImageView downImg;

  @NonNull
  public final ConstraintLayout locationContain;

  @NonNull
  public final ImageView locationImg;

  @NonNull
  public final View popBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView saleProduct;

  @NonNull
  public final TextView saleType;

  @NonNull
  public final ImageView search;

  @NonNull
  public final TextView selectLocation;

  @NonNull
  public final LinearLayout selectType;

  /**
   * Typed as SwipeRefreshLayout so callers can use its refresh methods without a cast.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CusToolbar toolbar;

  @NonNull
  public final TextView tvLocation;

  /**
   * The fourteen view parameters are in alphabetical name order. A caller that shifts one position
   * hands every later field the wrong view, and a type mismatch fails at the caller's cast.
   */
  protected ActiivtyNearFindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bdLocation, ImageView downImg, ConstraintLayout locationContain,
      ImageView locationImg, View popBg, RecyclerView recyclerView, TextView saleProduct,
      TextView saleType, ImageView search, TextView selectLocation, LinearLayout selectType,
      SwipeRefreshLayout swipeRefresh, CusToolbar toolbar, TextView tvLocation) {
    // Lets ViewDataBinding keep the root view and binding component before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bdLocation = bdLocation;
    this.downImg = downImg;
    this.locationContain = locationContain;
    this.locationImg = locationImg;
    this.popBg = popBg;
    this.recyclerView = recyclerView;
    this.saleProduct = saleProduct;
    this.saleType = saleType;
    this.search = search;
    this.selectLocation = selectLocation;
    this.selectType = selectType;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvLocation = tvLocation;
  }
}
