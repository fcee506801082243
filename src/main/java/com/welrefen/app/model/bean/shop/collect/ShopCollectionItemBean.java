/*
 * List row whose type also serves as the adapter view type through getItemType. Because data is an
 * Object, readers must cast it according to type.
 */
package com.welrefen.app.model.bean.shop.collect;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 收藏列表行：type 1 商品（data 为 ShopProductItemBean），3 专题（data 为 ShopSubjectItemBean）
 */
public class ShopCollectionItemBean implements MultiItemEntity {
    public int type;
    public Object data;

    public ShopCollectionItemBean(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
