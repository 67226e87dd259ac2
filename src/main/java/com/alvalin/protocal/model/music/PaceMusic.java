package com.alvalin.protocal.model.music;

/**
 * One entry of the watch's music list: title, artist, file size in bytes and the watch's id.
 */
public class PaceMusic {
    String musicName;
    String artistName;
    int fileSize;
    int id;

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(int id) {
        this.id = id;
    }
}
