/*
 * Codes for the filter drawer section: type, price, category or brand. With no @Retention, default
 * class retention applies.
 */
package com.welrefen.app.model.annotation.shop;

import android.support.annotation.IntDef;

@IntDef({ProductDrawerType.TYPE, ProductDrawerType.PRICE
        , ProductDrawerType.CATE, ProductDrawerType.BRAND})
public @interface ProductDrawerType {
    int TYPE = 1;
    int PRICE = 2;
    int CATE = 3;
    int BRAND = 4;
}
