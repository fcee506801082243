/*
 * Describes one reservation record: shop name, customer and sales nicknames, photo, phone, arrival
 * time, status, reservation id and code, a remark and the reserved product.
 */
package com.welrefen.app.model.bean.shop.order;

import com.google.gson.annotations.SerializedName;
import com.welrefen.app.model.bean.shop.product.ShopProductItemBean;

public class ShopPreOrderItemBean {

    public String shopName;

    public String nickname;

    public String photo;

    public String mobile;

    public String saleNickname;

    public long arriveTime;

    /**
     * Gson fills this from the JSON key reservationGoodsVO.
     */
    @SerializedName(value = "reservationGoodsVO")
    public ShopProductItemBean product;

    public int status;

    public String reservationId;

    public String remark;

    public String reservationCode;
}
