package com.miletra.snxxz;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.miletra.snxxz";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2001001;
  public static final String VERSION_NAME = "2001001";
}
