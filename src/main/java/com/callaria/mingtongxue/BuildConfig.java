package com.callaria.mingtongxue;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.callaria.mingtongxue";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "free";
  public static final int VERSION_CODE = 23;
  public static final String VERSION_NAME = "1.3.2";
  public static final String XIAOMI_APPID = "YOUR_XIAOMI_APP_ID";
  public static final String XIAOMI_APPKEY = "YOUR_XIAOMI_APP_KEY";
  public static final String MEIZU_APPKEY = "YOUR_MEIZU_APP_KEY";
  public static final String MEIZU_APPID = "YOUR_MEIZU_APP_ID";
  public static final String OPPO_APPSECRET = "YOUR_OPPO_APP_SECRET";
  public static final String OPPO_APPKEY = "YOUR_OPPO_APP_KEY";
  public static final String TENCENT_PROVIDER_AUTHORITY = "com.tencent.ming.fileprovider";
}
