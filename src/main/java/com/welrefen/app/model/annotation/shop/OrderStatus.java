/*
 * Order state codes run from 0 (awaiting payment) to 5 (closed), with ALL = 6 following them.
 * Through @IntDef, lint rejects any other int where the annotation is used.
 */
package com.welrefen.app.model.annotation.shop;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({OrderStatus.WAIT_PAY, OrderStatus.TO_BE_DELIVERED, OrderStatus.TO_BE_RECEIPTED
        , OrderStatus.RECEIVED, OrderStatus.COMPLETE, OrderStatus.CLOSED, OrderStatus.ALL})
@Retention(RetentionPolicy.SOURCE)
public @interface OrderStatus {
    int WAIT_PAY = 0;
    int TO_BE_DELIVERED = 1;
    int TO_BE_RECEIPTED = 2;
    int RECEIVED = 3;
    int COMPLETE = 4;
    int CLOSED = 5;
    int ALL = 6;
}
