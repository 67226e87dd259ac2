/*
 * Describes one watch dial, both as listed by the dial store and as sent to the watch, and can be
 * passed between Android components as a Parcelable. dialPos is the key the view models use to
 * match store dials with watch dials and to address delete and set commands; local records whether
 * that position is present on the watch.
 */
package com.health.yanhe.module.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 实体
 */

public class WatchDialBean implements Parcelable {
    int dialPos;

    /**
     * Set by DialManagerViewModel.updateLocalDial after it compares positions with the watch's
     * dials.
     */
    boolean local;
    /**
     * These defaults apply when a bean is built with the no-arg constructor and the fields are
     * never set: an empty image URL, size 100000 and name default.
     */
    private String imgUrl = "";
    private int defaultImaUrl;
    private int dialId;
    private int size = 100000;
    private String name = "default";
    private String fileUrl;

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public WatchDialBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; local travels as one byte, and
     * any non-zero value means true.
     */
    protected WatchDialBean(Parcel in) {
        dialPos = in.readInt();
        local = in.readByte() != 0;
        imgUrl = in.readString();
        defaultImaUrl = in.readInt();
        dialId = in.readInt();
        size = in.readInt();
        name = in.readString();
        fileUrl = in.readString();
    }

    public int getDialPos() {
        return dialPos;
    }

    public void setDialPos(int dialPos) {
        this.dialPos = dialPos;
    }

    public int getDefaultImaUrl() {
        return defaultImaUrl;
    }

    public void setDefaultImaUrl(int defaultImaUrl) {
        this.defaultImaUrl = defaultImaUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setDialId(int dialId) {
        this.dialId = dialId;
    }

    public int getDialId() {
        return dialId;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    @Override
    public String toString() {
        // dialPos, local and defaultImaUrl are left out of this text.
        return
                "Response{" +
                        "imgUrl = '" + imgUrl + '\'' +
                        ",dialId = '" + dialId + '\'' +
                        ",size = '" + size + '\'' +
                        ",name = '" + name + '\'' +
                        ",fileUrl = '" + fileUrl + '\'' +
                        "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dialPos);
        dest.writeByte((byte) (local ? 1 : 0));
        dest.writeString(imgUrl);
        dest.writeInt(defaultImaUrl);
        dest.writeInt(dialId);
        dest.writeInt(size);
        dest.writeString(name);
        dest.writeString(fileUrl);
    }

    /**
     * Fills an existing bean from a Parcel, using the same field order as the constructor.
     */
    public void readFromParcel(Parcel in) {
        dialPos = in.readInt();
        local = in.readByte() != 0;
        imgUrl = in.readString();
        defaultImaUrl = in.readInt();
        dialId = in.readInt();
        size = in.readInt();
        name = in.readString();
        fileUrl = in.readString();
    }

    public static final Parcelable.Creator<WatchDialBean> CREATOR = new Parcelable.Creator<WatchDialBean>() {
        @Override
        public WatchDialBean createFromParcel(Parcel source) {
            return new WatchDialBean(source);
        }

        @Override
        public WatchDialBean[] newArray(int size) {
            return new WatchDialBean[size];
        }
    };
}
