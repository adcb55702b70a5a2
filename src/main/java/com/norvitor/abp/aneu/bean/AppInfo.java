/*
 * Plain holder for one installed application: label, package name, version name, icon,
 * package-file size and a list type. PhoneTool.getPackages fills one per package. userApp is a
 * public field that PhoneTool writes directly.
 */
package com.norvitor.abp.aneu.bean;

import android.graphics.drawable.Drawable;

/**
 * 一个已安装的应用; type 1 和 2 是列表里的广告位, 0 是应用。appSize 是安装包的字节数。
 */
public class AppInfo {
    private String name;
    private String packagename;
    private String version;
    private Drawable icon;
    private long appSize;
    /**
     * PhoneTool.getPackages never calls setType, so the entries it builds keep the default 0.
     */
    private int type;
    /**
     * True when FLAG_SYSTEM is clear in the package's ApplicationInfo.flags. It has no accessor.
     */
    public boolean userApp;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public long getAppSize() {
        return appSize;
    }

    public void setAppSize(long appSize) {
        this.appSize = appSize;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
