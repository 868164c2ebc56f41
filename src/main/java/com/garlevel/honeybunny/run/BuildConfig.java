package com.garlevel.honeybunny.run;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.garlevel.honeybunny.run";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.3";
  public static final int VERSION_CODE = 23;
}
