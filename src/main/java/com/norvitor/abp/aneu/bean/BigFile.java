/*
 * Mutable record pairing a file with a byte count and a checked flag for list selection.
 */
package com.norvitor.abp.aneu.bean;

import java.io.File;

/**
 * 扫描到的一个文件及其字节数, 用于大文件与安装包列表。
 */
public class BigFile {
    private File file;
    /**
     * Stored apart from the file, so it keeps whatever the scanner set, even if the file changes
     * later.
     */
    private long size;
    private boolean check;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
