/*
 * Global mutable state shared between screens through public static fields. It holds the scan
 * lists with their totals and date sets, the junk sizes, the score and speed figures, and the
 * data.json section indexes. Nothing here guards access, so every reader sees whatever the last
 * writer left.
 */
package com.norvitor.abp.aneu.ui.config;

import com.norvitor.abp.aneu.bean.BigFile;
import com.norvitor.abp.aneu.bean.Video;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * State the screens share: the scan results, sizes in bytes, the score and the data.json indexes.
 */
public class Constant {

    // 文件分类, ScanFileCountUtil 按下标读取: 0 视频, 1 音频, 2 图片, 3 文档, 4 安装包, 5 压缩包
    public static final String[] FILE_CATEGORY_ICON = {"video", "music", "image", "document", "apk", "archive"};

    // 每个分类的后缀, 小写且不带点, 与 ScanFileCountUtil 取到的后缀比较
    public static final Map<String, Set<String>> CATEGORY_SUFFIX = new LinkedHashMap<>();

    static {
        // Keys are put in FILE_CATEGORY_ICON order into a LinkedHashMap, so iterating
        // CATEGORY_SUFFIX yields the categories in index order 0 to 5.
        CATEGORY_SUFFIX.put(FILE_CATEGORY_ICON[0], new HashSet<>(Arrays.asList("mp4", "3gp", "avi", "mkv", "mov", "wmv", "flv", "rmvb")));
        CATEGORY_SUFFIX.put(FILE_CATEGORY_ICON[1], new HashSet<>(Arrays.asList("mp3", "wav", "ogg", "aac", "flac", "m4a", "wma", "amr")));
        CATEGORY_SUFFIX.put(FILE_CATEGORY_ICON[2], new HashSet<>(Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp")));
        CATEGORY_SUFFIX.put(FILE_CATEGORY_ICON[3], new HashSet<>(Arrays.asList("txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf")));
        CATEGORY_SUFFIX.put(FILE_CATEGORY_ICON[4], new HashSet<>(Arrays.asList("apk")));
        // tar.gz is one entry beside gz. For a file named x.tar.gz, a suffix taken after the last
        // dot matches gz, and one taken after the first dot matches tar.gz.
        CATEGORY_SUFFIX.put(FILE_CATEGORY_ICON[5], new HashSet<>(Arrays.asList("zip", "rar", "7z", "tar", "gz", "tar.gz")));
    }

    // data.json 中首页、清理页、工具页的下标
    public static int MainJSONIndex;
    public static int ClearJSONIndex;
    public static int ToolJSONIndex;

    // 手机评分, 上次优化的时间, 是否已加速, 内存占用百分比
    public static int Count;
    public static long OPT;
    public static boolean SPEED;
    public static int Speed;

    // 垃圾大小(字节)
    public static long HuancunSize;
    public static long UninstallSize;
    public static long totalADSize;
    public static long ElseSize;

    // 扫描结果; 分组集合里是 yyyy.MM.dd 日期
    public static boolean ISFINISH;
    public static long VideoSize;
    /**
     * The lists and sets are created once at class load and are not final, so code that holds a
     * reference sees in-place changes but not a reassignment.
     */
    public static ArrayList<Video> VideoList = new ArrayList<>();
    public static HashSet<String> VideoSet = new HashSet<>();
    public static long ImgSize;
    public static ArrayList<Video> ImgList = new ArrayList<>();
    /**
     * Unlike the other sets, this one is a raw HashSet, so any element type is accepted with no
     * compile-time check.
     */
    public static HashSet ImgSet = new HashSet();
    public static ArrayList<Video> A_VList = new ArrayList<>();
    public static HashSet<String> A_VSet = new HashSet<>();
    public static ArrayList<Video> QQImgList = new ArrayList<>();
    public static HashSet<String> QQImgSet = new HashSet<>();
    public static ArrayList<Video> QQVideoList = new ArrayList<>();
    public static HashSet<String> QQVideoSet = new HashSet<>();
    public static ArrayList<Video> QQFileList = new ArrayList<>();
    public static HashSet<String> QQFileSet = new HashSet<>();
    public static long BigFileSize;
    public static ArrayList<BigFile> BigFileList = new ArrayList<>();
    public static long PackageSize;
    public static ArrayList<BigFile> PackageList = new ArrayList<>();

    // 按大小排好的全部文件, 供首页大文件卡片使用
    public static Integer[] BigFileNum = new Integer[0];
    public static BigFile[] bigFiles = new BigFile[0];
}
