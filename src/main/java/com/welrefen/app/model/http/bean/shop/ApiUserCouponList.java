/*
 * Paged coupon list request; paging goes to ApiCommonPage, and type selects which coupons to list.
 */
package com.welrefen.app.model.http.bean.shop;

import com.welrefen.app.api.model.ApiCommonPage;

/**
 * 门店优惠券列表
 */
public class ApiUserCouponList extends ApiCommonPage {
    public int type;

    public ApiUserCouponList(int type, int page, int pageSize) {
        super(page, pageSize);
        this.type = type;
    }
}
