/*
 * Holds one subject entry with its text fields, pictures and an attached product list. As a
 * MultiItemEntity, it reports one fixed view type to a multi-item adapter.
 */
package com.welrefen.app.model.bean.shop.subject;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.model.bean.shop.product.ShopProductItemBean;

import java.util.List;

/**
 * @package com.welrefen.app.model.bean.shop.subject
 */
public class ShopSubjectItemBean implements MultiItemEntity {

    public String id;
    public String catId;
    public String title;
    public String subTitle;
    public String thumb;
    public String subPic1;
    public String views;
    public String intro;
    public String tags;
    public String catName;
    public String favoriteId;
    public List<ShopProductItemBean> goodsList;

    public ShopSubjectItemBean() {

    }

    /**
     * Every instance reports type 3, so a mixed list places it by this constant and not by any of
     * its fields.
     */
    @Override
    public int getItemType() {
        return 3;
    }

}
