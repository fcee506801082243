/*
 * Profile summary for a user's notes: identity, avatar, group, state and counters. The counts are
 * strings, while is_follow and sex are ints.
 */
package com.welrefen.app.model.note;

import com.welrefen.app.model.bean.user.UserGroupBean;
import com.welrefen.app.model.bean.user.UserStateInfoBean;
import com.welrefen.app.model.user.UserPhotoModel;
import com.welrefen.core.model.BaseModel;

/**
 * 用户帖子初始化信息
 **/
public class NoteUserInfoBean extends BaseModel {

    public String uid;
    public String nickname;
    public UserPhotoModel photo;
    public int sex;
    public String signature;
    public UserGroupBean group;
    public UserStateInfoBean state_info;
    public String fans_count;
    public int is_follow; //是否已关注该帖子关注的人
    public String follows_count;
    public String support_count;
    public String notes_count;

}
