/*
 * Watches the main looper through its message-logging hook. Each dispatch start schedules a stack
 * dump on a background thread after BLOCK_MILLIS, and each finish cancels it. Only messages that
 * run longer than a second get their main-thread stack logged.
 */
package com.norvitor.abp.aneu.ui.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

/**
 * 卡顿检测: 主线程处理一条消息超过阈值时, 打印主线程的调用栈
 */
public class BlockDetectByLooper {

    private static final String TAG = "BlockDetect";
    private static final long BLOCK_MILLIS = 1000;
    private static final String START = ">>>>> Dispatching";
    private static final String END = "<<<<< Finished";

    private static Handler sWatchHandler;

    /**
     * Runs on the watcher thread and reads the main thread's stack at the moment the delay
     * expires, which shows where the main thread is stuck.
     */
    private static final Runnable LOG_STACK = () -> {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
            sb.append(element.toString()).append('\n');
        }
        Log.e(TAG, sb.toString());
    };

    public static synchronized void start() {
        // Repeat calls return here, keeping one watcher thread and one printer.
        if (sWatchHandler != null) {
            return;
        }
        HandlerThread thread = new HandlerThread("block-detect");
        thread.start();
        sWatchHandler = new Handler(thread.getLooper());
        // setMessageLogging replaces any printer already installed on the main looper.
        Looper.getMainLooper().setMessageLogging(x -> {
            if (x.startsWith(START)) {
                sWatchHandler.postDelayed(LOG_STACK, BLOCK_MILLIS);
            } else if (x.startsWith(END)) {
                sWatchHandler.removeCallbacks(LOG_STACK);
            }
        });
    }
}
