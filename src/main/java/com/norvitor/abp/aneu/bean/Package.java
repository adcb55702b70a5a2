/*
 * Exposes file, type and check through getters only; nothing in the class itself assigns them.
 */
package com.norvitor.abp.aneu.bean;

import java.io.File;

/**
 * 一个安装包文件; type 1 和 2 是列表里的广告位, 其余是文件。
 */
public class Package {
    private File file;
    private int type;
    private boolean check;

    public File getFile() {
        return file;
    }

    public int getType() {
        return type;
    }

    public boolean isCheck() {
        return check;
    }
}
