/*
 * Groups one category block for a multi-type list: category name and id, block id, advertisement
 * picture, a position index and the block's products.
 */
package com.welrefen.app.model.bean.shop.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.model.bean.shop.product.ShopProductItemBean;

import java.util.List;

public class ShopHomeIndexSpecialFieldItemBean implements MultiItemEntity {

    public String categoryName;

    public String categoryId;

    public String goodsCategoryBlockId;

    public String adPicture;

    public int index;

    public List<ShopProductItemBean> list;

    /**
     * Sets every field except the product list, which stays null until assigned separately.
     */
    public ShopHomeIndexSpecialFieldItemBean(String categoryName, String categoryId, String goodsCategoryBlockId, String adPicture, int index) {
        this.categoryName = categoryName;
        this.categoryId = categoryId;
        this.goodsCategoryBlockId = goodsCategoryBlockId;
        this.adPicture = adPicture;
        this.index = index;
    }

    /**
     * Fixed type 7 marks this row for the adapter.
     */
    @Override
    public int getItemType() {
        return 7;
    }
}
