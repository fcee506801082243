/*
 * Codes for what the SKU picker is opened for: selecting only, adding to cart, or buying. SELECT
 * is 0, the int default.
 */
package com.welrefen.app.model.annotation.shop;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ProductSkuType.SELECT, ProductSkuType.ADD_TO_CART, ProductSkuType.BUY})
public @interface ProductSkuType {
    int SELECT = 0;
    int ADD_TO_CART = 1;
    int BUY = 2;
}
