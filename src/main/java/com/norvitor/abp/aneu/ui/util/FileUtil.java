/*
 * Scans external storage on a worker thread to fill the shared file lists in Constant, and
 * measures files or folders in B, KB, MB or GB. scanFile clears every list and total in Constant,
 * then hands the path, the category suffixes and the Handler to ScanFileCountUtil, which reports
 * back through that Handler. So those shared fields are rewritten off the main thread while a scan
 * runs. The size methods add up per-file byte counts, recursing into folders, and FormetFileSize
 * rounds the total to two decimals.
 */
package com.norvitor.abp.aneu.ui.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.norvitor.abp.aneu.base.BaseApplication;
import com.norvitor.abp.aneu.ui.config.Constant;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileUtil {
    /**
     * These four values pick the divisor in FormetFileSize; any other value makes it return 0.
     */
    public static final int SIZETYPE_B = 1;//获取文件大小单位为B的double值
    public static final int SIZETYPE_KB = 2;//获取文件大小单位为KB的double值
    public static final int SIZETYPE_MB = 3;//获取文件大小单位为MB的double值
    public static final int SIZETYPE_GB = 4;//获取文件大小单位为GB的double值

    /**
     * Read once, when the class loads.
     */
    public static String path = Environment.getExternalStorageDirectory().getAbsolutePath();


    /***
     * 通过Message返回扫描的文件
     * @param handler
     * @param path 要扫描的路径
     */
    public static void scanFile(final Handler handler, final String path, final int SCAN_TYPE) {
        // Without the storage permission, the handler gets a single Message whose obj is the
        // Integer 0 and whose what is left at 0.
        int permissionCheck = ContextCompat.checkSelfPermission(BaseApplication.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            Message fileCount = Message.obtain();
            fileCount.obj = 0;
            handler.sendMessage(fileCount);
        } else {
            // If storage is not mounted, the handler gets no message at all.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断sd卡是否存在
                // Each call creates its own executor, so overlapping calls scan on separate
                // threads while sharing the same Constant fields.
                ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
                singleThreadExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        // Every shared list and size total is reset first, so this scan's results
                        // do not add onto an earlier scan's.
                        Constant.ImgSize = 0;
                        Constant.ImgSet = new HashSet<>();
                        Constant.ImgList = new ArrayList<>();
                        Constant.VideoSize = 0;
                        Constant.VideoSet = new HashSet<>();
                        Constant.VideoList = new ArrayList<>();
                        Constant.A_VList = new ArrayList<>();
                        Constant.A_VSet = new HashSet<>();
                        Constant.QQFileSet = new HashSet<>();
                        Constant.QQVideoSet = new HashSet<>();
                        Constant.QQImgSet = new HashSet<>();
                        Constant.QQImgList = new ArrayList<>();
                        Constant.QQVideoList = new ArrayList<>();
                        Constant.QQFileList = new ArrayList<>();
                        Constant.BigFileList = new ArrayList<>();
                        Constant.BigFileSize = 0;
                        Constant.PackageSize = 0;
                        Constant.PackageList = new ArrayList<>();
                        ScanFileCountUtil scanFileCountUtil = new ScanFileCountUtil.Builder(handler).setFilePath(path)
                                .setCategorySuffix(Constant.CATEGORY_SUFFIX)
                                .create();
                        scanFileCountUtil.scanCountFile(SCAN_TYPE);
                    }
                });
                // The submitted scan still runs; the thread ends after it.
                singleThreadExecutor.shutdown();
            }
        }
    }

    /**
     * 获取文件指定文件的指定单位的大小
     *
     * @param filePath :文件路径
     * @param sizeType :获取大小的类型1为B、2为KB、3为MB、4为GB
     * @return double值的大小
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        // A path that does not exist is not a directory, so it goes to getFileSize, which logs and
        // returns 0.
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return FormetFileSize(blockSize, sizeType);
    }

    /**
     * 获取指定文件大小
     *
     * @return
     * @throws Exception
     */
    private static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            try {
                // available() returns an int, so each file's count is limited to the int range.
                size = fis.available();
            } finally {
                fis.close();
            }
        } else {
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * 获取指定文件夹大小
     *
     * @param f
     * @return
     * @throws Exception
     */

    private static long getFileSizes(File f) throws Exception {
        long size = 0;
        // listFiles returns null on an I/O error; such a folder counts as 0.
        File flist[] = f.listFiles();
        if (flist == null) {
            return size;
        }
        // Recursion goes as deep as the folders are nested, and each nested folder adds its own
        // total.
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    /**
     * 转换文件大小,指定转换的类型
     *
     * @param fileS
     * @param sizeType
     * @return
     */
    public static double FormetFileSize(long fileS, int sizeType) {
        // 固定使用'.'作为小数点, 以便Double.valueOf能解析
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double fileSizeLong = 0;
        switch (sizeType) {
            case SIZETYPE_B:
                // The "#.00" pattern rounds to two decimals and can print no leading zero: 512
                // bytes as KB is 0.5, printed ".50", which Double.valueOf reads back as 0.5; zero
                // prints ".00" and becomes 0.0.
                fileSizeLong = Double.valueOf(df.format((double) fileS));
                break;
            case SIZETYPE_KB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1024));
                break;
            case SIZETYPE_MB:
                // Example: 1572864 / 1048576 = 1.5, printed "1.50", which becomes 1.5.
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1048576));
                break;
            case SIZETYPE_GB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1073741824));
                break;
        }
        return fileSizeLong;
    }

    /**
     * 根据指定文件的最近修改时间
     */
    public static String getFileTime(File f) {
        // Opening the stream only checks that the file can be read; if it cannot be opened, the
        // method returns null instead of a time.
        FileInputStream fis = null;
        String fileTime = null;
        try {
            fis = new FileInputStream(f);
            // The pattern gives a four-digit year, then month and day, separated by dots, in the
            // default time zone.
            fileTime = new SimpleDateFormat("yyyy.MM.dd").format(new Date(f.lastModified()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileTime;
    }

    /**
     * Both folder paths are fixed when the class loads, the same way as path.
     */
    public static String QQpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.tencent.mobileqq/Tencent";
    public static String VXpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.tencent.mm/MicroMsg";
}
