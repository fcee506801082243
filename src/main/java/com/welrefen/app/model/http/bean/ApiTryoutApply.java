/*
 * Holds one trial application: product id, consignee name, phone, province, city and county ids,
 * street address and a phone for delivery notices. Every field is private and only the constructor
 * sets them, so an instance does not change once built.
 */
package com.welrefen.app.model.http.bean;

public class ApiTryoutApply {

    /**
     * 商品ID
     */
    private String product_id;

    /**
     * 收货人姓名
     */
    private String consignee;

    /**
     * 手机号码
     */
    private String mobile;

    /**
     * 省份ID
     */
    private int province_id;

    /**
     * 市级ID
     */
    private int city_id;

    /**
     * 区县ID
     */
    private int county_id;

    /**
     * 详细地址
     */
    private String address;

    /**
     * 快递通知号码
     */
    private String notice_mobile;

    /**
     * 试用申请参数
     */
    public ApiTryoutApply(String product_id, String consignee, String mobile, int province_id, int city_id, int county_id, String address, String notice_mobile) {
        // Arguments are stored as given; nothing here checks them for null, empty or range.
        this.product_id = product_id;
        this.consignee = consignee;
        this.mobile = mobile;
        this.province_id = province_id;
        this.city_id = city_id;
        this.county_id = county_id;
        this.address = address;
        this.notice_mobile = notice_mobile;
    }
}
