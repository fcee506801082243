/*
 * Paging query that searches users by nickname, with page and page size kept by ApiCommonPage.
 */
package com.welrefen.app.model.http.bean;

import com.welrefen.app.api.model.ApiCommonPage;

/**
 * 搜索用户
 */

public class ApiUserSearch extends ApiCommonPage {

    /**
     * 用户名称
     */
    public String nickname;

    public ApiUserSearch(String nickname, int page, int pageSize) {
        super(page, pageSize);
        this.nickname = nickname;
    }
}
