/*
 * Formats epoch millis in the default time zone, so the same instant can fall on different days on
 * different devices.
 */
package com.norvitor.abp.aneu.ui.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtils {

    /**
     * 毫秒转日期; 不带时间时与 FileUtil.getFileTime 一样是 yyyy.MM.dd
     */
    public static String long2Str(long millis, boolean withTime) {
        String pattern = withTime ? "yyyy.MM.dd HH:mm" : "yyyy.MM.dd";
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
