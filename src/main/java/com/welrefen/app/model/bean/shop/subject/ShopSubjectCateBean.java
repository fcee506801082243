/*
 * Holds one subject category: an int id, an int sort key, and picture, name and description
 * strings.
 */
package com.welrefen.app.model.bean.shop.subject;

/**
 * @package com.welrefen.app.model.bean.shop.subject
 */
public class ShopSubjectCateBean {

    public int catId;
    public int sort;
    public String catPicture;
    public String catName;
    public String catDesc;

}
