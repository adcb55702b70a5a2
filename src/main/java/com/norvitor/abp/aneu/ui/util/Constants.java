/*
 * Holds app-wide preference keys, ad-slot ids and mutable static flags that other classes read and
 * write. It also has getters for the network-test host and download URL, and a method that joins
 * the ad ids into one string.
 */
package com.norvitor.abp.aneu.ui.util;

public class Constants {

    //IS GUIDE
    public static String IS_GUIDE = "isguide";

    //info
    public static String TITLE = "title";

    //Tencent
    public static boolean AD_Tencent_OFF = true;
    public static final String TencentAppId = "Appid";
    public static final String Tencent_COOPEN_ID = "Open";
    /**
     * Not final, unlike its neighbours, so it can be reassigned at runtime, and getID picks up the
     * new value.
     */
    public static String Tencent_INFO_FLOW_ID = "Info";
    // 信息流-左图右文
    public static final String Tencent_INFO_FLOW_LEFT_ID = "Info_left";
    public static final String Tencent_VIDEO_ID = "getTxswxt";
    // 闪屏SplashAD
    public static final String Tencent_SCREEN_ID = "Lscr";
    // banner广告
    public static final String Tencent_Banner_ID = "Ban";

    //JRTT
    public static boolean AD_JRTT_OFF = true;
    public static final String JRTT_APP_ID = "Appid";
    public static String JRTT_COOPEN_ID = "Open";
    public static String JRTT_INFO_FLOW_ID = "Info";
    public static String JRTT_INFO_FLOW_LEFT_ID = "Info_left";
    public static String JRTT_BANNER_ID = "Ban";
    public static String JRTT_VIDEO_ID = "Video";
    public static String JRTT_SCREEN_ID = "Lscr";

    public static String IS_FIRST_START = "IS_FIRST_START";
    public static String UM_KEY = "um";
    public static String UM_CL = "zygengxin6";
    public static String YMD = "01/08/2021";

    //中央广告Key
    public static final String ZYAPPID = "YOUR_ZY_APP_ID";
    //tuia广告
    public static final String Url_TUIA = "https://engine.raisinsta.com/index/activity?appKey=YOUR_TUIA_APP_KEY&adslotId=YOUR_TUIA_ADSLOT_ID";
    public static String INFO = "INFO";
    public static String INFO_LEFT = "INFO_LEFT";

    /**
     * Mutable shared state with no locking; STATUS, for one, is written by ToolFragment.initData.
     */
    public static boolean isShow;
    public static int AD_SHOW_ORDER;
    public static int STATUS;
    public static int JRTT;
    public static String BANNER = "BANNER";

    // 测速: ping 的地址与下载测速的地址, 由系统属性 aneu.ping.host / aneu.speedtest.url 改指
    public static String getPingHost() {
        // Returns the built-in host when the system property is unset; properties are per process,
        // so set them before the first call.
        return System.getProperty("aneu.ping.host", "203.0.113.10");
    }

    public static String getSpeedTestUrl() {
        return System.getProperty("aneu.speedtest.url", "http://ipv4.ikoula.testdebit.info/100M.iso");
    }

    // 按顺序拼接各广告平台的id
    public static String getID() {
        // Joins 14 ids with '-': app, open, banner, screen, video, info and info-left of the first
        // ad block, then the same seven of the second; with the current values this gives
        // "Appid-Open-Ban-Lscr-getTxswxt-Info-Info_left-Appid-Open-Ban-Lscr-Video-Info-Info_left".
        return TencentAppId +
                "-" +
                Tencent_COOPEN_ID +
                "-" +
                Tencent_Banner_ID +
                "-" +
                Tencent_SCREEN_ID +
                "-" +
                Tencent_VIDEO_ID +
                "-" +
                Tencent_INFO_FLOW_ID +
                "-" +
                Tencent_INFO_FLOW_LEFT_ID +
                "-" +
                JRTT_APP_ID +
                "-" +
                JRTT_COOPEN_ID +
                "-" +
                JRTT_BANNER_ID +
                "-" +
                JRTT_SCREEN_ID +
                "-" +
                JRTT_VIDEO_ID +
                "-" +
                JRTT_INFO_FLOW_ID +
                "-" +
                JRTT_INFO_FLOW_LEFT_ID;
    }
}
