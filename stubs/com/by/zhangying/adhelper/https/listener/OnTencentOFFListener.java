package com.by.zhangying.adhelper.https.listener;

/**
 * Stand-in for the ad SDK's answer to the second ad switch request.
 */
public interface OnTencentOFFListener {
    void onTencentOffSuccess(int off);

    void onTencentOffFail(int code, String message);
}
