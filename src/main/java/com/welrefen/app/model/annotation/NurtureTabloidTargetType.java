package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe:育儿小报注解
 */

@IntDef(value = {NurtureTabloidTargetType.SYSTEM, NurtureTabloidTargetType.KNOWLEDGE,
        NurtureTabloidTargetType.ENCYCLOPEDIAS, NurtureTabloidTargetType.DISCOVERY,
        NurtureTabloidTargetType.NOTE, NurtureTabloidTargetType.VIDEO, NurtureTabloidTargetType.EXTERNAL_LINKS,
        NurtureTabloidTargetType.BEAN_MAMA_WORKSHOP, NurtureTabloidTargetType.WISH_POOL,
        NurtureTabloidTargetType.KNOWLEDGE_NEW, NurtureTabloidTargetType.IM_CHAT, NurtureTabloidTargetType.COUPON,
        NurtureTabloidTargetType.CALENDAR_EVENT})
@Retention(RetentionPolicy.SOURCE)
public @interface NurtureTabloidTargetType {
    /**
     * 系统
     */
    int SYSTEM = 0;
    /**
     * 热门知识
     */
    int KNOWLEDGE = 1;
    /**
     * 百科
     */
    int ENCYCLOPEDIAS = 2;
    /**
     * 明星吧
     */
    int DISCOVERY = 3;
    /**
     * 贴子
     */
    int NOTE = 4;
    /**
     * 视频
     */
    int VIDEO = 5;
    /**
     * 外链
     */
    int EXTERNAL_LINKS = 6;
    /**
     * 豆妈工坊
     */
    int BEAN_MAMA_WORKSHOP = 7;
    /**
     * 心愿池
     */
    int WISH_POOL = 14;
    /**
     * 知识
     */
    int KNOWLEDGE_NEW = 15;
    /**
     * IM聊天
     */
    int IM_CHAT = 16;
    /**
     * 优惠卷
     */
    int COUPON = 17;
    /**
     * 日历事件
     */
    int CALENDAR_EVENT = 20;
}
