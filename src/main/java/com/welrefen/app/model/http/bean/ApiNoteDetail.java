/*
 * Paging query for an article's comment list, holding the article id and an optional type.
 */
package com.welrefen.app.model.http.bean;

import com.welrefen.app.api.model.ApiCommonPage;

/**
 * 文章评论列表
 */

public class ApiNoteDetail extends ApiCommonPage {

    /**
     * 文章ID
     */
    public String id;

    /**
     * 类型
     */
    public String type;

    /**
     * Delegates with a null type, for lookups that need only the id.
     */
    public ApiNoteDetail(String id, int page, int pageSize) {
        this(id, null, page, pageSize);
    }

    public ApiNoteDetail(String id, String type, int page, int pageSize) {
        super(page, pageSize);
        this.id = id;
        this.type = type;
    }
}
