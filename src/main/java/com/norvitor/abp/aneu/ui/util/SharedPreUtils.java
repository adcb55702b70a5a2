/*
 * Lazily created singleton over one private preferences file, holding flags as booleans.
 */
package com.norvitor.abp.aneu.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvitor.abp.aneu.base.BaseApplication;

/**
 * 应用的 SharedPreferences, 存放同意政策与看过引导的标记
 */
public class SharedPreUtils {

    private static final String NAME = "aneu_config";
    private static SharedPreUtils sInstance;

    /**
     * synchronized so two threads cannot each create an instance.
     */
    public static synchronized SharedPreUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SharedPreUtils();
        }
        return sInstance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        // defValue is returned when the key has never been written.
        return preferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    private SharedPreferences preferences() {
        // Looked up again on each call. The platform caches SharedPreferences by name, so all
        // calls share one in-memory copy.
        return BaseApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
