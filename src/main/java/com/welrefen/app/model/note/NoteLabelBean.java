/*
 * Wraps the list of note labels behind a getter and setter. The list stays null when the response
 * lacks it.
 */
package com.welrefen.app.model.note;

import com.welrefen.core.model.BaseModel;

import java.util.List;

/**
 * 帖子标签信息
 **/
public class NoteLabelBean extends BaseModel {
    private List<NoteLabelItemBean> list;

    public List<NoteLabelItemBean> getList() {
        return list;
    }

    public void setList(List<NoteLabelItemBean> list) {
        this.list = list;
    }
}
