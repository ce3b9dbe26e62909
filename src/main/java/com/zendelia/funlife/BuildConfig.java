package com.zendelia.funlife;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.zendelia.funlife.xmyp";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "mainApp";
  public static final int VERSION_CODE = 217;
  public static final String VERSION_NAME = "2.1.7";
  public static final String BASE_URL = "https://api-test.shop.example";
  public static final String BASE_URL_PRE = "https://api-staging.shop.example";
  public static final String BASE_URL_RELEASE = "https://api.shop.example";
  public static final String BASE_URL_TEST = "https://api-test.shop.example";
}
