/*
 * Paging query for a comment list that adds the subject id, its type and a show type to
 * ApiCommonPage's page and page size.
 */
package com.welrefen.app.model.http.bean;

import com.welrefen.app.api.model.ApiCommonPage;

/**
 * 评论列表查询参数
 */
public class ApiCommentList extends ApiCommonPage {

    /**
     * 列表主体id
     */
    public String id;

    public String type;

    public String showType;

    /**
     * Delegates with showType "1", so callers that omit it always send that value.
     */
    public ApiCommentList(String id, String type, int page, int pageSize) {
        this(id, type, "1", page, pageSize);
    }

    public ApiCommentList(String id, String type, String showType, int page, int pageSize) {
        super(page, pageSize);
        this.id = id;
        this.type = type;
        this.showType = showType;
    }
}
