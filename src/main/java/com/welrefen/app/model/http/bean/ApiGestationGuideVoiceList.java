/*
 * Paging query for course items filtered by state, optionally narrowed by sex and a begin time.
 */
package com.welrefen.app.model.http.bean;

import com.welrefen.app.api.model.ApiCommonPage;

/**
 * 孕育课程列表查询参数
 */
public class ApiGestationGuideVoiceList extends ApiCommonPage {

    public int state;

    /**
     * 宝宝性别
     */
    public int sex;

    /**
     * 开始时间
     */
    public long begintime;

    /**
     * sex and begintime stay 0 with this constructor, so only state and paging are set.
     */
    public ApiGestationGuideVoiceList(int state, int page, int pageSize) {
        super(page, pageSize);
        this.state = state;
    }

    public ApiGestationGuideVoiceList(int state, int sex, long begintime, int page, int pageSize) {
        super(page, pageSize);
        this.state = state;
        this.sex = sex;
        this.begintime = begintime;
    }
}
