/*
 * Represents one filter option with an id, a name, a type and two selection flags.
 */
package com.welrefen.app.model.bean.shop.product;

import com.google.gson.annotations.SerializedName;

/**
 * 商家搜索关键词
 *
 */
public class ProductDrawerItemBean {
    /**
     * Gson accepts the id from any of the keys id, brand_id or categoryId, so both brand payloads
     * and category payloads map onto this class.
     */
    @SerializedName(value = "id",alternate = {"brand_id","categoryId"})
    public String id;
    @SerializedName(value = "name",alternate = {"brand_name","categoryName"})
    public String name;
    public int type;
    public boolean selected;
    public boolean tempSelected;

    public ProductDrawerItemBean(String id, String name, int type) {
        // Both selection flags start as false.
        this(id,name,type,false,false);
    }

    public ProductDrawerItemBean(String id, String name, int type, boolean selected, boolean tempSelected) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.selected = selected;
        this.tempSelected = tempSelected;
    }
}
