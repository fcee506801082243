/*
 * Codes for the action a user takes on an order. Through @IntDef, lint limits annotated ints to
 * these four values, and the annotation is dropped after compilation.
 */
package com.welrefen.app.model.annotation.shop;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({OrderControlType.CANCEL_ORDER, OrderControlType.DELETE_ORDER
        , OrderControlType.CONFIRM_ORDER, OrderControlType.CANCEL_SERVICE})
@Retention(RetentionPolicy.SOURCE)
public @interface OrderControlType {
    int CANCEL_ORDER = 1;
    int DELETE_ORDER = 2;
    int CONFIRM_ORDER = 3;
    int CANCEL_SERVICE = 4;
}
