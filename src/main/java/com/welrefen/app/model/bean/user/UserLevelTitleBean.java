/*
 * Heading row for the experience lists, built in code from a row type and a count text;
 * getItemType returns that type.
 */
package com.welrefen.app.model.bean.user;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 经验值标题.
 */

public class UserLevelTitleBean implements MultiItemEntity {

    public String count;
    public int type;

    public UserLevelTitleBean(int type, String count) {
        this.type = type;
        this.count = count;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
