package com.android.com;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.you91.sy.loop";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "google";
  public static final int VERSION_CODE = 22;
  public static final String VERSION_NAME = "0.1.22";
  public static final String ApkUpdateUrl = "";
  public static final String GameConfigUrl = "";
  public static final String GamePayUrl = "https://api.gamehost.example/index/paycallback.php";
  public static final String NeedOpenPrivacy = "false";
  public static final String PLATFLAG = "google";
  public static final String PlatChannel = "google";
  public static final boolean IS_DEBUG = true;
}
