/*
 * Holds one entry of the share panel: a title, an int icon, a type that is TYPE_SHARE for a
 * platform share or TYPE_ACTION for other operations, and the SHARE_MEDIA target.
 */
package com.welrefen.app.view.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享面板上的一项
 */
public class JShareItem {

    /**
     * 分享到平台
     */
    public static final int TYPE_SHARE = 1;
    /**
     * 其他操作(删除等)
     */
    public static final int TYPE_ACTION = 2;

    private String title;
    private int icon;
    private int type;
    /**
     * Public and writable, unlike the other fields, which are set once and read through getters.
     */
    public SHARE_MEDIA shareMedia;

    public JShareItem(String title, int icon, SHARE_MEDIA shareMedia) {
        // The three-argument form always creates a TYPE_SHARE item.
        this(title, icon, TYPE_SHARE, shareMedia);
    }

    public JShareItem(String title, int icon, int type, SHARE_MEDIA shareMedia) {
        this.title = title;
        this.icon = icon;
        this.type = type;
        this.shareMedia = shareMedia;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }
}
