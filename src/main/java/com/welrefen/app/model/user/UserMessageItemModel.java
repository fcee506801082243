/*
 * Holds one message entry with int fields, a long create_time, user, target and type strings, a
 * title, and a nested UserMessageDetailModel in message.
 */
package com.welrefen.app.model.user;

import com.welrefen.core.model.BaseModel;

/**
 *  消息 Item Model
 */

public class UserMessageItemModel extends BaseModel {

    public int readed;
    public long create_time;
    public int target;
    public String uid;
    public String photo;
    public String nickname;
    public String targetType;
    public int messageid;
    public String action;
    public String title;
    public String messagetype;
    public UserMessageDetailModel message;

}
