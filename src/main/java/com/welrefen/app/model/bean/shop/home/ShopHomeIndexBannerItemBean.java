/*
 * Wraps banner entries as one multi-type list row whose type is chosen by the caller.
 */
package com.welrefen.app.model.bean.shop.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.model.bean.common.BannerItemBean;

import java.util.List;

public class ShopHomeIndexBannerItemBean implements MultiItemEntity {

    public int type;

    public List<BannerItemBean> list;

    /**
     * getItemType returns this value unchanged, so one class can stand for several row kinds.
     */
    public ShopHomeIndexBannerItemBean(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
