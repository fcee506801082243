package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * dataSource:status 为 1，需要改变当前状态，
 * 状态2，直接刷新试用详情，
 * status 3，状态刷新试用详情的同时也要刷新试用详情的我的作品列表
 */
@IntDef(value = {TryoutActionType.CHANGE_STATE, TryoutActionType.REFRESH_DETAIL, TryoutActionType.REFRESH_REPORT_LIST})
@Retention(RetentionPolicy.SOURCE)
public @interface TryoutActionType {

    /**
     * 改变当前状态
     */
    int CHANGE_STATE = 1;
    /**
     * 刷新详情
     */
    int REFRESH_DETAIL = 2;
    /**
     * 刷新详情和报告列表
     */
    int REFRESH_REPORT_LIST = 3;
}
