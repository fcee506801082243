/*
 * Paging query for a trial report's comment list, keyed by report id.
 */
package com.welrefen.app.model.http.bean;

import com.welrefen.app.api.model.ApiCommonPage;

/**
 * 试用报告详情接口请求数据(评论列表)
 */

public class ApiTryoutReportDetail extends ApiCommonPage {

    private String report_id;

    public ApiTryoutReportDetail(String report_id, int page, int pageSize) {
        super(page, pageSize);
        this.report_id = report_id;
    }

    /**
     * Delegates with page 1 and page size 5.
     */
    public ApiTryoutReportDetail(String report_id) {
        this(report_id, 1, 5);
    }
}
