/*
 * Sort choices, newest or recommended, passed as the strings "1" and "2".
 */
package com.welrefen.app.model.annotation.shop;

import android.support.annotation.StringDef;

@StringDef({ProductTypeSort.NEW, ProductTypeSort.RECOMMEND})
public @interface ProductTypeSort {
    String NEW = "1";
    String RECOMMEND = "2";
}
