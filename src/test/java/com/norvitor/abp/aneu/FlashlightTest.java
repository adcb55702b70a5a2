/*
 * Checks the flashlight screen against a camera service that offers one back camera with id "0",
 * read through Robolectric's camera shadow. The switch image toggles torch mode and its tag. The
 * back key finishes at once when the torch is off, but while it is lit a dialog asks first, and
 * confirming turns the torch off and finishes. One test forces the reported Android release to
 * 6.0.1 so the screen holds a legacy Camera, and checks that this camera previews and is released
 * when the screen is destroyed.
 */
package com.norvitor.abp.aneu;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.view.KeyEvent;

import com.norvitor.abp.aneu.ui.activity.FlashlightActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FlashlightTest extends AppTestBase {

    private ShadowCameraManager camera;

    /**
     * Runs before each test so camera "0" is registered with the camera service before any screen
     * starts.
     */
    @Before
    public void backCamera() {
        camera = shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE));
        camera.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
    }

    /**
     * Delivers a back key-up straight to onKeyUp rather than through the window, then calls
     * idle(0) so a dialog or finish has taken effect before the caller asserts.
     */
    private static void back(FlashlightActivity torch) {
        torch.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(0);
    }

    @Test
    public void theSwitchTurnsTheTorchOnAndOff() {
        FlashlightActivity torch = start(FlashlightActivity.class, new Intent(app, FlashlightActivity.class));
        click(torch.findViewById(R.id.im_shoudian_kg));
        assertTrue(camera.getTorchMode("0"));
        assertEquals("G", torch.findViewById(R.id.im_shoudian_kg).getTag());
        click(torch.findViewById(R.id.im_shoudian_kg));
        assertFalse(camera.getTorchMode("0"));

        back(torch);
        assertNull(dialogTexts());
        assertTrue(torch.isFinishing());
    }

    @Test
    public void backWithTheTorchOnAsksFirst() {
        FlashlightActivity torch = start(FlashlightActivity.class, new Intent(app, FlashlightActivity.class));
        click(torch.findViewById(R.id.im_shoudian_kg));
        back(torch);
        assertTrue(dialogTexts().contains("是否关闭手电筒"));
        assertFalse(torch.isFinishing());
        tapDialog("确定");
        assertFalse(camera.getTorchMode("0"));
        assertTrue(torch.isFinishing());
    }

    @Test
    public void onReleaseSixZeroOneTheLegacyCameraIsLetGoWithTheScreen() {
        String release = Build.VERSION.RELEASE;
        // Build.VERSION.RELEASE is a static field shared by every test in the process, so the
        // finally block puts the saved value back even when an assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", "6.0.1");
        try {
            ActivityController<FlashlightActivity> screen = Robolectric.buildActivity(FlashlightActivity.class).setup();
            click(screen.get().findViewById(R.id.im_shoudian_kg));
            // The activity's private mCamera field is read by reflection so its preview and
            // release state can be checked through the camera shadow.
            Camera held = ReflectionHelpers.getField(screen.get(), "mCamera");
            assertTrue(shadowOf(held).isPreviewing());
            screen.destroy();
            assertTrue(shadowOf(held).isReleased());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", release);
        }
    }
}
