/*
 * Level page payload: the current group, total and today's experience as strings, the rule lists
 * and the per-level rows.
 */
package com.welrefen.app.model.bean.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserLevelIndexBean {

    public UserGroupBean group;
    public String totalEmpiricalValue;
    public String todayEmpiricalValue;
    /**
     * Also accepts the shortened key nMemberEmpiricalRules.
     */
    @SerializedName(value = "newMemberEmpiricalRules",alternate = {"nMemberEmpiricalRules"})
    public List<UserLevelRuleBean> newMemberEmpiricalRules;

    //每日经验值范围说明
    public List<UserLevelRuleBean> todayMemberEmpiricalRules;
    public List<UserLevelItemBean> groupRules;
}
