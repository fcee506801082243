/*
 * Result of paying for a course order: a numeric result code and the WeChat payment parameters.
 */
package com.welrefen.app.model.bean.mother;

import com.google.gson.annotations.SerializedName;

/**
 * MotherCourseOrderPayRetVO
 * 课程订单支付信息
 */

public class OrderPayBean {
    public int weiXinPayResult;
    /**
     * Gson fills this field from either "weiXinPay" or "wxUnifiedorderResult".
     */
    @SerializedName(value = "weiXinPay", alternate = "wxUnifiedorderResult")
    public WeChatPayInfoBean weiXinPay;// 微信支付信息
}
