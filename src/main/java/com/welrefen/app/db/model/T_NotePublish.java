/*
 * Realm object for a whole note draft. It holds the text in two forms (content and realContent),
 * an optional videoUrl, and the note, share and visibility settings as ints. It also keeps the
 * save time and three RealmLists that link the draft's tags, topics and images. Every field has a
 * getter and setter, so a draft can be written and later restored field by field.
 */
package com.welrefen.app.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * 手记草稿：type 为手记类型（1、3 带图片，2 视频），shareType 分享平台，isPublic 是否公开，saveTime 毫秒
 */
public class T_NotePublish extends RealmObject {
    private String realContent;
    private String content;
    private String videoUrl;
    private int type;
    private int shareType;
    /**
     * This is stored as an int flag, not a boolean.
     */
    private int isPublic;
    private long saveTime;
    /**
     * These lists hold T_NoteTag, T_NoteTopic and T_NoteImage objects; on an object not yet stored
     * in Realm they stay null until a setter assigns them.
     */
    private RealmList<T_NoteTag> tags;
    private RealmList<T_NoteTopic> topics;
    private RealmList<T_NoteImage> images;

    public String getRealContent() {
        return realContent;
    }

    public void setRealContent(String realContent) {
        this.realContent = realContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public RealmList<T_NoteTag> getTags() {
        return tags;
    }

    public void setTags(RealmList<T_NoteTag> tags) {
        this.tags = tags;
    }

    public RealmList<T_NoteTopic> getTopics() {
        return topics;
    }

    public void setTopics(RealmList<T_NoteTopic> topics) {
        this.topics = topics;
    }

    public RealmList<T_NoteImage> getImages() {
        return images;
    }

    public void setImages(RealmList<T_NoteImage> images) {
        this.images = images;
    }
}
