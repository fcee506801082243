package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe:申请试用Item状态
 */
@IntDef(value = {TryoutItemStatus.NOT_STARTED, TryoutItemStatus.IN_PROGRESS,TryoutItemStatus.FINISHED
,TryoutItemStatus.NOT_STARTED_NOT_REMIND,TryoutItemStatus.NOT_STARTED_REMINDED
,TryoutItemStatus.IN_PROGRESS_APPLY,TryoutItemStatus.IN_PROGRESS_NOT_APPLY})
@Retention(RetentionPolicy.SOURCE)
public @interface TryoutItemStatus {
    /**
     *  未开始
     */
    int NOT_STARTED = 0;
    /**
     *   进行中
     */
    int IN_PROGRESS = 1;

    /**
     * 已完成
     */
    int FINISHED= 2;

    /**
     * 未开始(未提醒接口)
     */
    int NOT_STARTED_NOT_REMIND = 3;

    /**
     * 未开始(已提醒接口)
     */
    int NOT_STARTED_REMINDED = 4;

    /**
     * 进行中（已申请试用）
     */
    int IN_PROGRESS_APPLY = 5;

    /**
     * 进行中(未申请试用)
     */
    int IN_PROGRESS_NOT_APPLY = 6;
}
