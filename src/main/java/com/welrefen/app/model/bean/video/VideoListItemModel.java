package com.welrefen.app.model.bean.video;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A section of a multi-type list: typeId is the view type, data whatever that section binds.
 */
public class VideoListItemModel implements MultiItemEntity {
    private int typeId;
    private Object data;

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        return typeId;
    }
}
