package com.by.zhangying.adhelper.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Replacement for the ad SDK's permission helper, doing the real work: it answers at once when
 * every permission is granted, else asks the system and answers when the result is handed in.
 */
public class PermissionUtil {

    private static final PermissionUtil INSTANCE = new PermissionUtil();
    private static final int REQUEST_CODE = 100;

    private IPermissionsResult mResult;

    public static PermissionUtil getInstance() {
        return INSTANCE;
    }

    public void requestPermissions(Activity activity, String[] permissions, IPermissionsResult result) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                mResult = result;
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                return;
            }
        }
        result.AgreePermissions();
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || mResult == null) {
            return;
        }
        IPermissionsResult result = mResult;
        mResult = null;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                result.DisAgreePermissions();
                return;
            }
        }
        result.AgreePermissions();
    }

    public interface IPermissionsResult {
        void AgreePermissions();

        void DisAgreePermissions();
    }
}
