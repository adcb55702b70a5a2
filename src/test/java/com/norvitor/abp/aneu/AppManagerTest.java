/*
 * Checks the app-list screen against apps planted in Robolectric's package manager. install builds
 * a PackageInfo whose APK sits on the test storage, and the test starts SoftwareActivity and waits
 * for its list adapter. It then reads the rows' texts and taps one row. The expected sizes come
 * from the planted APK lengths, so changing a file's length changes the expected text.
 */
package com.norvitor.abp.aneu;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvitor.abp.aneu.ui.activity.SoftwareActivity;

import org.junit.Test;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppManagerTest extends AppTestBase {

    /**
     * Registers one package with a label, a version and an APK path; system decides whether
     * FLAG_SYSTEM is set, which marks the app the screen is expected to leave out.
     */
    private void install(String name, String packageName, String version, File apk, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = name;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void theUsersAppsWithSizeAndVersionAndATapOpensTheAppsSettings() throws Exception {
        // 3 * 1024 * 1024 bytes is expected to show as "3.00MB", and the 1536 bytes below as
        // "1.50KB", that is 1.5 × 1024.
        install("Notes", "com.example.notes", "2.1", file("apps/notes.apk", 3 * 1024 * 1024, 0), false);
        install("Maps", "com.example.maps", "5.0", file("apps/maps.apk", 1536, 0), false);
        install("Phone", "com.android.phone", "15", file("apps/phone.apk", 1024, 0), true);
        SoftwareActivity apps = start(SoftwareActivity.class, new Intent(app, SoftwareActivity.class));
        RecyclerView list = apps.findViewById(R.id.recycler);
        // The adapter arrives from a background load, so waitUntil polls for it, and the 100 ms
        // idle lets rows bind before their texts are read.
        waitUntil(() -> list.getAdapter() != null);
        idle(100);

        List<String> shown = texts(list);
        assertTrue(shown.containsAll(java.util.Arrays.asList("Notes", "2.1", "3.00MB", "Maps", "5.0", "1.50KB")));
        assertFalse(shown.contains("Phone"));
        // With apps listed, the empty-list hint is expected to be INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, apps.findViewById(R.id.tv_hint).getVisibility());

        // tap climbs from the "Maps" text to the first ancestor with a click listener, which is
        // the row.
        tap(list, "Maps");
        Intent settings = nextActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent names the tapped row's package as a package: URI.
        assertEquals(Uri.parse("package:com.example.maps"), settings.getData());
    }
}
