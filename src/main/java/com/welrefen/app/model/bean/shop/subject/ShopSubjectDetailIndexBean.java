/*
 * Combines a subject detail's header bean, a list of recommended products and a list of typed
 * detail rows.
 */
package com.welrefen.app.model.bean.shop.subject;

import com.google.gson.annotations.SerializedName;
import com.welrefen.app.model.bean.shop.product.ShopProductItemBean;

import java.util.List;

public class ShopSubjectDetailIndexBean {

    /**
     * Gson fills this field from the key preferVO, not from the field name.
     */
    @SerializedName("preferVO")
    public ShopSubjectDetailPreferBean preferInfo;
    public List<ShopProductItemBean> recommendList;
    public List<ShopSubjectDetailItemBean> list;

}
