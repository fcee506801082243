/*
 * Holds the subject index page: recommended subjects read from professionalTopicRecommendList, and
 * tabs read from topicTypeList.
 */
package com.welrefen.app.model.bean.home.subject;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubjectIndexBean {
    @SerializedName(value = "professionalTopicRecommendList")
    public List<SubjectItemBean> recommendList;
    @SerializedName(value = "topicTypeList")
    public List<SubjectIndexTabItemBean> tabList;
}
