/*
 * Codes for what a collection entry holds: a shop product, a store or a subject, checked by lint
 * via @IntDef.
 */
package com.welrefen.app.model.annotation.shop;

import android.support.annotation.IntDef;

@IntDef({CollectionType.SHOP_PRODUCT, CollectionType.SHOP_STORE, CollectionType.SHOP_SUBJECT})
public @interface CollectionType {
    int SHOP_PRODUCT = 1;
    int SHOP_STORE = 2;
    int SHOP_SUBJECT = 3;
}
