/*
 * Row kind codes for a store list: a title or a store.
 */
package com.welrefen.app.model.annotation.shop;

import android.support.annotation.IntDef;

@IntDef({ShopStoreItemType.TITLE,ShopStoreItemType.STORE})
public @interface ShopStoreItemType {
    int TITLE = 1;
    int STORE = 2;
}
