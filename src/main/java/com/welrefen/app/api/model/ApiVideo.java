package com.welrefen.app.api.model;

/**
 * No constructor sets type, so it keeps 0.
 */
public class ApiVideo {
    //类型
    // 0     全部
    // 1     新书
    // 2     经典
    // type	否	类型 为1 为爆热
    private int type;
    //页码
    private int page;
    //当前页数
    private int pageSize;

    //行业Id
    private String catId;


    public ApiVideo(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * CatId stays null with the two-argument constructor.
     */
    public ApiVideo(int page, int pageSize, String catId) {
        this.page = page;
        this.pageSize = pageSize;
        this.catId = catId;
    }
}
