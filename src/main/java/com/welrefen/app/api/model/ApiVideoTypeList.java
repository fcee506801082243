/*
 * Holds a numeric type with public paging fields.
 */
package com.welrefen.app.api.model;

public class ApiVideoTypeList {
    //类型
    // 1     获取视频
    // 2     获取行业
    // 3     获取课程
    public int type;
    public int page;
    public int pageSize;


    public ApiVideoTypeList(int type, int page, int pageSize) {
        this.type = type;
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * page and pageSize keep their int default 0 unless callers set the public fields afterwards.
     */
    public ApiVideoTypeList(int type) {
        this.type = type;
    }

}
