/*
 * One order in a list: ids, status, totals, receiver and contact data, createTime and nowTime, and
 * its goods lines.
 */
package com.welrefen.app.model.bean.user;

import com.welrefen.app.model.bean.shop.order.ShopOrderProductItemBean;

import java.util.List;

public class UserOrderItemBean {
    public String orderId;
    public String orderNo;
    public int orderStatus;
    /**
     * Unlike the detail bean, this row carries no goodsMoney, payMoney, payTime or finishTime.
     */
    public String orderMoney;
    public String shippingMoney;
    public String receiverName;
    public String receiverAddress;
    public String receiverMobile;
    public String receiverZip;
    public String weixinNo;
    public String customerServiceMobile;
    public long createTime;
    public int shippingType;
    public long nowTime;
    public int remindStatus;
    public String fetchCode;
    public List<ShopOrderProductItemBean> orderGoodsInfo;
}
