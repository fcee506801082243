/*
 * Holds one subject's detail page: its text and counts, HTML detail and share fields, related
 * subjects in interest_list, a paged comment list and banner ads.
 */
package com.welrefen.app.model.bean.home.subject;

import com.google.gson.annotations.SerializedName;
import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.note.NoteCommentItemBean;

import java.util.List;

public class SubjectDetailBean {
    public String id;
    public String ptId;
    public String title;
    /**
     * Gson fills thumb from either the thumb or the coverImg key; if both appear, the one read
     * last wins.
     */
    @SerializedName(value = "thumb",alternate = {"coverImg"})
    public String thumb;
    public long addTime;
    public String support;
    public String intro;
    public String html_detail;
    public String html_share;
    public String vmBrowsers;
    public String marks;
    public List<SubjectItemBean> interest_list;
    public CommonListItem<NoteCommentItemBean> comment_list;
    public List<BannerItemBean> ad_list;
}
