/*
 * Cart item sale states; the gaps between 0, 1 and 10 mean these codes cannot serve as an index.
 */
package com.welrefen.app.model.annotation.shop;

import android.support.annotation.IntDef;

@IntDef({ShopCartState.OFF_SHELF, ShopCartState.FORBID_SALE, ShopCartState.NORMAL})
public @interface ShopCartState {
    int NORMAL = 1;
    int OFF_SHELF = 0;
    int FORBID_SALE = 10;
}
