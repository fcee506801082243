/*
 * Holds a type filter and paging values; type uses the same 0, 1, 2 codes as the constants in
 * ApiGrowingAdd.
 */
package com.welrefen.app.api.model.tool;

/**
 * 成长-生长曲线列表
 */

public class ApiGrowingPage {

    public int type; // 类型:0 身高体重，1身高，2体重
    public int page;//页码
    public int pageSize; // 每页数量

    public ApiGrowingPage(int type, int page, int pageSize) {
        this.type = type;
        this.page = page;
        this.pageSize = pageSize;
    }
}
