/*
 * Audio entry that Android can flatten into a Parcel and rebuild on the other side: writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor reads them back in that same
 * order.
 */
package com.welrefen.app.model.music;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 播放队列中的一条音频。albumId 10080 为孕期指导语音，其它为睡前故事专辑id；duration 为秒。
 * Parcelable: the play queue map crosses the service boundary.
 */
public class MusicInfo implements Parcelable {
    public long songId;
    public String url;
    public String musicName;
    public String artist;
    public long artistId;
    public String lrc;
    public int duration;
    public boolean islocal;
    public String albumName;
    public int albumId;
    public String albumData;

    /**
     * Empty constructor for building an entry field by field.
     */
    public MusicInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here and the read order in the Parcel constructor must match field for
     * field; a new field has to go in at the same spot in both, or every later value is read into
     * the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.songId);
        dest.writeString(this.url);
        dest.writeString(this.musicName);
        dest.writeString(this.artist);
        dest.writeLong(this.artistId);
        dest.writeString(this.lrc);
        dest.writeInt(this.duration);
        // islocal goes into the Parcel as one byte, 1 or 0, and is read back as true for any
        // nonzero byte.
        dest.writeByte(this.islocal ? (byte) 1 : (byte) 0);
        dest.writeString(this.albumName);
        dest.writeInt(this.albumId);
        dest.writeString(this.albumData);
    }

    protected MusicInfo(Parcel in) {
        this.songId = in.readLong();
        this.url = in.readString();
        this.musicName = in.readString();
        this.artist = in.readString();
        this.artistId = in.readLong();
        this.lrc = in.readString();
        this.duration = in.readInt();
        this.islocal = in.readByte() != 0;
        this.albumName = in.readString();
        this.albumId = in.readInt();
        this.albumData = in.readString();
    }

    /**
     * Android finds this static CREATOR by name to rebuild single objects and arrays from a
     * Parcel.
     */
    public static final Creator<MusicInfo> CREATOR = new Creator<MusicInfo>() {
        @Override
        public MusicInfo createFromParcel(Parcel source) {
            return new MusicInfo(source);
        }

        @Override
        public MusicInfo[] newArray(int size) {
            return new MusicInfo[size];
        }
    };
}
