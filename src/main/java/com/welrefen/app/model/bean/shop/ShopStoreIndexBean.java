/*
 * Holds history stores, a store list and a mixed list of rows for a multi-type list.
 */
package com.welrefen.app.model.bean.shop;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ShopStoreIndexBean {

    public List<ShopStoreItemBean> hisList;

    public List<ShopStoreItemBean> storeList;
    public List<MultiItemEntity> list;
}
