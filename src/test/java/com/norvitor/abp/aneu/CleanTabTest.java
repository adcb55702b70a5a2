/*
 * Checks the main screen's clean tab against planted files. The storage gauge and free space come
 * from the StatFs figures set in AppTestBase. The category sizes and the largest-file rows appear
 * once the scan sets Constant.ISFINISH and app time passes. Checking rows brings up a delete
 * dialog whose button removes the files and shifts the rows up. The second case checks that a row
 * tapped before storage is granted opens its screen after the grant.
 */
package com.norvitor.abp.aneu;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norvitor.abp.aneu.ui.activity.MainActivity;
import com.norvitor.abp.aneu.ui.activity.VideoActivity;
import com.norvitor.abp.aneu.ui.config.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CleanTabTest extends AppTestBase {

    private static final long MB = 1024 * 1024;

    private static String status(View tab, String title) {
        View row = (View) findText(tab, title).getParent();
        return ((TextView) row.findViewById(R.id.status)).getText().toString();
    }

    /**
     * Row numbers start at 1 and map, in order, to the six title views.
     */
    private static String rowTitle(View tab, int row) {
        return ((TextView) tab.findViewById(new int[]{R.id.item_title_1, R.id.item_title_2, R.id.item_title_3,
                R.id.item_title_4, R.id.item_title_5, R.id.item_title_6}[row - 1])).getText().toString();
    }

    @Test
    public void sizesAfterTheScanAndTheSixLargestFilesOfWhichCheckedOnesAreDeleted() throws Exception {
        File movie = file("Movies/movie.mp4", 12 * MB, 0);
        // Counted with the videos but not in the big-file total: 12 MB plus this 1 MB gives the
        // expected 13.0MB.
        file("Movies/mp4", MB, 0);   // a name that is only a suffix
        file("DCIM/a.jpg", MB / 2, 0);
        file("DCIM/b.jpg", MB / 2, 1);
        String[] big = {"Download/a.zip", "Download/b.pdf", "Download/c.doc", "Music/d.mp3", "Download/e.rar", "Documents/f.txt"};
        for (int i = 0; i < big.length; i++) {
            // Sizes 6 to 11 MB, two days old; with the 12 MB movie these make 12 + 51 = 63.0MB for
            // the big-file row.
            file(big[i], (6 + i) * MB, 2);
        }

        MainActivity main = startMain();
        View tab = page(main, 1);
        // With 4000000 blocks of 4096 bytes, the total is 15.26GB; 1600000 free blocks give
        // 6.10GB, 40% free, so the gauge shows 60.
        assertEquals("60", ((TextView) tab.findViewById(R.id.clear_number)).getText().toString());
        assertEquals("手机空间还剩6.10GB(15.26GB)", ((TextView) tab.findViewById(R.id.tv_space)).getText().toString());

        waitUntil(() -> Constant.ISFINISH);
        // The category sizes are read only after 31 seconds of app clock.
        idle(31000);
        // 12 MB from movie.mp4 plus 1 MB from "mp4"; the images are the two half-MB JPEGs, which
        // give 1.0MB.
        assertEquals("13.0MB", status(tab, "视频清理"));
        assertEquals("1.0MB", status(tab, "图片清理"));
        assertEquals("63.0MB", status(tab, "大文件清理"));
        assertEquals(View.GONE, tab.findViewById(R.id.ll_pro).getVisibility());
        // Rows are ordered largest first: 12 MB, then 11 down to 7.
        assertEquals(Arrays.asList("movie.mp4", "f.txt", "e.rar", "d.mp3", "c.doc", "b.pdf"),
                Arrays.asList(rowTitle(tab, 1), rowTitle(tab, 2), rowTitle(tab, 3), rowTitle(tab, 4), rowTitle(tab, 5), rowTitle(tab, 6)));
        assertEquals("12.0MB", ((TextView) tab.findViewById(R.id.item_size_1)).getText().toString());

        // checking a file brings up the delete bar, unchecking it takes the bar away
        CheckBox first = tab.findViewById(R.id.checkbox_1);
        first.performClick();
        // The delete bar is a dialog; unchecking the only checked box dismisses it.
        assertTrue(dialogTexts().contains("立即删除"));
        first.performClick();
        assertNull(dialogTexts());

        first.performClick();
        tapDialog("立即删除");
        assertFalse(movie.exists());
        assertEquals("清理成功", toast());
        assertFalse(first.isChecked());
        // After the deletion the rows shift up, so the next largest file takes row 1.
        assertEquals("f.txt", rowTitle(tab, 1));

        // deleting four more of the nine files leaves five, so row 6 has none behind it and is hidden
        for (int box : new int[]{R.id.checkbox_1, R.id.checkbox_2, R.id.checkbox_3, R.id.checkbox_4}) {
            tab.findViewById(box).performClick();
        }
        tapDialog("立即删除");
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_file_5).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_file_6).getVisibility());
        // Left are b.pdf at 7 MB, a.zip at 6 MB, then the 1 MB "mp4" file in row 3.
        assertEquals("mp4", rowTitle(tab, 3));
    }

    @Test
    public void aRowTappedBeforeStorageIsGrantedGoesOnOnceTheGrantComes() {
        // Only the write permission is withdrawn; read and phone stay granted from setup.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startMain();
        tap(page(main, 1), "视频清理");
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextActivity().getAction());   // the system asks

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The result is delivered by calling onRequestPermissionsResult with the request's own
        // code and permissions.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The earlier tap is kept, and the video screen opens once the grant arrives.
        assertEquals(VideoActivity.class.getName(), nextActivity().getComponent().getClassName());
    }
}
