/*
 * Chosen feed row with view type 5 that can also be passed through an Android Parcel;
 * writeToParcel writes its eleven fields in a fixed order, and the protected constructor, which
 * CREATOR calls, reads them back in that same order.
 */
package com.welrefen.app.model.bean.home.chosen;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeCarefullyChosenQaBean implements Parcelable, MultiItemEntity {
    public String id;
    public String name;
    public String alias_name;
    public String thumb;
    public String introduction;
    public int is_eat;
    public String eatIntro;
    public String title;
    public String participate;
    public String correct;
    public boolean click;

    @Override
    public int getItemType() {
        return 5;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.alias_name);
        dest.writeString(this.thumb);
        dest.writeString(this.introduction);
        // is_eat goes out as an int between strings, so the read side must call readInt at the
        // same position.
        dest.writeInt(this.is_eat);
        dest.writeString(this.eatIntro);
        dest.writeString(this.title);
        dest.writeString(this.participate);
        dest.writeString(this.correct);
        // click goes out as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.click ? (byte) 1 : (byte) 0);
    }

    public HomeCarefullyChosenQaBean() {
    }

    /**
     * Reads in exactly the order written above; a field added to one side but not the other shifts
     * every later value.
     */
    protected HomeCarefullyChosenQaBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.alias_name = in.readString();
        this.thumb = in.readString();
        this.introduction = in.readString();
        this.is_eat = in.readInt();
        this.eatIntro = in.readString();
        this.title = in.readString();
        this.participate = in.readString();
        this.correct = in.readString();
        // Any nonzero byte reads back as true, so 1 becomes true and 0 becomes false.
        this.click = in.readByte() != 0;
    }

    public static final Parcelable.Creator<HomeCarefullyChosenQaBean> CREATOR = new Parcelable.Creator<HomeCarefullyChosenQaBean>() {
        @Override
        public HomeCarefullyChosenQaBean createFromParcel(Parcel source) {
            return new HomeCarefullyChosenQaBean(source);
        }

        @Override
        public HomeCarefullyChosenQaBean[] newArray(int size) {
            return new HomeCarefullyChosenQaBean[size];
        }
    };
}
