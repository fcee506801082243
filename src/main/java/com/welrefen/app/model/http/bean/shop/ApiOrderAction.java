/*
 * Request body carrying only the id of the reservation to cancel.
 */
package com.welrefen.app.model.http.bean.shop;

/**
 * 取消预约
 */
public class ApiOrderAction {
    public String reservationId;

    public ApiOrderAction(String reservationId) {
        this.reservationId = reservationId;
    }
}
