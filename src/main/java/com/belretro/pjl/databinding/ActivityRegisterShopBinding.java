/*
 * Holds final references to the views of a layout, one public field per view. A subclass calls the
 * protected constructor with views it has already found, and the constructor stores each one once.
 * The class finds no views, binds no data and adds no behavior of its own beyond ViewDataBinding.
 * Fields and constructor parameters share one order, and the number at the end of each name is
 * that position, from 1 to 91.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.belretro.pjl.view.CusToolbar;

/**
 * Abstract, so an instance only comes from a subclass that supplies all 91 views in parameter
 * order.
 */
public abstract class ActivityRegisterShopBinding extends ViewDataBinding {
  /**
   * First view parameter after _localFieldCount. Like every field here, it is public and final:
   * any holder of the binding can read it, but nothing can reassign it after construction.
   */
  @NonNull
  public final EditText editText1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * The only CheckBox among the fields.
   */
  @NonNull
  public final CheckBox checkBox7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final FrameLayout frameLayout11;

  /**
   * Declared as plain View, so code reading it gets only View methods unless it casts.
   */
  @NonNull
  public final View view12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final ConstraintLayout constraintLayout14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final ConstraintLayout constraintLayout21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final FrameLayout frameLayout25;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final ImageView imageView27;

  @NonNull
  public final FrameLayout frameLayout28;

  @NonNull
  public final ImageView imageView29;

  /**
   * One of three EditText fields, together with editText1 and editText64.
   */
  @NonNull
  public final EditText editText30;

  @NonNull
  public final ConstraintLayout constraintLayout31;

  @NonNull
  public final ImageView imageView32;

  @NonNull
  public final ImageView imageView33;

  @NonNull
  public final ConstraintLayout constraintLayout34;

  @NonNull
  public final FrameLayout frameLayout35;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final View view39;

  @NonNull
  public final View view40;

  @NonNull
  public final View view41;

  @NonNull
  public final View view42;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final ConstraintLayout constraintLayout44;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final ConstraintLayout constraintLayout52;

  @NonNull
  public final TextView textView53;

  @NonNull
  public final ImageView imageView54;

  @NonNull
  public final ImageView imageView55;

  @NonNull
  public final ImageView imageView56;

  @NonNull
  public final ImageView imageView57;

  /**
   * The only NestedScrollView field. The remaining fields are typed as LinearLayout,
   * ConstraintLayout, FrameLayout, TextView, ImageView, EditText, CheckBox, ProgressBar, View and
   * CusToolbar.
   */
  @NonNull
  public final NestedScrollView nestedScrollView58;

  @NonNull
  public final ConstraintLayout constraintLayout59;

  @NonNull
  public final ImageView imageView60;

  @NonNull
  public final ImageView imageView61;

  @NonNull
  public final FrameLayout frameLayout62;

  @NonNull
  public final TextView textView63;

  @NonNull
  public final EditText editText64;

  /**
   * Declared with the app's own CusToolbar type, so the subclass must pass an instance of that
   * class at position 65.
   */
  @NonNull
  public final CusToolbar cusToolbar65;

  @NonNull
  public final LinearLayout linearLayout66;

  @NonNull
  public final TextView textView67;

  @NonNull
  public final TextView textView68;

  @NonNull
  public final ConstraintLayout constraintLayout69;

  @NonNull
  public final TextView textView70;

  @NonNull
  public final TextView textView71;

  @NonNull
  public final TextView textView72;

  @NonNull
  public final TextView textView73;

  @NonNull
  public final TextView textView74;

  @NonNull
  public final View view75;

  @NonNull
  public final ConstraintLayout constraintLayout76;

  /**
   * One of three ProgressBar fields, with progressBar83 and progressBar87.
   */
  @NonNull
  public final ProgressBar progressBar77;

  @NonNull
  public final View view78;

  @NonNull
  public final View view79;

  @NonNull
  public final View view80;

  @NonNull
  public final View view81;

  @NonNull
  public final View view82;

  @NonNull
  public final ProgressBar progressBar83;

  @NonNull
  public final View view84;

  @NonNull
  public final View view85;

  @NonNull
  public final View view86;

  @NonNull
  public final ProgressBar progressBar87;

  @NonNull
  public final View view88;

  @NonNull
  public final View view89;

  @NonNull
  public final View view90;

  /**
   * Last field, filled from the constructor's final argument.
   */
  @NonNull
  public final View view91;

