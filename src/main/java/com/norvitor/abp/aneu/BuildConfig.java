package com.norvitor.abp.aneu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.qingligx";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zygengxin6";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.0";
  public static final String TencentAppId = "Appid";
  public static final String JRTT_APP_ID = "Appid";
  public static final String JRTT_SCREEN_ID = "Lscr";
  public static final String JRTT_BANNER_ID = "Ban";
  public static final String JRTT_INFO_FLOW_ID = "Info";
  public static final String JRTT_INFO_FLOW_LEFT_ID = "Info_left";
  public static final String JRTT_VIDEO_ID = "Video";
  public static final String JRTT_COOPEN_ID = "Open";
  public static final String Tencent_SCREEN_ID = "Lscr";
  public static final String Tencent_Banner_ID = "Ban";
  public static final String Tencent_INFO_FLOW_ID = "Info";
  public static final String Tencent_INFO_FLOW_LEFT_ID = "Info_left";
  public static final String Tencent_VIDEO_ID = "getTxswxt";
  public static final String Tencent_COOPEN_ID = "Open";
  public static final String UM_CL = "zygengxin6";
  public static final String UM_KEY = "um";
  public static final String ZYAPPID = "YOUR_ZYAPPID";
  public static final int AD_SHOW_ORDER = 0;
  public static final String YouDao_ID = "yd";
  public static final String GaoDe_ID = "gd";
  public static final String TK_ID = "zygengxin6";
  public static final String YMD = "01/08/2021";
}
