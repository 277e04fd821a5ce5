/*
 * Returns Glide's request manager for the context cast to GlideRequestManager; the cast fails
 * unless Glide is set up to create that type.
 */
package com.belretro.pjl.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

public final class GlideHelper {
  @NonNull
  public static GlideRequestManager getRequestManager(@NonNull Context context) {
    return (GlideRequestManager) Glide.with(context);
  }
}
