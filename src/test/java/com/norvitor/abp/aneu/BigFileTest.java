/*
 * Checks the screen that lists big files or install packages for deletion, reached from the clean
 * tab or from deep clean. open waits for the main screen's scan to set Constant.ISFINISH before
 * tapping, because both lists come from that scan. The tests plant files, check the row counts,
 * select rows one by one or all at once, and cancel or confirm the delete dialog, then check the
 * files on disk.
 */
package com.norvitor.abp.aneu;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvitor.abp.aneu.base.BaseApplication;
import com.norvitor.abp.aneu.ui.activity.BigFileActivity;
import com.norvitor.abp.aneu.ui.activity.DeepCleanActivity;
import com.norvitor.abp.aneu.ui.activity.MainActivity;
import com.norvitor.abp.aneu.ui.config.Constant;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BigFileTest extends AppTestBase {

    /**
     * One mebibyte in bytes, used to size the planted files.
     */
    private static final long MB = 1024 * 1024;

    /** The main screen's own scan, then the clean tab's big-file row or deep clean's package row. */
    private BigFileActivity open(boolean bigFiles) throws InterruptedException {
        MainActivity main = startMain();
        waitUntil(() -> Constant.ISFINISH);
        if (bigFiles) {
            tap(page(main, 1), "大文件清理");
        } else {
            tap(main, "深度清理");
            // The package row sits on the deep clean screen, which is started from the intent the
            // first tap produced.
            tap(start(DeepCleanActivity.class, nextActivity()), "无用安装包");
        }
        return start(BigFileActivity.class, nextActivity());
    }

    @Test
    public void bigFilesListedCheckedOneByOneOrAllAndDeleted() throws Exception {
        File film = file("Movies/film.mkv", 8 * MB, 0);
        File backup = file("Download/backup.zip", 6 * MB, 0);
        File small = file("Download/small.zip", MB, 0);
        BigFileActivity screen = open(true);
        RecyclerView list = screen.findViewById(R.id.recycler);
        assertEquals("大文件清理", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // Only the 8 MB and 6 MB files are expected as rows; the 1 MB file is not listed.
        assertEquals(2, list.getAdapter().getItemCount());

        // Clearing with nothing checked only shows a toast and opens no dialog.
        click(screen.findViewById(R.id.iv_clear));
        assertEquals("请选择要清理的文件", toast());

        tap(list, "film.mkv");
        click(screen.findViewById(R.id.iv_clear));
        assertTrue(dialogTexts().contains("删除1个文件？"));
        // Cancelling leaves the file on disk; the same checked row is then cleared again and
        // confirmed.
        tapDialog("取消");
        assertTrue(film.exists());
        click(screen.findViewById(R.id.iv_clear));
        confirmDeletion();
        assertFalse(film.exists());
        click(screen.findViewById(R.id.iv_clear));   // the deleted file is no longer checked
        assertNull(dialogTexts());

        // Select-all after one deletion checks only the remaining backup.zip, so the dialog again
        // counts one file.
        click(screen.findViewById(R.id.checkbox_quanxuan));
        click(screen.findViewById(R.id.iv_clear));
        assertTrue(dialogTexts().contains("删除1个文件？"));
        confirmDeletion();
        assertFalse(backup.exists());
        assertTrue(small.exists());
        // With the list empty, the loading image is expected to show and Constant.BigFileSize to
        // drop to 0.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_load).getVisibility());
        assertEquals(0, Constant.BigFileSize);
    }

    @Test
    public void selectAllWithNoFilesSelectsNothing() {
        // The screen is started directly, so initUM is called here and BigFileList is set empty
        // instead of waiting for a scan.
        BaseApplication.initUM();
        Constant.BigFileList = new ArrayList<>();
        BigFileActivity screen = start(BigFileActivity.class, new Intent(app, BigFileActivity.class));
        click(screen.findViewById(R.id.checkbox_quanxuan));
        click(screen.findViewById(R.id.iv_clear));
        assertEquals("请选择要清理的文件", toast());
    }

    @Test
    public void packagesAreListedToo() throws Exception {
        // A 1 MB package is listed here, unlike the 1 MB file on the big-file route.
        file("Download/game.apk", 2 * MB, 0);
        file("Download/app.apk", MB, 0);
        BigFileActivity screen = open(false);
        assertEquals("安装包清理", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("game.apk", "app.apk")));
    }
}
