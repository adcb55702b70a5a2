package com.norvitor.abp.aneu;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvitor.abp.aneu.ui.activity.BigFileActivity;
import com.norvitor.abp.aneu.ui.config.Constant;
import com.norvitor.abp.aneu.ui.util.FileUtil;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BigFileTest extends AppTestBase {

    private static final long MB = 1024 * 1024;

    private BigFileActivity open(int type) throws InterruptedException {
        boolean[] scanned = {false};
        FileUtil.scanFile(new Handler(Looper.getMainLooper(), message -> scanned[0] = true), FileUtil.path, 0);
        waitUntil(() -> scanned[0]);
        return start(BigFileActivity.class, new Intent(app, BigFileActivity.class).putExtra("type", type));
    }

    @Test
    public void bigFilesListedCheckedOneByOneOrAllAndDeleted() throws Exception {
        File film = file("Movies/film.mkv", 8 * MB, 0);
        File backup = file("Download/backup.zip", 6 * MB, 0);
        File small = file("Download/small.zip", MB, 0);
        BigFileActivity screen = open(0);
        RecyclerView list = screen.findViewById(R.id.recycler);
        assertEquals("大文件清理", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());

        click(screen.findViewById(R.id.iv_clear));
        assertEquals("请选择要清理的文件", toast());

        tap(list, "film.mkv");
        click(screen.findViewById(R.id.iv_clear));
        assertTrue(dialogTexts().contains("删除1个文件？"));
        tapDialog("取消");
        assertTrue(film.exists());

        click(screen.findViewById(R.id.checkbox_quanxuan));
        click(screen.findViewById(R.id.iv_clear));
        assertTrue(dialogTexts().contains("删除2个文件？"));
        confirmAndLetTheDeletionFinish(backup);
        assertFalse(film.exists() || backup.exists());
        assertTrue(small.exists());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_load).getVisibility());
        assertEquals(0, Constant.BigFileSize);
    }

    @Test
    public void packagesAreListedToo() throws Exception {
        file("Download/game.apk", 2 * MB, 0);
        file("Download/app.apk", MB, 0);
        BigFileActivity screen = open(1);
        assertEquals("安装包清理", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("game.apk", "app.apk")));
    }
}
