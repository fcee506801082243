/*
 * One experience rule from JSON; its type field is also the row type that getItemType hands to the
 * list adapter.
 */
package com.welrefen.app.model.bean.user;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 经验值规则
 */

public class UserLevelRuleBean implements MultiItemEntity {

    public int id;
    public int type;
    public String eventname;
    public String cycle;
    public int num;
    public String remarks;
    public int count; //完成次数


    @Override
    public int getItemType() {
        return type;
    }
}
