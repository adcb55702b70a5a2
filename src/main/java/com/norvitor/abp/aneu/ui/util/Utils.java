/*
 * Small helpers that read asset bytes, look up drawables by name and convert dp to px.
 */
package com.norvitor.abp.aneu.ui.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Utils {

    /**
     * 读取 assets 中的文件, 读不到时返回 null
     */
    public static byte[] getAssetsFile(Context context, String fileName) {
        // try-with-resources closes the asset stream on both paths. The whole file is held in
        // memory at once.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable asset gives null, so callers must check before use.
            return null;
        }
    }

    /**
     * 按名称查找 drawable, 没有时返回 0
     */
    public static int getDrawableId(Context context, String name) {
        // Returns 0 for an unknown name, so callers must check before passing the id to a view.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding as px2dip: 24 dp at density 3.0 gives 72.5, truncated to 72.
        return (int) (dpValue * scale + 0.5f);
    }
}
