/*
 * Reports a finished picture upload with its URL, an int code, the image size and a source type
 * string. The one constructor takes all four together. Every field is package-private and has a
 * plain getter and setter with no checks.
 */
package com.welrefen.app.model.event;

/**
 * 功能：上传图片结束
 */
public class UpdatePhotoUrlEvent  {

    String UpdatePhotoUrl;
    int code;
    /**
     * 图片大小
     */
    int imageSize;

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    String fromType;
    /**
     * All four values are required here; no constructor leaves any of them unset.
     */
    public UpdatePhotoUrlEvent(String updatePhotoUrl, int code, int imageSize, String fromType) {
        UpdatePhotoUrl = updatePhotoUrl;
        this.code = code;
        this.imageSize = imageSize;
        this.fromType = fromType;
    }

    public int getImageSize() {
        return imageSize;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public String getUpdatePhotoUrl() {
        return UpdatePhotoUrl;
    }

    public void setUpdatePhotoUrl(String updatePhotoUrl) {
        UpdatePhotoUrl = updatePhotoUrl;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
