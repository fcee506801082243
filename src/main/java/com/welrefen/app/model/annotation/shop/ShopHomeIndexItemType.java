/*
 * Row kind codes for the shop home page list. Lint checks them through @IntDef, and with no
 * @Retention the annotation keeps default class retention.
 */
package com.welrefen.app.model.annotation.shop;

import android.support.annotation.IntDef;

@IntDef({ShopHomeIndexItemType.BANNER, ShopHomeIndexItemType.CATEGORY
        , ShopHomeIndexItemType.NOTICE, ShopHomeIndexItemType.BANNER_AD
        , ShopHomeIndexItemType.PRODUCT, ShopHomeIndexItemType.SUBJECT
        , ShopHomeIndexItemType.SPECIAL_FIELD, ShopHomeIndexItemType.SHARE_INFO
        , ShopHomeIndexItemType.RECIPROCAL_ACTIVITIES
        , ShopHomeIndexItemType.EXPERIENCE_CARD, ShopHomeIndexItemType.TITLE})
public @interface ShopHomeIndexItemType {
    int BANNER = 1;
    int CATEGORY = 2;
    int NOTICE = 3;
    int BANNER_AD = 4;
    int PRODUCT = 5;
    int SUBJECT = 6;
    int SPECIAL_FIELD = 7;
    int SHARE_INFO = 8;
    int RECIPROCAL_ACTIVITIES = 9;
    int EXPERIENCE_CARD = 10;
    // TITLE stands apart at 99, while the content kinds run contiguously from 1 to 10.
    int TITLE = 99;
}
