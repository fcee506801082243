/*
 * Request body for booking a store visit for a product under a theme.
 */
package com.welrefen.app.model.http.bean.shop;

/**
 * 预约到店体验；arriveTime 为秒
 */
public class ApiOrderReservation {
    public String productId;
    public String themeId;
    /**
     * Seconds, not milliseconds: a value taken from System.currentTimeMillis() must be divided by
     * 1000 first.
     */
    public long arriveTime;
    public String remark;

    public ApiOrderReservation(String productId, String themeId, long arriveTime, String remark) {
        this.productId = productId;
        this.themeId = themeId;
        this.arriveTime = arriveTime;
        this.remark = remark;
    }
}
