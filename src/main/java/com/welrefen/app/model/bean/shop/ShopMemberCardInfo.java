/*
 * Pairs two strings, value and data, both set by the constructor.
 */
package com.welrefen.app.model.bean.shop;

public class ShopMemberCardInfo {
    public String value;
    public String data;

    public ShopMemberCardInfo(String value, String data) {
        this.value = value;
        this.data = data;
    }
}
