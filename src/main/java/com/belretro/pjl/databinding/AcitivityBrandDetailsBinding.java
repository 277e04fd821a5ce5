/*
 * Holds final references to the views of one layout: a CusToolbar, a TextView, a LinearLayout and
 * two ExpandTextViews, assigned once by the subclass constructor.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belretro.pjl.view.CusToolbar;
import com.belretro.pjl.view.ExpandTextView;

public abstract class AcitivityBrandDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView day0Num;

  @NonNull
  public final ExpandTextView expandableText;

  @NonNull
  public final LinearLayout shopEnterMsg;

  @NonNull
  public final CusToolbar toolbar;

  @NonNull
  public final ExpandTextView tvInfo;

  /**
   * Views arrive in alphabetical name order. AcitivityBrandDetailsBindingImpl must pass its
   * bindings slots in that same order, or fields receive the wrong views or its casts throw.
   */
  protected AcitivityBrandDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView day0Num, ExpandTextView expandableText, LinearLayout shopEnterMsg,
      CusToolbar toolbar, ExpandTextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.day0Num = day0Num;
    this.expandableText = expandableText;
    this.shopEnterMsg = shopEnterMsg;
    this.toolbar = toolbar;
    this.tvInfo = tvInfo;
  }
}
