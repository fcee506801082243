package com.welrefen.app.module.note.event;

/**
 * 手记发布成功后的分享通知（RxBus）。fromType 为发布入口，shareType 0 不分享、1 新浪、2 微信、3 QQ空间，
 * isPublish 1 为公开手记。
 */
public class NoteShareNotify {
    private String shareTitle;
    private String shareUrl;
    private String shareDesc;
    private int fromType;
    private int shareType;
    private int isPublish;

    public NoteShareNotify(String shareTitle, String shareUrl, String shareDesc, int fromType, int shareType, int isPublish) {
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
        this.shareDesc = shareDesc;
        this.fromType = fromType;
        this.shareType = shareType;
        this.isPublish = isPublish;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public int getFromType() {
        return fromType;
    }

    public int getShareType() {
        return shareType;
    }

    public int getIsPublish() {
        return isPublish;
    }
}
