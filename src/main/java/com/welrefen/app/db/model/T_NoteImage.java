/*
 * Realm object describing one image of a note draft: name, path, size, width and height, MIME
 * type, add time and an int update flag. Drafts refer to it through the images list of
 * T_NotePublish.
 */
package com.welrefen.app.db.model;

import io.realm.RealmObject;

/**
 * 手记草稿中的一张图片（选图时的 ImageItem 信息）；update 1 为已上传
 */
public class T_NoteImage extends RealmObject {
    private String name;
    private String path;
    private long size;
    private int width;
    private int height;
    private String mimeType;
    private long addTime;
    /**
     * This is a plain int rather than a boolean, so it can hold values other than 0 and 1.
     */
    private int update;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }
}
