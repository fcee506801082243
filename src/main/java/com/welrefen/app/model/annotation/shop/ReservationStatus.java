/*
 * Reservation states from 0 (not reserved) to 5 (cancelled); an unset int field equals NOT. With
 * no @Retention, default class retention applies.
 */
package com.welrefen.app.model.annotation.shop;

import android.support.annotation.IntDef;

@IntDef({ReservationStatus.NOT, ReservationStatus.WAIT, ReservationStatus.CONFIRM
        , ReservationStatus.COMPLETE, ReservationStatus.CLOSE
        , ReservationStatus.CANCEL})
public @interface ReservationStatus {
    int NOT = 0;        //未预约
    int WAIT = 1;       //待确认
    int CONFIRM = 2;    //确认预约
    int COMPLETE = 3;   //服务完成
    int CLOSE = 4;      //预约关闭
    int CANCEL = 5;     //取消预约
}
