package com.welrefen.app.module.note.widget.rich.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手记中插入的话题；以 Parcelable 列表传给话题选择页
 */
public class TopicModel implements Parcelable {
    private String topicName;
    private String topicId;

    public TopicModel(String topicName, String topicId) {
        this.topicName = topicName;
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicId() {
        return topicId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.topicName);
        dest.writeString(this.topicId);
    }

    protected TopicModel(Parcel in) {
        this.topicName = in.readString();
        this.topicId = in.readString();
    }

    public static final Creator<TopicModel> CREATOR = new Creator<TopicModel>() {
        @Override
        public TopicModel createFromParcel(Parcel source) {
            return new TopicModel(source);
        }

        @Override
        public TopicModel[] newArray(int size) {
            return new TopicModel[size];
        }
    };
}
