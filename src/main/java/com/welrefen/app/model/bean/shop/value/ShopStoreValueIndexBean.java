/*
 * Pairs a total balance string with a list of ShopStoreValueItemBean entries.
 */
package com.welrefen.app.model.bean.shop.value;

import java.util.List;

/**
 * @package com.welrefen.app.model.bean.shop.value
 */
public class ShopStoreValueIndexBean {

    public String totalBalance;
    public List<ShopStoreValueItemBean> list;

}
