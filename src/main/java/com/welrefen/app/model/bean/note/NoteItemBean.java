/*
 * One note entry as read by Gson, carrying author, content, counters, pictures and related user,
 * banner and topic lists, plus three locally set layout flags. getItemType gives the view type a
 * multi-type list adapter uses: "video" gives 5, and "album", "text", a null or empty value or any
 * other value give 2. The id and views fields also accept the JSON keys report_id and view.
 */
package com.welrefen.app.model.bean.note;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.model.bean.user.UserGroupBean;
import com.welrefen.app.model.bean.user.UserItemBean;

import java.util.List;

public class NoteItemBean implements MultiItemEntity {

    @SerializedName(alternate = {"report_id"}, value = "id")
    public String id;
    public String uid;
    public String tags;
    public String pictures_count;
    public String content;
    public String share_url;
    public long create_time;
    public String video_id;
    public String data_type;
    public int is_public;
    public long top;
    public int support;
    public int is_support;
    public int comment;

    @SerializedName(alternate = {"view"}, value = "views")
    public String views;
    public String nickname;
    public String photo;
    public int is_follow;
    public List<UserItemBean> user_list;
    public List<NoteImageItemBean> pictures;

    /**
     * isHideHeaderAndEmpty is set on the placeholder note that NoteSquareIndexBean.formatItems
     * adds when the first page has no notes.
     */
    public boolean isStart;
    public boolean isEnd;
    public boolean isHideHeaderAndEmpty;

    public List<BannerItemBean> adv_list;

    public List<NoteTopicItemBean> topic_list;

    /**
     * 分组详情
     */
    public UserGroupBean group;

    @Override
    public int getItemType() {
        int itemType = 2;
        if (!TextUtils.isEmpty(data_type)) {
            switch (data_type) {
                case "album":
                case "text":
                    itemType = 2;
                    break;
                case "video":
                    itemType = 5;
                    break;
            }
        }
        return itemType;
    }

    public void setIs_support(int is_support) {
        this.is_support = is_support;
    }
}
