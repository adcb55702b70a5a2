package com.by.zhangying.adhelper.https;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.by.zhangying.adhelper.https.listener.OnOFFListener;
import com.by.zhangying.adhelper.https.listener.OnTencentOFFListener;

/**
 * Stand-in for the ad SDK's switch requests. The switch server does not exist here, so every
 * request fails, and the activity hears so on the main looper, as after a failed request.
 */
public class ADRequestManager {

    private static final ADRequestManager INSTANCE = new ADRequestManager();
    private static final int NO_SERVER = -1;
    private static final String NO_SERVER_MESSAGE = "no ad switch server";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ADRequestManager getInstance() {
        return INSTANCE;
    }

    public void requestOFF(Activity activity, String appId) {
        mainHandler.post(() -> ((OnOFFListener) activity).onOffFail(NO_SERVER, NO_SERVER_MESSAGE));
    }

    public void requestTencentOFF(Activity activity, String appId) {
        mainHandler.post(() -> ((OnTencentOFFListener) activity).onTencentOffFail(NO_SERVER, NO_SERVER_MESSAGE));
    }
}
