/*
 * A scanned file with its day string and checked flag. The Video lists in Constant hold these, and
 * the matching sets hold the distinct date values used for grouping.
 */
package com.norvitor.abp.aneu.bean;

import java.io.File;

/**
 * 扫描到的一个图片、视频或聊天文件; date 是 FileUtil.getFileTime 的 yyyy.MM.dd, 用来按天分组。
 */
public class Video {
    private File file;
    private String date;
    private boolean check;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getDate() {
        return date;
    }

    /**
     * Must match DateFormatUtils.long2Str without time, or grouping by day splits.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
