package com.welrefen.app.model.http.bean.shop;

/**
 * One goods line of ApiAddCart. remark carries the bound store name when an order is bought again.
 */
public class ApiAddCartProduct {
    public int goodsId;
    public int num;
    public String remark;
    public int skuId;

    public ApiAddCartProduct(int goodsId, int num, String remark, int skuId) {
        this.goodsId = goodsId;
        this.num = num;
        this.remark = remark;
        this.skuId = skuId;
    }
}
