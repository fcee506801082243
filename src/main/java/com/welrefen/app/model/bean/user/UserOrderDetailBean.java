/*
 * Full order detail from JSON: goods lines, money amounts, receiver data, shipping type, service
 * contacts and four timestamps held as longs.
 */
package com.welrefen.app.model.bean.user;

import com.welrefen.app.model.bean.shop.order.ShopOrderProductItemBean;

import java.util.List;

/**
 * 订单详情.
 */

public class UserOrderDetailBean {
    public List<ShopOrderProductItemBean> orderGoodsInfo;
    public String orderId;
    public String orderNo;
    public int orderStatus;
    /**
     * All money values stay strings, so they are shown as sent and no rounding or parsing happens
     * in this bean.
     */
    public String goodsMoney;
    public String orderMoney;
    public String shippingMoney;
    public String payMoney;
    public String receiverName;
    public String receiverAddress;
    public String receiverMobile ;
    public String receiverZip ;
    public int shippingType;
    public String customerServiceMobile;
    public String weixinNo;
    public String fetchCode;
    public long createTime;
    public long payTime;
    public long finishTime;
    public long nowTime;
    public int remindStatus;
}
