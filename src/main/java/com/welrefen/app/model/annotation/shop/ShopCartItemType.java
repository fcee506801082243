/*
 * Row kind codes for the cart list (title, cart, product and empty), numbered from 1.
 */
package com.welrefen.app.model.annotation.shop;

import android.support.annotation.IntDef;

@IntDef({ShopCartItemType.TITLE, ShopCartItemType.CART
        , ShopCartItemType.PRODUCT, ShopCartItemType.EMPTY})
public @interface ShopCartItemType {
    int TITLE = 1;
    int CART = 2;
    int PRODUCT = 3;
    int EMPTY = 4;
}
