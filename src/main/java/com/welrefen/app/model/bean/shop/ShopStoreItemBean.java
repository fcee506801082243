/*
 * One store's name, address, coordinates, logo, code, type, open status and distance, all kept as
 * strings. As a list row its view type is always 2, distinct from the 1 of ShopStoreTitleBean.
 */
package com.welrefen.app.model.bean.shop;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ShopStoreItemBean  implements  MultiItemEntity {

    public String id;
    public String name;
    public String province;
    public String city;
    public String district;
    public String address;
    public String detail;
    public String longitude;
    public String latitude;
    public String logo;
    public String extCode;
    public String storeType;
    public String open;
    public String distance;

    @Override
    public int getItemType() {
        return 2;//store
    }
}
