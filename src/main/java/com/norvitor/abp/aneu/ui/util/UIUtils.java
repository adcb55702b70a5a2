/*
 * Converts pixels to dp and reads the screen width from display metrics.
 */
package com.norvitor.abp.aneu.ui.util;

import android.content.Context;

public class UIUtils {

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 75 px at density 2.0 gives 37.5 + 0.5,
        // which is 38.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
