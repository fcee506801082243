/*
 * Gson model for one note comment or reply. Alternate names let payloads with from_-prefixed keys
 * fill the same fields.
 */
package com.welrefen.app.model.note;

import com.google.gson.annotations.SerializedName;
import com.welrefen.app.model.bean.user.UserGroupBean;
import com.welrefen.core.model.BaseModel;

import java.util.List;

/**
 * 评论数据
 **/
public class NoteCommentItemBean extends BaseModel {
    public String id;
    /**
     * Gson reads either key into this field but writes only uid.
     */
    @SerializedName(value = "uid", alternate = {"from_uid"})
    public String uid;
    @SerializedName(value = "nickname", alternate = {"from_nickname"})
    public String nickname;
    @SerializedName(value = "photo", alternate = {"from_photo"})
    public String photo;
    public String to_uid;//被回复用户的id
    public UserGroupBean group;
    public String content;
    public String to_nickname;
    public long ip;
    public int support;
    public int is_support;
    public long create_time;
    public long update_time;
    public int index;
    public int data_id;
    public int type;
    public int parent_id;
    public int reply;
    /**
     * Nested replies use this same type, so a reply can carry its own reply_list.
     */
    public List<NoteCommentItemBean> reply_list;

    public boolean isEnd;//是否最后一个item
    public boolean isStart;//是否是第一个item

    public static final int TYPE_HOT = 1;//热门项类型


}
