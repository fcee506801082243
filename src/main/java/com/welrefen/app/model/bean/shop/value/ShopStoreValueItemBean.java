package com.welrefen.app.model.bean.shop.value;

/**
 * @package com.welrefen.app.model.bean.shop.value
 */
public class ShopStoreValueItemBean {

}
