/*
 * Creates a new StatFs for primary external storage on each call, and reports used space as a
 * percent and used or total space as GB strings.
 */
package com.norvitor.abp.aneu.ui.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 外部存储的空间, 即各扫描遍历的那块存储
 */
public class PhoneUtil {

    // 垃圾扫描找到的安装包
    public static List<File> APKFileList = new ArrayList<>();

    /**
     * 1024^3 is held as a double, so bytes / GB keeps the fraction. The int product 1073741824
     * fits without overflow.
     */
    private static final double GB = 1024 * 1024 * 1024;

    private static StatFs statFs() {
        return new StatFs(Environment.getExternalStorageDirectory().getPath());
    }

    /**
     * 已用空间占总空间的百分比, 0 到 100
     */
    public static int spacePercent() {
        StatFs statFs = statFs();
        long total = statFs.getTotalBytes();
        if (total <= 0) {
            return 0;
        }
        // Multiplying before dividing, in long arithmetic, keeps precision, and the cast
        // truncates. For example, 64 GB total with 16 GB free gives 48*100/64 = 75.
        return (int) ((total - statFs.getAvailableBytes()) * 100 / total);
    }

    // 已用空间 (总空间减去可用空间), 两个调用方都这样读它
    public static String usedSpace() {
        StatFs statFs = statFs();
        return formatGB(statFs.getTotalBytes() - statFs.getAvailableBytes());
    }

    public static String totalSpace() {
        return formatGB(statFs().getTotalBytes());
    }

    // 形如 12.34GB, 小数点固定为 '.', 调用方去掉末尾两个字符后解析数字
    private static String formatGB(long bytes) {
        // Locale.US keeps the dot even where the default locale uses a comma. For example,
        // 5368709120 bytes gives 5.00GB.
        return String.format(Locale.US, "%.2fGB", bytes / GB);
    }
}
