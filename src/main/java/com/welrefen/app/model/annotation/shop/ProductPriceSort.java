/*
 * Price sort orders are kept as the strings "1" and "2" and checked by lint through @StringDef.
 */
package com.welrefen.app.model.annotation.shop;

import android.support.annotation.StringDef;

@StringDef({ProductPriceSort.LOW_TO_HIGH, ProductPriceSort.HIGH_TO_LOW})
public @interface ProductPriceSort {
    String LOW_TO_HIGH = "1";
    String HIGH_TO_LOW = "2";
}
