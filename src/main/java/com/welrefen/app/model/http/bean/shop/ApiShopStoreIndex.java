/*
 * Request body for nearby stores, with the coordinates passed as strings rather than numbers.
 */
package com.welrefen.app.model.http.bean.shop;

/**
 * 附近门店；没有定位时两者为空
 */
public class ApiShopStoreIndex {
    public String longitude;
    public String latitude;

    public ApiShopStoreIndex(String longitude, String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
