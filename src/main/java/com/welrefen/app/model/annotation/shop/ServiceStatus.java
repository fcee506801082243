/*
 * After-sale service states. Zero and positive codes trace an application from available to
 * complete, while negative codes mark refusal, user cancellation, failure or no eligibility.
 */
package com.welrefen.app.model.annotation.shop;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({ServiceStatus.CAN_APPLY, ServiceStatus.PERMANENT_REFUSAL_APPLY
        , ServiceStatus.APPLY_PROCESSING, ServiceStatus.APPLY_SUCCESS
        , ServiceStatus.SALE_PROCESSING_GOODS, ServiceStatus.SALE_PROCESSING_REFUND
        , ServiceStatus.COMPLETE,ServiceStatus.USER_CANCEL_REFUND,ServiceStatus.APPLY_FAIL
        ,ServiceStatus.CANNOT_APPLY})
@Retention(RetentionPolicy.SOURCE)
public @interface ServiceStatus {
    // An unset int field equals CAN_APPLY.
    int CAN_APPLY = 0;
    // Negative values -1 to -4 are interleaved with the positive ones in declaration; a check such
    // as status < 0 catches every one of them.
    int PERMANENT_REFUSAL_APPLY = -1;
    int APPLY_PROCESSING = 1;
    int APPLY_SUCCESS = 2;
    int SALE_PROCESSING_GOODS = 3;
    int SALE_PROCESSING_REFUND = 4;
    int COMPLETE = 5;
    int USER_CANCEL_REFUND = -2;
    int APPLY_FAIL = -3;
    int CANNOT_APPLY = -4;
}
