/*
 * Checks the music cleaning screen against songs served by MusicLibrary, each backed by a file on
 * external storage. The first test reads the listed titles and the artist-and-length lines,
 * deletes one checked song, then uses select-all and unchecks one song to delete the other,
 * checking the files, list size and check state after each step. The second shows that select-all
 * on an empty library leaves nothing to clean.
 */
package com.norvitor.abp.aneu;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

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
        File snow = file("Music/snow.mp3", 2000, 3);
        MusicLibrary.register(app, new MusicLibrary.Song(1, "Rain", "Lin", 205000, rain),
                new MusicLibrary.Song(2, "Wind", "Chen", 61000, wind), new MusicLibrary.Song(3, "Snow", "Wu", 1000, snow));
        BaseApplication.initUM();
        MusicActivity screen = start(MusicActivity.class, new Intent(app, MusicActivity.class));
        RecyclerView list = screen.findViewById(R.id.recycler);
        idle(100);
        // Lengths are shown as minutes and seconds: 205000 ms is 3 min 25 s, giving 03:25, and
        // 61000 ms gives 01:01.
        assertTrue(texts(list).containsAll(Arrays.asList("Rain", "Lin   03:25", "Wind", "Chen   01:01")));

        click(screen.findViewById(R.id.iv_clear));
        assertEquals("请选择要清理的音频", toast());

        tap(list, "Wind");
        click(screen.findViewById(R.id.iv_clear));
        assertTrue(dialogTexts().contains("删除1个音频文件？"));
        confirmDeletion();
        assertFalse(wind.exists());
        assertEquals(2, list.getAdapter().getItemCount());
        click(screen.findViewById(R.id.iv_clear));   // the deleted song is no longer checked
        assertNull(dialogTexts());

        // all checked, then one unchecked: that one stays, unchecked, after the redraw
        click(screen.findViewById(R.id.checkbox_quanxuan));
        // Select-all checks both remaining songs and tapping Rain unchecks it, so only Snow is
        // counted and deleted.
        tap(list, "Rain");
        click(screen.findViewById(R.id.iv_clear));
        assertTrue(dialogTexts().contains("删除1个音频文件？"));
        confirmDeletion();
        assertFalse(snow.exists());
        assertTrue(rain.exists());
        assertFalse(((CheckBox) ((View) findText(list, "Rain").getParent().getParent()).findViewById(R.id.checkbox)).isChecked());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void selectAllWithNoSongsSelectsNothing() {
        MusicLibrary.register(app);
        BaseApplication.initUM();
        MusicActivity screen = start(MusicActivity.class, new Intent(app, MusicActivity.class));
        click(screen.findViewById(R.id.checkbox_quanxuan));
        click(screen.findViewById(R.id.iv_clear));
        assertEquals("请选择要清理的音频", toast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_load).getVisibility());
    }
}
