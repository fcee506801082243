/*
 * Paging query for coupons filtered by state, optionally tied to one course through the private
 * albumId.
 */
package com.welrefen.app.model.http.bean;

import com.welrefen.app.api.model.ApiCommonPage;

public class ApiMotherCourseCouponList extends ApiCommonPage {

    private int state;

    /**
     * 课程ID
     */
    private String albumId;

    public ApiMotherCourseCouponList(int page, int pageSize, int state, String albumId) {
        super(page, pageSize);
        this.state = state;
        this.albumId = albumId;
    }

    /**
     * Delegates with a null albumId.
     */
    public ApiMotherCourseCouponList(int page, int pageSize, int state) {
        this(page, pageSize, state, null);
    }
}
