package com.welrefen.app.api.model;

public class ApiMyWish {
    //type	否	1为进行中 2为已兑换
    private int type;// true 状态 1为进行中 2为已兑换
    private int page;
    private int pageSize;

    /**
     * Type selects in-progress (1) or exchanged (2) wishes. Paging is stored unchecked.
     */
    public ApiMyWish(int type, int page, int pageSize) {
        this.type = type;
        this.page = page;
        this.pageSize = pageSize;
    }
}
