package com.norvitor.abp.aneu.ui.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.norvitor.abp.aneu.eventType.DelayEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class Tool {
    public static int getIconSize(Context context) {
        Resources resources = context.getResources();
        return (int) resources.getDimension(android.R.dimen.app_icon_size);
    }

    /**
     * Returns a value from 1 to 31457280 inclusive.
     */
    public static int getRandomBytes() {
        Random random = new Random();
        return random.nextInt(30 * 1024 * 1024) + 1; //最多产生30M随机数
    }

    /**
     * 产生一个从min到max之间的随机数
     * @param min   最小值
     * @param max   最大值
     */
    public static int createRandomNum(int min, int max) {
        Random random = new Random();
        // num is in [0, max), so max must be positive. For example, with min 5 and max 10, num
        // 0..9 % 6 gives 0..5, plus 5 gives 5..10.
        int num = random.nextInt(max);
        return num % (max - min + 1) + min;
    }
    /**
     * 格式化单位
     *
     * @param size 字节大小
     */
    public static String getFormatSize(double size) {
        // Below 1024 the raw double is returned, so 512 gives "512.0B". Larger values use two
        // decimals rounded half up, so 1536 gives "1.50KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {

            return size + "B";

        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }


    public static String generateTime(long time) {	//毫秒转化 分秒
        // For example, 125500 ms rounds to 126 s, so the result is "02-06". 59600 ms rounds to 60 s
        // and gives "01-00".
        long seconds = Math.round(time / 1000.0);
        long minutes = seconds / 60;
        seconds = seconds % 60;
        return  (minutes < 10 ? "0" + minutes : minutes + "") + "-" + (seconds < 10 ? "0" + seconds : seconds + "");
    }

    /**
     * Runs four pings and blocks until they finish. From the line containing "avg", it keeps the
     * digits between the first "/" at index 20 or later and the next ".". It posts that value, or
     * 1000 if no such line appears or the ping cannot be run.
     */
    public static void delayTime(){

        String  str = new String();
        Process p;
        try {
            p = Runtime.getRuntime().exec("/system/bin/ping -c 4 " + Constants.getPingHost());
            BufferedReader buf = new BufferedReader(new InputStreamReader(
                    p.getInputStream()));
            String line;

            while ((line = buf.readLine()) != null) {
                if (line.contains("avg")) {
                    int i = line.indexOf("/", 20);
                    int j = line.indexOf(".", i);
                    System.out.println("延迟:" + line.substring(i + 1, j));
                    str = line.substring(i + 1, j);
                }
            }
            buf.close();
            p.destroy();
            if(str.equals("")){
                EventBus.getDefault().post(new DelayEvent(1000l));
            }else {
                EventBus.getDefault().post(new DelayEvent(Long.parseLong(str)));
            }

        } catch (IOException e1) {
            e1.printStackTrace();
            // No ping ran or its output broke off: the delay is the no-answer value.
            EventBus.getDefault().post(new DelayEvent(1000l));
        }

    }

    //获取应用版本号
    public static String getVersionCode(Context context){
        PackageManager  pm = context.getPackageManager(); //获取包管理
        String versionName = null;
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            versionName     = info.versionName ;    //获取版本号
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName ;
    }

}
