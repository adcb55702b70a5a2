package com.norvitor.abp.aneu;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.norvitor.abp.aneu.base.BaseApplication;
import com.norvitor.abp.aneu.ui.activity.MusicActivity;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MusicCleanTest extends AppTestBase {

    @Test
    public void localSongsWithArtistAndLengthCheckedAndDeleted() throws Exception {
        File rain = file("Music/rain.mp3", 4000, 3);
        File wind = file("Music/wind.mp3", 3000, 3);
        MusicLibrary.register(app, new MusicLibrary.Song(1, "Rain", "Lin", 205000, rain),
                new MusicLibrary.Song(2, "Wind", "Chen", 61000, wind));
        BaseApplication.initUM();
        MusicActivity screen = start(MusicActivity.class, new Intent(app, MusicActivity.class));
        RecyclerView list = screen.findViewById(R.id.recycler);
        idle(100);
        assertTrue(texts(list).containsAll(Arrays.asList("Rain", "Lin   03:25", "Wind", "Chen   01:01")));

        click(screen.findViewById(R.id.iv_clear));
        assertEquals("请选择要清理的音频", toast());

        tap(list, "Wind");
        click(screen.findViewById(R.id.iv_clear));
        assertTrue(dialogTexts().contains("删除1个音频文件？"));
        confirmAndLetTheDeletionFinish(wind);
        assertFalse(wind.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        click(screen.findViewById(R.id.iv_clear));   // the deleted song is no longer checked
        assertNull(dialogTexts());

        click(screen.findViewById(R.id.checkbox_quanxuan));
        click(screen.findViewById(R.id.iv_clear));
        confirmAndLetTheDeletionFinish(rain);
        assertFalse(rain.exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
