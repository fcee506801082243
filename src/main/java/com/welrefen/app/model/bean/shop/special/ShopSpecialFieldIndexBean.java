/*
 * Groups an ad picture, a category alias, a block id, a list of category entries and a list of
 * product items into one data object.
 */
package com.welrefen.app.model.bean.shop.special;

import com.welrefen.app.model.bean.shop.product.ShopProductItemBean;

import java.util.List;

/**
 * @package com.welrefen.app.model.bean.shop.special
 */
public class ShopSpecialFieldIndexBean {

    public String adPicture;
    public String categoryAlias;
    public String categoryBlockId;
    public List<ShopSpecialFieldCateBean> categoryList;
    public List<ShopProductItemBean> goodsList;

}
