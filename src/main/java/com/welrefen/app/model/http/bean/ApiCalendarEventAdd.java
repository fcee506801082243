/*
 * Carries one calendar event (id, title, content, start and end times, reminder time) and makes it
 * Parcelable so Android can pass it between components. writeToParcel and the Parcel constructor
 * must handle the fields in the same order and with the same types, and CREATOR is what the
 * platform calls to rebuild an instance.
 */
package com.welrefen.app.model.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiCalendarEventAdd implements Parcelable{

    public long id;
    public String title;
    public String content;
    public long start_time;
    public long end_time;
    public int reminder_time;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order is id, title, content, start_time, end_time, reminder_time; the Parcel
        // constructor reads back in exactly this order, so a field added or moved here must change
        // there too.
        parcel.writeLong(id);
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeLong(start_time);
        parcel.writeLong(end_time);
        parcel.writeInt(reminder_time);
    }

    /**
     * Empty constructor for filling in an event field by field.
     */
    public ApiCalendarEventAdd() {
    }

    protected ApiCalendarEventAdd(Parcel in) {
        id = in.readLong();
        title = in.readString();
        content = in.readString();
        start_time = in.readLong();
        end_time = in.readLong();
        reminder_time = in.readInt();
    }

    public static final Creator<ApiCalendarEventAdd> CREATOR = new Creator<ApiCalendarEventAdd>() {
        @Override
        public ApiCalendarEventAdd createFromParcel(Parcel in) {
            return new ApiCalendarEventAdd(in);
        }

        @Override
        public ApiCalendarEventAdd[] newArray(int size) {
            return new ApiCalendarEventAdd[size];
        }
    };
}
