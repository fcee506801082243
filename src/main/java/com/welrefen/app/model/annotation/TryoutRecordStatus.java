package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * dataSource: 产品报告构想
 *  0 待审核 1 待审核（带审核报告） 2 已通过 -1 未中奖(未通过) 30已寄出  31已填写物流
 */
@IntDef(value = {TryoutRecordStatus.IN_REVIEW_ZERO, TryoutRecordStatus.IN_REVIEW_REPORT, TryoutRecordStatus.PASS_THROUGH
        , TryoutRecordStatus.NOT_WINNING,TryoutRecordStatus.ALREADY_SHIPPED,TryoutRecordStatus.ALREADY_FILLED_IN,
        TryoutRecordStatus.REPORT_NOT_THROUGH})
@Retention(RetentionPolicy.SOURCE)
public @interface TryoutRecordStatus {
    /**
     * 0, 已提交作品,请等待审核
     */
    int IN_REVIEW_ZERO = 0;

    /**
     * 1,已提交报告,请等待审核
     */
    int IN_REVIEW_REPORT = 1;

    /**
     * 2, 已通过，请到个人中心填写邮寄地址
     */
    int PASS_THROUGH = 2;

    /**
     * -1, 未中奖(未通过)
     */
    int NOT_WINNING = -1;

    /**
     * 30, 已寄出产品
     */
    int ALREADY_SHIPPED = 30;

    /**
     * 31, 已奖品信息
     */
    int ALREADY_FILLED_IN = 31;

    /**
     * 32, 报告未通过
     */
    int REPORT_NOT_THROUGH = 32;


}
