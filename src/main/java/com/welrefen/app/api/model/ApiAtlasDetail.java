/*
 * Holds a source ID with either a flag or paging values; which fields get set depends on the
 * constructor chosen.
 */
package com.welrefen.app.api.model;

public class ApiAtlasDetail {
    //id	是	出处ID
    //flag	否	是否只获取信息 值为1
    private String id;
    /**
     * Starts as "1", so both the one-argument and the paging constructors keep it; only the
     * two-argument constructor replaces it.
     */
    private String flag ="1";
    private String page;
    private String pageSize;

    public ApiAtlasDetail(String id) {
        this.id = id;
    }

    public ApiAtlasDetail(String id, String flag) {
        this.id = id;
        this.flag = flag;
    }


    /**
     * page and pageSize stay null unless this constructor is used.
     */
    public ApiAtlasDetail(String id, String page, String pageSize) {
        this.id = id;
        this.page = page;
        this.pageSize = pageSize;
    }
}
