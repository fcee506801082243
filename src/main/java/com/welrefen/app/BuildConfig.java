package com.welrefen.app;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.welrefen.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2102;
  public static final String VERSION_NAME = "2.1.1";
  public static final String API_HOST = "http://app.api.example/";
  public static final String JAVA_API_HOST = "http://appv2.api.example/";
  public static final boolean LOG_DEBUG = false;
}
