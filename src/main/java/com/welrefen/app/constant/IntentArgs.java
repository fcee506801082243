/*
 * Holds the string key names for passed arguments, such as an id, a title, or order and logistics
 * info, in a class that cannot be instantiated.
 */
package com.welrefen.app.constant;

/**
 * 参数名
 */
public class IntentArgs {

    /**
     * The constructor is private, so no other class can call it, and the throw also stops a
     * reflective call from producing an instance.
     */
    private IntentArgs() {
        throw new RuntimeException("IntentArgs cannot be initialized!");
    }

    /**
     * A stored value is found only when the writer and the reader pass the same string, so both
     * sides must take the key from these constants.
     */
    public static final String ARGS_ID = "id";
    public static final String ARGS_INDEX = "index";
    public static final String ARGS_TYPE = "type";
    public static final String ARGS_NUM = "num";
    public static final String ARGS_TITLE = "title";
    public static final String ARGS_DATA = "data";
    public static final String ARGS_THEME_ID = "theme_id";
    public static final String ARGS_PROVINCE_NAME = "province_name";
    public static final String ARGS_COUNTY_NAME = "county_name";
    public static final String ARGS_CITY_NAME = "city_name";
    public static final String ARGS_DISCOUNT_ID = "discount_id";
    public static final String ARGS_PRODUCT_INFO = "product_infARGS_IDo";
    public static final String ARGS_ORDER_INFO = "order_info";  //订单信息
    public static final String ARGS_STATUS = "status"; //状态
    public static final String ARGS_SERVICE_STATUS = "service_status"; //售后服务状态
    public static final String ARGS_LOGISTICS_INFO = "logistics_info"; //物流信息
    public static final String ARGS_IMAGE_LIST = "image_list"; //图片列表

}
