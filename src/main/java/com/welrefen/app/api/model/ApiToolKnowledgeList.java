package com.welrefen.app.api.model;

public class ApiToolKnowledgeList extends ApiCommonPage {
    //cat_id:8,

    //page:1 ?
    //pageSize:10 ?
    private String cat_id; //    否 类型 0 为全部数据 如果为复杂数据下面的数据为必传

    /**
     * Paging is stored in ApiCommonPage, and only cat_id is kept here.
     */
    public ApiToolKnowledgeList(String cart_id, int page, int pageSize) {
        super(page, pageSize);
        this.cat_id = cart_id;
    }
}
