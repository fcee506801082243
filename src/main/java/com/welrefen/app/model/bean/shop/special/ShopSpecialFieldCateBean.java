/*
 * Holds one category entry as five public String fields; ShopSpecialFieldIndexBean.categoryList
 * carries a list of these.
 */
package com.welrefen.app.model.bean.shop.special;

/**
 * @package com.welrefen.app.model.bean.shop.special
 */
public class ShopSpecialFieldCateBean {

    public String categoryBanner;
    public String categoryName;
    public String shortName;
    public String categoryId;
    public String categoryPic;

}
