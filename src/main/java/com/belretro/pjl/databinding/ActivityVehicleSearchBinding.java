/*
 * Holds twenty-one views of one layout as public final fields that a subclass fills once through
 * the protected constructor. ActivityVehicleSearchBindingImpl finds each view by id or tag, casts
 * it and passes it in positionally. Callers then reach the toolbar, search view, flexbox, recycler
 * views and web view directly.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.belretro.pjl.view.ComputerWebView;
import com.belretro.pjl.view.CusSearchView;
import com.belretro.pjl.view.CusToolbar;

public abstract class ActivityVehicleSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView brand;

  @NonNull
  public final LinearLayout brandContent;

  /**
   * The only field here whose view the subclass finds by tag instead of id, in bindings[1]; it
   * also clears that tag.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView defaultImg;

  @NonNull
  public final ImageView deleteImg;

  /**
   * Typed as plain View, so any widget class used in the layout at that spot fits without a cast
   * change.
   */
  @NonNull
  public final View emptyContent;

  @NonNull
  public final RecyclerView engineRecyclerview;

  @NonNull
  public final RelativeLayout history;

  /**
   * A FlexboxLayout from the Google flexbox library, which wraps children onto new lines when a
   * row fills.
   */
  @NonNull
  public final FlexboxLayout historyFlexbox;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout imgContain;

  @NonNull
  public final LinearLayout keyboardViewPlace;

  @NonNull
  public final ComputerWebView layoutWeb;

  @NonNull
  public final View line;

  @NonNull
  public final TextView next;

  @NonNull
  public final RecyclerView nextRecyclerview;

  @NonNull
  public final RecyclerView paraRecyclerview;

  @NonNull
  public final LinearLayout searchContain;

  @NonNull
  public final CusSearchView searchView;

  @NonNull
  public final TextView title;

  @NonNull
  public final CusToolbar toolbar;

  /**
   * Parameters are positional and follow the field order. The subclass's cast list must keep this
   * exact order, because same-typed neighbours such as nextRecyclerview and paraRecyclerview, or
   * the three RecyclerViews overall, would swap silently if reordered. _localFieldCount is the
   * number of observed fields; the subclass passes 0.
   */
  protected ActivityVehicleSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView brand, LinearLayout brandContent, LinearLayout contentLayout, ImageView defaultImg,
      ImageView deleteImg, View emptyContent, RecyclerView engineRecyclerview,
      RelativeLayout history, FlexboxLayout historyFlexbox, ImageView img,
      RelativeLayout imgContain, LinearLayout keyboardViewPlace, ComputerWebView layoutWeb,
      View line, TextView next, RecyclerView nextRecyclerview, RecyclerView paraRecyclerview,
      LinearLayout searchContain, CusSearchView searchView, TextView title, CusToolbar toolbar) {
    // Must come first, since Java requires the superclass constructor before any field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.brand = brand;
    this.brandContent = brandContent;
    this.contentLayout = contentLayout;
    this.defaultImg = defaultImg;
    this.deleteImg = deleteImg;
    this.emptyContent = emptyContent;
    this.engineRecyclerview = engineRecyclerview;
    this.history = history;
    this.historyFlexbox = historyFlexbox;
    this.img = img;
    this.imgContain = imgContain;
    this.keyboardViewPlace = keyboardViewPlace;
    this.layoutWeb = layoutWeb;
    this.line = line;
    this.next = next;
    this.nextRecyclerview = nextRecyclerview;
    this.paraRecyclerview = paraRecyclerview;
    this.searchContain = searchContain;
    this.searchView = searchView;
    this.title = title;
    this.toolbar = toolbar;
  }
}
