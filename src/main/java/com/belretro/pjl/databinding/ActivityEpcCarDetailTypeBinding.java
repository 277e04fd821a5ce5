/*
 * Declares the typed view references for the car detail type screen, one public final field per
 * view, each set once by the protected constructor. Being abstract, it is only created through a
 * subclass that supplies the views, so every field is assigned before code outside the constructor
 * can read it.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belretro.pjl.view.TextViewList;

public abstract class ActivityEpcCarDetailTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView carLogo;

  /**
   * Root of the layout; the subclass shown with this class passes bindings[0] here.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout epc2Layout;

  @NonNull
  public final HorizontalScrollView horScrollView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout reLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rightMenu;

  @NonNull
  public final TextViewList textList;

  @NonNull
  public final TextView toolbarRight;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Each view parameter is stored in the field of the same name. Only the declared parameter types
   * catch a mismatch, so a subclass that passes two views of the same type in swapped positions
   * fills the wrong fields with no error. _localFieldCount is handed on to ViewDataBinding
   * unchanged.
   */
  protected ActivityEpcCarDetailTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, ImageView cancel, ImageView carLogo,
      LinearLayout rootLayout, ConstraintLayout epc2Layout, HorizontalScrollView horScrollView,
      ImageView image, ConstraintLayout reLayout, RecyclerView recyclerView, ImageView rightMenu,
      TextViewList textList, TextView toolbarRight, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cancel = cancel;
    this.carLogo = carLogo;
    this.rootLayout = rootLayout;
    this.epc2Layout = epc2Layout;
    this.horScrollView = horScrollView;
    this.image = image;
    this.reLayout = reLayout;
    this.recyclerView = recyclerView;
    this.rightMenu = rightMenu;
    this.textList = textList;
    this.toolbarRight = toolbarRight;
    this.toolbarTitle = toolbarTitle;
  }
}
