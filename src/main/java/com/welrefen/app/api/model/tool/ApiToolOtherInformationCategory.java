package com.welrefen.app.api.model.tool;

/**
 * 工具-其他资讯
 */

public class ApiToolOtherInformationCategory {

    private int pageSize;
    private int page;
    private String catid;

    /**
     * 列表
     * @param catid
     * @param pageSize
     * @param page
     */
    public ApiToolOtherInformationCategory(String catid, int pageSize, int page) {
        this.pageSize = pageSize;
        this.page = page;
        this.catid = catid;
    }

    /**
     * TOP
     * @param catid
     */
    public ApiToolOtherInformationCategory(String catid) {
        this.catid = catid;
    }
}
