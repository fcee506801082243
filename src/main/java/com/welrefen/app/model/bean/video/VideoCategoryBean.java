/*
 * Generic multi-type list row: the constructor fixes its row type and data payload, and
 * getItemType returns that type.
 */
package com.welrefen.app.model.bean.video;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 视频分类bean.
 */

public class VideoCategoryBean<T> implements MultiItemEntity {
    public int type;
    public T data;

    @Override
    public int getItemType() {
        return type;
    }

    public VideoCategoryBean(int type, T data) {
        this.type = type;
        this.data = data;
    }
}
