/*
 * Holds the WeChat Pay parameters returned by the server, plus a local payInfo string that only
 * the constructor sets.
 */
package com.welrefen.app.model.bean.mother;

import com.google.gson.annotations.SerializedName;

/**
 * 微信订单支付信息
 */
public class WeChatPayInfoBean {
    public String return_code;// "支付错误代码",
    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * "package" is a Java keyword, so the JSON key is mapped onto payPackage.
     */
    @SerializedName("package")
    public String payPackage;
    public String noncestr;
    public String timestamp;
    public String sign;


    // --- 本地 --
    public String payInfo;
    /**
     * The only constructor; it sets payInfo and leaves every other field null.
     */
    public WeChatPayInfoBean(String payInfo) {
        this.payInfo = payInfo;
    }

}
