/*
 * Collects integer status codes for server responses: 0 means success, 2 an expired token, and the
 * negative values name specific live-resource, order, package, shelf and after-sales errors.
 */
package com.welrefen.app.model.http;

public class ApiConstants {
    public static final int TOKEN_EXPIRE = 2;//token失效
    public static final int RESPONSE_SUCCESS = 0;

    public static final int VIDEO_RELATIVE_ERROR = -100;//直播活动关联资源错误

    public static final int ORDER_ALREADY_PAID = -5016;//订单已支付
    public static final int COURSE_PACKAGE_ALREADY_FULL = -500016;//课程套餐已抢空
    public static final int COMMODITY_HAS_ALREADY_GONE_OFF_SHELVES = -10004;//商品已经下架
    public static final int CUSTOMER_SERVICE_ERROR = -5200;//服务发生错误，请稍后再试
    public static final int CUSTOMER_SERVICE_CAN_NOT_DEAL = -5201;//存在多个售后子订单，无法处理
    public static final int NO_CUSTOMER_SERVICE_INFO = -5202;//该订单暂无售后信息
}
