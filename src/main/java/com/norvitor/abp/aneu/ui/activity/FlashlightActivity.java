/*
 * Switches the phone's torch on and off from one button and keeps the current state in that
 * button's tag: "K" means off and "G" means on. The layout must give the button one of these tags,
 * since the code calls equals on it. Two hardware paths are used. On API 23 and above, apart from
 * release "6.0.1", it uses CameraManager.setTorchMode. Below API 23, or on exactly "6.0.1", it
 * uses the legacy Camera, which stays open in mCamera until close50. setGuan repeats the same
 * version test so the torch is switched off on the path that switched it on, and both Back routes
 * ask before leaving while the torch is on.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.base.BaseActivity;
import com.norvitor.abp.aneu.ui.dialog.FlashlightDialog;

public class FlashlightActivity extends BaseActivity {

    private ImageView imDianKg;
    private ImageView imDianT;
    private ImageView imBack;

    /**
     * Filled only by start50, the legacy path; while the torch is on this way it holds the camera
     * open, and close50 releases it and sets it back to null.
     */
    private Camera mCamera;
    /**
     * Set when the torch is first turned on through CameraManager; setGuan reuses it on that path.
     */
    private CameraManager cameraManager;
    /**
     * Kept alongside mCamera so close50 can switch the flash mode off on the same parameters
     * object.
     */
    private Camera.Parameters mParameters;

    @Override
    protected int getContentId() {
        return R.layout.activity_flashlight;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initView();
        setListener();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The legacy Camera path holds the camera open while the torch is on; it is let go here.
        close50();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // With the torch on, back opens a confirmation dialog and consumes the event. Either
        // answer finishes the screen, but only "yes" turns the torch off, except on the legacy
        // Camera path, where the camera is let go with the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Reads the same tag that the toggle button writes, "G" meaning the torch is on.
            if (imDianKg.getTag().equals("G")) {
                new FlashlightDialog(FlashlightActivity.this, "是否关闭手电筒", new FlashlightDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        setGuan();
                        finish();
                    }

                    @Override
                    public void onNoClick() {
                        finish();
                    }
                }).show();
                return true;
            }
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }

    // 使用 Camera 打开手电筒
    private Camera start50() {
        // Camera.open returns null when the device has no back-facing camera; other failures throw
        // and are caught by the callers.
        mCamera = Camera.open();
        //判断摄像头是否存在
        if (mCamera == null) {

            return null;
        }

        mParameters = mCamera.getParameters();
        mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        mCamera.setParameters(mParameters);
        mCamera.startPreview();

        return mCamera;
    }

    // 使用 Camera 关闭手电筒
    private void close50() {
        // If start50 never ran, both fields are null and nothing is switched. A released camera
        // is dropped, so a second call switches nothing.
        if (mParameters != null) {
            mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
        if (mCamera != null) {

            mCamera.setParameters(mParameters);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }


    }

    private void setListener() {
        imDianKg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The tag and icon change before the hardware call, and exceptions from that
                    // call are only logged, so the tag stays as set whether or not the torch
                    // answered.
                    if (imDianKg.getTag().equals("K")) {

                        imDianKg.setTag("G");
                        imDianT.setVisibility(View.VISIBLE);
                        imDianKg.setImageResource(R.drawable.shoudiantong_guan);
                        // Example: API 23 with release "6.0.1" goes to start50, while API 23 with
                        // release "6.0" goes to CameraManager; below API 23 start50 is always
                        // used.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (getSystemVersion().equals("6.0.1"))
                                try {
                                    start50();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            else
                                try {
                                    cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                                    //6.0打开闪光灯
                                    //0代表后置闪光灯
                                    cameraManager.setTorchMode("0", true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                        } else {
                            try {
                                start50();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {

                        // Switching off runs setGuan, which uses the same version test as the
                        // branch above.
                        imDianKg.setTag("K");
                        imDianKg.setImageResource(R.drawable.shoudiantong_kai);
                        imDianT.setVisibility(View.INVISIBLE);
                        setGuan();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // The same confirmation as the hardware Back key; with the torch off it just finishes.
        imBack.setOnClickListener(view -> {
            if (imDianKg.getTag().equals("G")) {
                new FlashlightDialog(FlashlightActivity.this, "是否关闭手电筒", new FlashlightDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        setGuan();
                        finish();
                    }

                    @Override
                    public void onNoClick() {
                        finish();
                    }
                }).show();

            } else {
                finish();
            }
        });
    }

    private void initView() {
        imDianKg = findViewById(R.id.im_shoudian_kg);
        imDianT = findViewById(R.id.im_shoudian_t);
        imBack = findViewById(R.id.im_back);
    }

    /**
     * Package-visible so the dialog callbacks can call it. On the CameraManager path it switches
     * off the first id from getCameraIdList, where switching on used the fixed id "0".
     */
    final void setGuan() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getSystemVersion().equals("6.0.1")) {
                close50();

            } else {
                try {
                    String mCameraId = cameraManager.getCameraIdList()[0];
                    cameraManager.setTorchMode(mCameraId, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            close50();
        }
    }
}
