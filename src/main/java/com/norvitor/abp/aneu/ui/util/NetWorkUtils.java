/*
 * Measures download speed on a new thread and hands the result to a Handler.
 */
package com.norvitor.abp.aneu.ui.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class NetWorkUtils {

    // 测速下载的时长
    private static final long TEST_MILLIS = 3000;

    /**
     * 在子线程里从测速地址下载几秒, 把每秒字节数(Long, 失败为 0)放在 Message.obj 发给 handler
     */
    public static void intnetTest(final Handler handler, Context context) {
        // Network work stays off the caller's thread; the handler delivers the result on its own
        // looper.
        new Thread(() -> {
            long speed = 0;
            try {
                URLConnection conn = new URL(Constants.getSpeedTestUrl()).openConnection();
                conn.setConnectTimeout((int) TEST_MILLIS);
                conn.setReadTimeout((int) TEST_MILLIS);
                long start = System.currentTimeMillis();
                long bytes = 0;
                try (InputStream is = conn.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        bytes += len;
                        // The time check runs only after a read returns, so the elapsed time can
                        // pass three seconds. The rate below divides by the real elapsed time, not
                        // by TEST_MILLIS.
                        if (System.currentTimeMillis() - start >= TEST_MILLIS) {
                            break;
                        }
                    }
                }
                // max(1, …) keeps the divisor above zero when everything arrives within one
                // millisecond. For example, 1500000 bytes in 3000 ms gives 500000 bytes per
                // second.
                long time = Math.max(1, System.currentTimeMillis() - start);
                speed = bytes * 1000 / time;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sent on failure too, so each call yields one message, with 0 after an error.
            Message message = handler.obtainMessage();
            // speed is autoboxed to a Long, so a receiver must cast obj to Long, not Integer.
            message.obj = speed;
            handler.sendMessage(message);
        }).start();
    }
}
