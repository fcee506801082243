/*
 * Product kind codes; NORMAL is 0, so an unset int field reads as a normal product. Lint checks
 * them through @IntDef.
 */
package com.welrefen.app.model.annotation.shop;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ProductType.NORMAL, ProductType.TIME_LIMIT, ProductType.USER_VIP})
public @interface ProductType {
    int NORMAL = 0;     //普通商品
    int TIME_LIMIT = 1;
    int USER_VIP = 2;
}
