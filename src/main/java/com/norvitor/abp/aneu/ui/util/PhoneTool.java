/*
 * Builds one AppInfo per installed package from PackageManager, loading each package's label and
 * icon.
 */
package com.norvitor.abp.aneu.ui.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.norvitor.abp.aneu.bean.AppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhoneTool {

    /**
     * 已安装的应用: 名称、包名、版本、图标、安装包大小, 非系统应用为 userApp
     */
    public static List<AppInfo> getPackages(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> appInfos = new ArrayList<>();
        // Flags 0 asks for no extra details. On newer Android releases, package visibility rules
        // can leave packages out of this list.
        for (PackageInfo packageInfo : pm.getInstalledPackages(0)) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // Packages without application info are skipped, so the result can be shorter than the
            // installed list.
            if (applicationInfo == null) {
                continue;
            }
            AppInfo appInfo = new AppInfo();
            appInfo.setName(applicationInfo.loadLabel(pm).toString());
            appInfo.setPackagename(packageInfo.packageName);
            appInfo.setVersion(packageInfo.versionName);
            appInfo.setIcon(applicationInfo.loadIcon(pm));
            if (applicationInfo.sourceDir != null) {
                // Counts the base APK file only. A path that cannot be read gives length 0.
                appInfo.setAppSize(new File(applicationInfo.sourceDir).length());
            }
            // Tests the FLAG_SYSTEM bit. Updated system apps keep that flag, so they are not
            // userApp either.
            appInfo.userApp = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
            appInfos.add(appInfo);
        }
        return appInfos;
    }
}
