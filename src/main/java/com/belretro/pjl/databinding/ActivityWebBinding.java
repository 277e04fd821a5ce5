/*
 * Holds eight views of a web page layout as public final fields: two CusToolbars, the web view and
 * its container, a progress bar, a button, a logo image and a toolbar container. A subclass fills
 * them once through the protected constructor.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belretro.pjl.view.CusToolbar;
import com.belretro.pjl.view.LollipopFixedWebView;

public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout toolbarContainer;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CusToolbar toolbar;

  @NonNull
  public final CusToolbar bottomToolbar;

  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final LollipopFixedWebView webView;

  /**
   * Parameters are positional and must be passed in this order. In particular toolbar and
   * bottomToolbar share the CusToolbar type, so swapping them in a subclass would compile and bind
   * each field to the other toolbar.
   */
  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage, LinearLayout toolbarContainer, Button actionButton,
      ProgressBar progressBar, CusToolbar toolbar, CusToolbar bottomToolbar,
      FrameLayout webContainer, LollipopFixedWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.toolbarContainer = toolbarContainer;
    this.actionButton = actionButton;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.bottomToolbar = bottomToolbar;
    this.webContainer = webContainer;
    this.webView = webView;
  }
}
