package com.health.yanhenew;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.health.yanhenew";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "other";
  public static final int VERSION_CODE = 200;
  public static final String VERSION_NAME = "2.0.0";
  public static final boolean Y006 = false;
  public static final String debugVersion = "20210702";
  public static final String HostName = "https://api.vendor-health.example/";
  public static final String SocketHost = "ws://im.vendor-health.example";
}
