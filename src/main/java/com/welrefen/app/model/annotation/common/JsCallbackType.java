/*
 * Integer codes for the kind of callback a page script asks the app to handle, checked by lint
 * through @IntDef.
 */
package com.welrefen.app.model.annotation.common;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({JsCallbackType.SHOP_ADVISER
        , JsCallbackType.BIND_MEMBER_CARD_SUCCESS
        , JsCallbackType.PRODUCT_DETAIL
        , JsCallbackType.SUBJECT_DETAIL
        , JsCallbackType.WEB_LINK
        , JsCallbackType.SHOP_ADVISER_CHAT_HISTORY
        , JsCallbackType.SHOP_MEMBER_CARD__BABY_BIRTH
        , JsCallbackType.SHOP_MEMBER_CARD_BABY_SEX
        , JsCallbackType.SHOP_COUPON_INDEX})
@Retention(RetentionPolicy.SOURCE)
public @interface JsCallbackType {
    int SHOP_ADVISER = 1;
    int BIND_MEMBER_CARD_SUCCESS = 2;
    int SHOP_ADVISER_CHAT_HISTORY = 3;
    int SHOP_COUPON_INDEX = 4;
    int WEB_LINK = 5;
    int PRODUCT_DETAIL = 6;
    int SUBJECT_DETAIL = 7;
    // The two member-card values are negative, so they cannot collide with the positive codes 1 to
    // 7.
    int SHOP_MEMBER_CARD__BABY_BIRTH = -1;
    int SHOP_MEMBER_CARD_BABY_SEX = -2;
}
