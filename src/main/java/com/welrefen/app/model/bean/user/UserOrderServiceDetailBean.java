/*
 * After-sale refund detail for one order line: goods and sku data, refund money, way and reason,
 * photos, status and times.
 */
package com.welrefen.app.model.bean.user;

import com.google.gson.annotations.SerializedName;

/**
 * 售后详情.
 */

public class UserOrderServiceDetailBean {
    public String id;
    // 退款流水号
    public String refundTradeNo;
    public String orderId;
    public String orderNo;
    public String orderGoodsId;
    public String goodsId;
    public String goodsName;
    public String goodsPicture;
    public String marketPrice;
    public String price;
    public int num;
    public String skuId;
    public String skuName;
    public String refundMoney;
    public String refundRealMoney;
    public String refundWay;
    public String refundReason;
    // 问题图片
    public String photos;
    /**
     * The JSON key refundStatus lands in serviceStatus, and Gson writes it back under refundStatus
     * too.
     */
    @SerializedName("refundStatus")
    public int serviceStatus;
    /**
     * refundTime, createTime and auditTime are longs kept as sent; no unit conversion happens
     * here.
     */
    public long refundTime;
    public long createTime;
    public long auditTime;
    public String receiverMobile;
    public String customerServiceMobile;
    public String weixinNo;
}
