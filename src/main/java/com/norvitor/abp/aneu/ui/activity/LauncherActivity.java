/*
 * Startup gate that runs two ad on/off checks before the app's first page opens. If the boolean
 * stored under Constants.IS_FIRST_START is false or absent, a UserPolicyDialog shows first, and
 * its displayAd callback starts the checks, asking for permissions first on API 23 and up;
 * otherwise the checks start at once. This activity is passed to each request and implements both
 * listeners. The first check's success and failure handlers both call requestTencentOFF, and that
 * check's handlers both lead to skipToGuidePagerActivity. The two static flags set along the way
 * are what ADHelper.init reads at the end, so this order must hold.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.https.ADRequestManager;
import com.by.zhangying.adhelper.https.listener.OnOFFListener;
import com.by.zhangying.adhelper.https.listener.OnTencentOFFListener;
import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.base.BaseApplication;
import com.norvitor.abp.aneu.ui.dialog.UserPolicyDialog;
import com.norvitor.abp.aneu.ui.util.Constants;
import com.norvitor.abp.aneu.ui.util.SharedPreUtils;

public class LauncherActivity extends AppCompatActivity implements OnOFFListener, OnTencentOFFListener {
    // 广告开关服务的应用 id
    private static final String AD_APP_ID = "YOUR_AD_APP_ID";

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult acts only on replies
     * that carry it.
     */
    private final int PERMISSION_CODE = 200;
    private final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        initData();
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        if (!SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false)) {
            new UserPolicyDialog(this, new UserPolicyDialog.OnDialogDismissListener() {
                @Override
                public void displayAd() {
                    // If the activity is not its task's root but was started by a MAIN/LAUNCHER
                    // intent, a task for the app is already running, so this copy closes instead
                    // of starting the checks again.
                    if (!isTaskRoot()) {
                        final Intent mainIntent = getIntent();
                        final String action = mainIntent.getAction();
                        if(mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                                Intent.ACTION_MAIN.equals(action)) {
                            finish();
                            return;
                        }
                    }
                    // Below API 23 there is no runtime request, so the first check starts here; on
                    // 23 and up it starts from the permission reply.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(PERMISSIONS, PERMISSION_CODE);
                    } else {
                        ADRequestManager.getInstance().requestOFF(LauncherActivity.this, AD_APP_ID);
                    }
                }
            }).show();
        } else {
            ADRequestManager.getInstance().requestOFF(this, AD_APP_ID);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_CODE) {
            // Entries stay false below API 23, where the rationale call is skipped.
            boolean[] shouldShow = new boolean[permissions.length];
            for (int j = 0; j < permissions.length; j++) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    shouldShow[j] = shouldShowRequestPermissionRationale(permissions[j]);
                }
            }
            onRequestPermissionsResult(permissions, grantResults, shouldShow);
        }
    }

    /**
     * @param permissions          requested permissions
     * @param grantResults         grant result of each permission
     * @param shouldShowRequestArr whether a rationale should be shown for each permission
     */
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults, final boolean[] shouldShowRequestArr) {
        // The grant results are not inspected, so the checks go on whether the permissions were
        // granted or denied.
        ADRequestManager.getInstance().requestOFF(this, AD_APP_ID);
    }

    @Override
    public void onOffSuccess(int off) {
        Log.e("kd", "code = " + off);
        // Only the value 1 turns this ad source off; any other code, such as 0, leaves it on.
        if (off == 1) Constants.AD_JRTT_OFF = true;//关闭广告
        else Constants.AD_JRTT_OFF = false;
        ADRequestManager.getInstance().requestTencentOFF(LauncherActivity.this, AD_APP_ID);
    }

    @Override
    public void onOffFail(int code, String message) {
        Log.e("kd", "onOffFail = " + message);
        // On failure AD_JRTT_OFF keeps the value it already had, and the second check still runs.
        ADRequestManager.getInstance().requestTencentOFF(LauncherActivity.this, AD_APP_ID);
    }

    private void skipToGuidePagerActivity() {
        BaseApplication.initUM();
        // This runs last, so both off flags have been set, or kept, before ADHelper reads them.
        ADHelper.init(this,Constants.AD_JRTT_OFF,Constants.AD_Tencent_OFF, Constants.AD_SHOW_ORDER, Constants.getID());
        //初始化广告
        ADHelper.createPageFactory(this)
                .showCoopenAD(this, () -> {
                    // The guide opens while IS_GUIDE is false or absent; otherwise the main page
                    // opens.
                    if (!SharedPreUtils.getInstance().getBoolean(Constants.IS_GUIDE, false)) {
                        startActivity(new Intent(LauncherActivity.this, GuidePagerActivity.class));
                    } else {
                        startActivity(new Intent(LauncherActivity.this, MainActivity.class));
                    }
                    // Finishing inside the ad's close callback removes this screen from the back
                    // stack, so Back from the next page does not return here.
                    finish();
                });
    }


    @Override
    public void onTencentOffSuccess(int off) {
        Log.e("kd", "Tencetcode = " + off);
        if (off == 1) Constants.AD_Tencent_OFF = true;//关闭广告
        else Constants.AD_Tencent_OFF = false;
        skipToGuidePagerActivity();
    }

    @Override
    public void onTencentOffFail(int code, String message) {
        // A failed second check still moves on, and AD_Tencent_OFF keeps its previous value.
        Log.e("kd", "onTencentOffFail = " + code);
        skipToGuidePagerActivity();
    }

}
