/*
 * Covers LauncherActivity, started as the launcher entry point, on first and later starts. On a
 * first start a consent dialog appears. Agreeing stores IS_FIRST_START and requests two
 * permissions with code 200, and after the permission answer the launcher opens the guide and
 * finishes; disagreeing finishes without storing the flag. A returning user who has also seen the
 * guide goes straight to the main screen, and a last test calls the two ad-switch callbacks
 * directly to check the flags they set.
 */
package com.norvitor.abp.aneu;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.norvitor.abp.aneu.ui.activity.GuidePagerActivity;
import com.norvitor.abp.aneu.ui.activity.LauncherActivity;
import com.norvitor.abp.aneu.ui.activity.MainActivity;
import com.norvitor.abp.aneu.ui.config.Constant;
import com.norvitor.abp.aneu.ui.util.Constants;
import com.norvitor.abp.aneu.ui.util.SharedPreUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase {

    private LauncherActivity launch() {
        return start(LauncherActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void firstStartShowsTheConsentDialog() {
        launch();
        assertTrue(dialogTexts().containsAll(Arrays.asList("用户协议与隐私政策", "同意", "不同意")));
    }

    @Test
    public void agreeingStoresTheFlagAsksForPermissionsInitialisesAndOpensTheGuide() {
        LauncherActivity launcher = launch();
        tapDialog("同意");

        assertTrue(SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false));
        // The started intent only carries the system permission action, so the request code and
        // permission list are read from the activity shadow.
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextActivity().getAction());
        // A second nextActivity of null shows that nothing else, the guide included, has started
        // before the permission answer arrives.
        assertNull(nextActivity());

        // the system answers; both ad switches then fail against the stand-in and the app goes on
        launcher.onRequestPermissionsResult(200, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // With one permission granted and one denied, the launcher still fills the size fields and
        // moves on to the guide.
        idle(100);
        assertTrue(Constant.UninstallSize > 0);
        assertEquals(GuidePagerActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void aReturningUserSkipsTheDialogAndAGuidedOneGoesToTheMainScreen() {
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
        SharedPreUtils.getInstance().putBoolean(Constants.IS_GUIDE, true);
        launch();
        idle(100);
        assertNull(dialogTexts());
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesTheApp() {
        LauncherActivity launcher = launch();
        tapDialog("不同意");
        assertTrue(launcher.isFinishing());
        assertFalse(SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false));
        assertNull(nextActivity());
    }

    @Test
    public void switchCodeOneTurnsAnAdSourceOffAndAnyOtherOn() {
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
        LauncherActivity launcher = launch();
        // Each flag is checked right after its call: code 1 turns a source off, while 0 for the
        // first source and 2 for the second turn it back on.
        launcher.onOffSuccess(0);
        assertFalse(Constants.AD_JRTT_OFF);
        launcher.onOffSuccess(1);
        assertTrue(Constants.AD_JRTT_OFF);
        launcher.onTencentOffSuccess(2);
        assertFalse(Constants.AD_Tencent_OFF);
        launcher.onTencentOffSuccess(1);
        assertTrue(Constants.AD_Tencent_OFF);
    }
}
