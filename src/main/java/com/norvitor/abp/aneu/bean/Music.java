/*
 * One row of the media store's audio table, filled column by column by LocalMusicUtils.setMusic,
 * plus a checked flag for selection.
 */
package com.norvitor.abp.aneu.bean;

/**
 * 媒体库里的一首歌; duration 以毫秒计。
 */
public class Music {
    private long id;
    /**
     * LocalMusicUtils.getArtwork looks up cover art only when this is above 0.
     */
    private long albumId;
    private String name;
    private String author;
    private long duration;
    /**
     * From the DATA column. LocalMusicUtils.getSize adds up the lengths of the files at these
     * paths.
     */
    private String path;
    /**
     * setMusic never writes this, so every freshly loaded song starts unchecked.
     */
    private boolean check;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
