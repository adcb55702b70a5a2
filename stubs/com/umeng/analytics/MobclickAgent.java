package com.umeng.analytics;

/**
 * Stand-in for Umeng's page analytics, which no registry serves: nothing is collected.
 */
public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
