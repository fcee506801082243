/*
 * Holds the values for exchanging a wish for a prize: the user's wish ID, a consignee ID and a
 * remark, all fixed at construction.
 */
package com.welrefen.app.api.model;

public class ApiPostWishExchangePrize {
    private int user_desire_id; // false
    private int consignee_id; // false
    private String remark; // true 附言

    public ApiPostWishExchangePrize(int user_desire_id, int consignee_id, String remark) {
        this.user_desire_id = user_desire_id;
        this.consignee_id = consignee_id;
        this.remark = remark;
    }


}
