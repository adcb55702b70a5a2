/*
 * Registers itself with Robolectric under the MediaStore authority and answers every query with
 * one row per song from a static array. Tests call register first, which replaces the array and
 * builds the provider; query then fills each requested column by name. Inserts, deletes, updates
 * and type lookups change nothing and return null or 0.
 */
package com.norvitor.abp.aneu;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;

/**
 * The phone's media library for the tests: a MediaStore provider whose audio table holds the
 * given songs, the files of which lie on external storage.
 */
class MusicLibrary extends ContentProvider {

    static class Song {
        final long id;
        final String title;
        final String artist;
        final long duration;
        final File file;

        Song(long id, String title, String artist, long duration, File file) {
            this.id = id;
            this.title = title;
            this.artist = artist;
            this.duration = duration;
            this.file = file;
        }
    }

    /**
     * Shared by all instances and read directly by query, so register must run before any query; a
     * later register replaces the earlier songs.
     */
    private static Song[] songs;

    static void register(Context context, Song... library) {
        songs = library;
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(MusicLibrary.class).create(info);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The cursor takes the caller's projection as its columns, so each row is built in that
        // order. Selection, arguments and sort order are ignored: every song is returned, in array
        // order.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Song song : songs) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.Audio.Media._ID: row[i] = song.id; break;
                    // Every song reports album id 0, and any column not named here is returned as
                    // null.
                    case MediaStore.Audio.Media.ALBUM_ID: row[i] = 0; break;
                    case MediaStore.Audio.Media.TITLE: row[i] = song.title; break;
                    case MediaStore.Audio.Media.ARTIST: row[i] = song.artist; break;
                    case MediaStore.Audio.Media.DURATION: row[i] = song.duration; break;
                    case MediaStore.Audio.Media.DATA: row[i] = song.file.getAbsolutePath(); break;
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
