package com.syrelio.driver;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.xxchuxing.driver";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "special";
  public static final int VERSION_CODE = 228;
  public static final String VERSION_NAME = "2.2.8";
  public static final String FLAVOR_TYPE = "primary";
  public static final String FLAVOR_BASE = "Q201705XuanXuan";
  public static final String FLAVOR_FULL = "Q201705XuanXuanSpecial";
}
