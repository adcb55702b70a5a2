/*
 * Checks the deep clean screen opened from the main screen. Its rows fill in one after another
 * with sizes. The header first says it is scanning, then shows the storage use and the used and
 * total space. Each row except the header starts its own screen, with a type extra where one is
 * checked. A song registered in MusicLibrary supplies the audio row's size.
 */
package com.norvitor.abp.aneu;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norvitor.abp.aneu.ui.activity.BigFileActivity;
import com.norvitor.abp.aneu.ui.activity.DeepCleanActivity;
import com.norvitor.abp.aneu.ui.activity.MainActivity;
import com.norvitor.abp.aneu.ui.activity.MusicActivity;
import com.norvitor.abp.aneu.ui.activity.SoftwareActivity;
import com.norvitor.abp.aneu.ui.activity.VideoActivity;
import com.norvitor.abp.aneu.ui.config.Constant;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DeepCleanTest extends AppTestBase {

    private static final long MB = 1024 * 1024;

    /**
     * A row's size is the number view under the grandparent of its title text.
     */
    private static String number(DeepCleanActivity deep, String row) {
        View view = (View) findText(deep.getWindow().getDecorView(), row).getParent().getParent();
        return ((TextView) view.findViewById(R.id.number)).getText().toString();
    }

    private static String text(DeepCleanActivity deep, int id) {
        return ((TextView) deep.findViewById(id)).getText().toString();
    }

    @Test
    public void headerCountsToTheStorageUseAndRowsFinishWithSizesAndOpenTheirScreens() throws Exception {
        file("Download/old.apk", 2 * MB, 3);
        file("DCIM/photo.jpg", MB, 0);
        file("Movies/clip.mp4", 3 * MB, 0);
        file("Music/song.mp3", 4 * MB, 0);
        MusicLibrary.register(app, new MusicLibrary.Song(1, "Song", "Singer", 200000, file("Music/a.mp3", 3 * MB / 2, 0)));
        MainActivity main = startMain();
        tap(main, "深度清理");
        Intent intent = nextActivity();
        DeepCleanActivity deep = start(DeepCleanActivity.class, intent);
        waitUntil(() -> Constant.ISFINISH);

        // The rows fill in turn: the package row gets its size while the media row is still empty.
        idleUntil(() -> !number(deep, "无用安装包").isEmpty());
        assertEquals("2.0MB", number(deep, "无用安装包"));
        assertEquals("", number(deep, "图片视频"));
        idleUntil(() -> !number(deep, "图片视频").isEmpty());
        // The 1 MB photo plus the 3 MB clip; the 4 MB song.mp3 under Music is not counted here.
        assertEquals("4.0MB", number(deep, "图片视频"));
        assertEquals("正在扫描", text(deep, R.id.deep_scan_status));
        idleUntil(() -> !number(deep, "音频文件").isEmpty());
        // 3 MB / 2 from the registered song's file, not the planted song.mp3.
        assertEquals("1.5MB", number(deep, "音频文件"));
        idleUntil(() -> text(deep, R.id.deep_number).equals("60"));
        assertEquals("60", text(deep, R.id.deep_number));
        assertEquals("手机存储空间", text(deep, R.id.deep_scan_status));
        // 9.16GB used is 2400000 of the 4000000 blocks of 4096 bytes, which is 15.26GB minus the
        // 6.10GB free.
        assertEquals("已用/共:9.16GB/15.26GB", text(deep, R.id.deep_size));

        // Tapping the header starts nothing, so no intent follows.
        tap(deep, "手机存储空间");   // the header has no route
        assertNull(nextActivity());
        tap(deep, "无用安装包");
        Intent packages = nextActivity();
        assertEquals(BigFileActivity.class.getName(), packages.getComponent().getClassName());
        // BigFileActivity shows packages when the type extra is 1.
        assertEquals(1, packages.getIntExtra("type", -1));
        tap(deep, "图片视频");
        Intent media = nextActivity();
        assertEquals(VideoActivity.class.getName(), media.getComponent().getClassName());
        // The media row opens VideoActivity with type 2.
        assertEquals(2, media.getIntExtra("type", -1));
        tap(deep, "音频文件");
        assertEquals(MusicActivity.class.getName(), nextActivity().getComponent().getClassName());
        tap(deep, "应用管理");
        assertEquals(SoftwareActivity.class.getName(), nextActivity().getComponent().getClassName());
    }
}
