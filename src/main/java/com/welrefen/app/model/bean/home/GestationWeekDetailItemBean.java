/*
 * Generic wrapper that lets any payload sit in a multi-item list: the type given to the
 * constructor is returned unchanged as the view type, and data holds the payload, with no check of
 * type against the four constants.
 */
package com.welrefen.app.model.bean.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GestationWeekDetailItemBean<T> implements MultiItemEntity {

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_VOICE = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_ARTICLE = 4;
    public int type;
    public T data;

    public GestationWeekDetailItemBean(int type,T data){
        this.type = type;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