  /**
   * Protected, so only subclasses and classes in this package can call it. Arguments are matched
   * by position alone, and neighbors often share a type: swapping two TextView arguments, such as
   * textView4 and textView5, still compiles but puts each view in the wrong field.
   */
  protected ActivityRegisterShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText1, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3,
      TextView textView4, TextView textView5, TextView textView6, CheckBox checkBox7,
      LinearLayout linearLayout8, TextView textView9, ConstraintLayout constraintLayout10,
      FrameLayout frameLayout11, View view12, TextView textView13,
      ConstraintLayout constraintLayout14, TextView textView15, TextView textView16,
      TextView textView17, ImageView imageView18, TextView textView19, TextView textView20,
      ConstraintLayout constraintLayout21, TextView textView22, ImageView imageView23,
      ImageView imageView24, FrameLayout frameLayout25, ImageView imageView26,
      ImageView imageView27, FrameLayout frameLayout28, ImageView imageView29,
      EditText editText30, ConstraintLayout constraintLayout31, ImageView imageView32,
      ImageView imageView33, ConstraintLayout constraintLayout34, FrameLayout frameLayout35,
      TextView textView36, TextView textView37, TextView textView38, View view39, View view40,
      View view41, View view42, TextView textView43, ConstraintLayout constraintLayout44,
      TextView textView45, TextView textView46, TextView textView47, TextView textView48,
      TextView textView49, TextView textView50, TextView textView51, ConstraintLayout constraintLayout52,
      TextView textView53, ImageView imageView54, ImageView imageView55, ImageView imageView56,
      ImageView imageView57, NestedScrollView nestedScrollView58, ConstraintLayout constraintLayout59,
      ImageView imageView60, ImageView imageView61, FrameLayout frameLayout62, TextView textView63,
      EditText editText64, CusToolbar cusToolbar65, LinearLayout linearLayout66, TextView textView67,
      TextView textView68, ConstraintLayout constraintLayout69, TextView textView70, TextView textView71,
      TextView textView72, TextView textView73, TextView textView74, View view75,
      ConstraintLayout constraintLayout76, ProgressBar progressBar77, View view78, View view79,
      View view80, View view81, View view82, ProgressBar progressBar83, View view84, View view85,
      View view86, ProgressBar progressBar87, View view88, View view89, View view90, View view91) {
    // Must come first under Java rules. It hands _localFieldCount, the number of observable fields
    // the subclass tracks, to ViewDataBinding, which uses it to set up per-field observers before
    // any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    // There is no null check, so @NonNull is only a promise from the caller: a null argument is
    // stored as is and fails later, at first use of the field.
    this.editText1 = editText1;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.checkBox7 = checkBox7;
    this.linearLayout8 = linearLayout8;
    this.textView9 = textView9;
    this.constraintLayout10 = constraintLayout10;
    this.frameLayout11 = frameLayout11;
    this.view12 = view12;
    this.textView13 = textView13;
    this.constraintLayout14 = constraintLayout14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.imageView18 = imageView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.constraintLayout21 = constraintLayout21;
    this.textView22 = textView22;
    this.imageView23 = imageView23;
    this.imageView24 = imageView24;
    this.frameLayout25 = frameLayout25;
    this.imageView26 = imageView26;
    this.imageView27 = imageView27;
    this.frameLayout28 = frameLayout28;
    this.imageView29 = imageView29;
    this.editText30 = editText30;
    this.constraintLayout31 = constraintLayout31;
    this.imageView32 = imageView32;
    this.imageView33 = imageView33;
    this.constraintLayout34 = constraintLayout34;
    this.frameLayout35 = frameLayout35;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.textView38 = textView38;
    this.view39 = view39;
    this.view40 = view40;
    this.view41 = view41;
    this.view42 = view42;
    this.textView43 = textView43;
    this.constraintLayout44 = constraintLayout44;
    this.textView45 = textView45;
    this.textView46 = textView46;
    this.textView47 = textView47;
    this.textView48 = textView48;
    this.textView49 = textView49;
    this.textView50 = textView50;
    this.textView51 = textView51;
    this.constraintLayout52 = constraintLayout52;
    this.textView53 = textView53;
    this.imageView54 = imageView54;
    this.imageView55 = imageView55;
    this.imageView56 = imageView56;
    this.imageView57 = imageView57;
    this.nestedScrollView58 = nestedScrollView58;
    this.constraintLayout59 = constraintLayout59;
    this.imageView60 = imageView60;
    this.imageView61 = imageView61;
    this.frameLayout62 = frameLayout62;
    this.textView63 = textView63;
    this.editText64 = editText64;
    // Stored with its declared CusToolbar type, so callers reach its own methods without a cast.
    this.cusToolbar65 = cusToolbar65;
    this.linearLayout66 = linearLayout66;
    this.textView67 = textView67;
    this.textView68 = textView68;
    this.constraintLayout69 = constraintLayout69;
    this.textView70 = textView70;
    this.textView71 = textView71;
    this.textView72 = textView72;
    this.textView73 = textView73;
    this.textView74 = textView74;
    this.view75 = view75;
    this.constraintLayout76 = constraintLayout76;
    this.progressBar77 = progressBar77;
    this.view78 = view78;
    this.view79 = view79;
    this.view80 = view80;
    this.view81 = view81;
    this.view82 = view82;
    this.progressBar83 = progressBar83;
    this.view84 = view84;
    this.view85 = view85;
    this.view86 = view86;
    this.progressBar87 = progressBar87;
    this.view88 = view88;
    this.view89 = view89;
    this.view90 = view90;
    // Final fields must each be assigned exactly once in this body. A new field that has no
    // assignment, or is assigned twice, fails to compile.
    this.view91 = view91;
  }
}
