/*
 * Holds a wish ID plus a page number and page size, all set once by the constructor.
 */
package com.welrefen.app.api.model;

public class ApiPrizeList {

    private int desire_id;// true 兑换心愿ID
    private int page;
    private int pageSize;

    public ApiPrizeList(int desire_id, int page, int pageSize) {
        this.desire_id = desire_id;
        this.page = page;
        this.pageSize = pageSize;
    }


}
