/*
 * Holds one order item together with a check string, a refund amount as text, a quantity and a
 * receiver phone number.
 */
package com.welrefen.app.model.bean.shop.order;

public class ApplyServicePreInfoBean {

    public ShopOrderProductItemBean orderGoodsInfo;

    public String check;

    public String refundMoney;

    public int num;

    public String receiverMobile;

}
