/*
 * Loads songs from MediaStore into a static list, then serves that list, its total file size,
 * mm:ss durations and album-art bitmaps. Until setMusic runs, getMusic and getSize see an empty
 * list. setMusic fills a new list and assigns it only at the end, so a reader already holding the
 * old list is not affected by a reload.
 */
package com.norvitor.abp.aneu.ui.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.bean.Music;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 本地歌曲, 读自媒体库的音频表
 */
public class LocalMusicUtils {

    /**
     * getArtwork appends albumId to this base to address one album's cover.
     */
    private static final Uri ALBUM_ART = Uri.parse("content://media/external/audio/albumart");

    private static List<Music> sMusicList = new ArrayList<>();

    public static void setMusic(Context context) {
        List<Music> list = new ArrayList<>();
        // Only rows with IS_MUSIC set come back, sorted by title. The projection order fixes the
        // column indexes 0 to 5 read below.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA},
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        // query may return null, and then an empty list still replaces the old one.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Music music = new Music();
                music.setId(cursor.getLong(0));
                music.setAlbumId(cursor.getLong(1));
                music.setName(cursor.getString(2));
                music.setAuthor(cursor.getString(3));
                music.setDuration(cursor.getLong(4));
                music.setPath(cursor.getString(5));
                list.add(music);
            }
            cursor.close();
        }
        sMusicList = list;
    }

    public static List<Music> getMusic() {
        return sMusicList;
    }

    /**
     * 歌曲文件的总字节数
     */
    public static long getSize() {
        long size = 0;
        for (Music music : sMusicList) {
            // A file that no longer exists has length 0, so it adds nothing.
            size += new File(music.getPath()).length();
        }
        return size;
    }

    /**
     * 毫秒转为 mm:ss
     */
    public static String formatTime(long duration) {
        // Integer division drops the remainder, and minutes never roll into hours. For example,
        // 125999 ms gives 125 s, shown as 02:05, and 3725000 ms shows as 62:05.
        long seconds = duration / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 专辑封面; 没有封面且 allowDefault 时返回默认图, small 时按一半尺寸解码
     */
    public static Bitmap getArtwork(Context context, long songId, long albumId, boolean allowDefault, boolean small) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 decodes at half width and height, a quarter of the pixels.
        options.inSampleSize = small ? 2 : 1;
        Bitmap bitmap = null;
        // An albumId of 0 or below skips the lookup and goes straight to the default check.
        if (albumId > 0) {
            // try-with-resources closes the descriptor. Any failure, such as an album with no
            // cover, leaves bitmap null so the default can apply.
            try (ParcelFileDescriptor pfd = context.getContentResolver()
                    .openFileDescriptor(ContentUris.withAppendedId(ALBUM_ART, albumId), "r")) {
                if (pfd != null) {
                    bitmap = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null, options);
                }
            } catch (Exception e) {
                bitmap = null;
            }
        }
        if (bitmap == null && allowDefault) {
            // The same options apply here, so small also halves the default icon.
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_music, options);
        }
        return bitmap;
    }
}
