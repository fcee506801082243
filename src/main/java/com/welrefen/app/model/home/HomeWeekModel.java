/*
 * Week message of the home data: time, type, title, link, tips, picture, fetus picture and tips,
 * an audio info block and a list of entries. Only ListEntity is Parcelable; it writes its four
 * Strings in a fixed order, and its Parcel constructor reads them back in that same order.
 */
package com.welrefen.app.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrefen.core.model.BaseModel;

import java.util.List;

public class HomeWeekModel extends BaseModel {
    public int time;
    public int type;
    public String title;
    public String url;
    public String tips;
    public String picture;
    public String fetus_picture;
    public String fetus_tips;

    public HomeWeekVoiceModel audio_info;


    public List<ListEntity> list;

    public static class ListEntity extends BaseModel implements Parcelable {
        public String title;
        public String tips;
        public String content;
        public String pic;


        public ListEntity(){
        }

        /**
         * Reads title, content, tips, then pic, matching writeToParcel rather than the field
         * order; changing one side alone swaps the Strings around.
         */
        protected ListEntity(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
            this.tips = in.readString();
            this.pic = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.tips);
            dest.writeString(this.pic);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ListEntity> CREATOR = new Creator<ListEntity>() {
            @Override
            public ListEntity createFromParcel(Parcel source) {
                return new ListEntity(source);
            }

            @Override
            public ListEntity[] newArray(int size) {
                return new ListEntity[size];
            }
        };
    }
}
