/*
 * Holds a message's detail: two ids, a description, a thumbnail link, a url and a thumbnail count.
 */
package com.welrefen.app.model.user;

import com.welrefen.core.model.BaseModel;

/**
 *  消息详情 Message
 */

public class UserMessageDetailModel extends BaseModel {

    public String id;        // 日志id
    public String uid;
    public String jbb_desc;
    public String thumb;     // 缩略图
    public String url;
    public int    thumb_count;

}
