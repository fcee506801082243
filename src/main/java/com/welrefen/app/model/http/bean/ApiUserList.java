/*
 * Paging query for the follow or fan list of the user given by uid.
 */
package com.welrefen.app.model.http.bean;

import com.welrefen.app.api.model.ApiCommonPage;

/**
 * 关注 粉丝列表
 */

public class ApiUserList extends ApiCommonPage {

    /**
     * 用户ID
     */
    public String uid;

    public ApiUserList(String uid, int page, int pageSize) {
        super(page, pageSize);
        this.uid = uid;
    }
}
