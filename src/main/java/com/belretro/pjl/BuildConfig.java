package com.belretro.pjl;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.belretro.pjl";
  public static final String OAK = "YOUR_OAK_KEY";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 80092;
  public static final String VERSION_NAME = "8.0.92";
}
