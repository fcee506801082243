/*
 * Order event that passes code to BaseEvent with a null second argument and carries an order id
 * plus either an address id or a status.
 */
package com.welrefen.app.model.event;

import com.welrefen.core.base.BaseEvent;

public class OrderAddressEvent extends BaseEvent {
    public String orderId;
    public int orderStatus;
    public String addressId;

    /**
     * orderStatus stays 0 here.
     */
    public OrderAddressEvent(int code, String orderId, String addressId) {
        super(code, null);
        this.orderId = orderId;
        this.addressId = addressId;
    }

    /**
     * addressId stays null here.
     */
    public OrderAddressEvent(int code, String orderId, int orderStatus) {
        super(code, null);
        this.orderId = orderId;
        this.orderStatus = orderStatus;
    }
}
