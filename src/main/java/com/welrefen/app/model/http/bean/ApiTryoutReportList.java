/*
 * Paging query for trial reports of one product, adding a private product id to ApiCommonPage's
 * page and page size.
 */
package com.welrefen.app.model.http.bean;

import com.welrefen.app.api.model.ApiCommonPage;

/**
 * 试用报告列表请求数据
 */

public class ApiTryoutReportList extends ApiCommonPage {

    /**
     * 商品ID
     */
    private String product_id;

    public ApiTryoutReportList(int page, int pageSize, String product_id) {
        super(page, pageSize);
        this.product_id = product_id;
    }
}
