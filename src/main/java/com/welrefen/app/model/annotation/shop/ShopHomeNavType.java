/*
 * String keys naming shop home navigation entries. Each constant equals its own name in lowercase,
 * and lint checks annotated strings against this set.
 */
package com.welrefen.app.model.annotation.shop;

import android.support.annotation.StringDef;

@StringDef({ShopHomeNavType.MEMBER, ShopHomeNavType.COUPON, ShopHomeNavType.POINT
        , ShopHomeNavType.GOODS_NEW, ShopHomeNavType.PREFER, ShopHomeNavType.CATEGORY})
public @interface ShopHomeNavType {
    String MEMBER = "member";
    String COUPON = "coupon";
    String POINT = "point";
    String GOODS_NEW = "goods_new";
    String PREFER = "prefer";
    String CATEGORY = "category";
}
