/*
 * Holds final references to the views of one layout: a CusToolbar, three TextViews and two plain
 * Views, set once by the subclass constructor and never reassigned.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belretro.pjl.view.CusToolbar;

public abstract class AcitivityBindAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView bandBind;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final CusToolbar toolbar;

  @NonNull
  public final TextView weixinBind;

  @NonNull
  public final TextView zhifubaoBind;

  /**
   * Parameters come in alphabetical name order, not layout order, so the subclass must cast each
   * bindings slot into the matching position.
   */
  protected AcitivityBindAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bandBind, View line1, View line2, CusToolbar toolbar, TextView weixinBind,
      TextView zhifubaoBind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bandBind = bandBind;
    this.line1 = line1;
    this.line2 = line2;
    this.toolbar = toolbar;
    this.weixinBind = weixinBind;
    this.zhifubaoBind = zhifubaoBind;
  }
}
