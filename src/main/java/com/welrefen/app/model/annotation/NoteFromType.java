package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe:动态页面类型
 */
@IntDef(value = {NoteFromType.NOTE_PUBLISH, NoteFromType.MAIN_SQUARE, NoteFromType.MAIN_ATTENTION,
            NoteFromType.MAIN_HOME, NoteFromType.USER_CENTER, NoteFromType.DETAIL, NoteFromType.USER_ATTENTION, NoteFromType.USER_FOLLOW,
        NoteFromType.USER_FOLLOW_ADD, NoteFromType.USER_NOTE_SUPPORT, NoteFromType.TOPIC_DETAIL, NoteFromType.COMMENT_DETAIL, NoteFromType.ALL_COMMENT_LIST,
        NoteFromType.TRYOUT_PRODUCT_DETAIL, NoteFromType.TRYOUT_PRODUCT_LIST})
@Retention(RetentionPolicy.SOURCE)
public @interface NoteFromType {

    //发布帖子跳转
    int NOTE_PUBLISH = 1;
    //广场跳转
    int MAIN_SQUARE = 2;
    //关注跳转
    int MAIN_ATTENTION = 3;
    //邂逅跳转
    int MAIN_HOME = 4;
    //个人中心跳转
    int USER_CENTER = 5;
    //帖子详情
    int DETAIL = 6;
    //用户关注页帖子详情跳转
    int USER_ATTENTION = 7;
    //专门的关注列表
    int USER_FOLLOW = 8;
    //专门的粉丝列表
    int USER_FOLLOW_ADD = 9;

    /**
     * 其他用户帖子支持列表
     */
    int USER_NOTE_SUPPORT = 10;

    /**
     * 话题详情
     */
    int TOPIC_DETAIL = 11;

    /**
     * 评论详情
     */
    int COMMENT_DETAIL = 12;

    /**
     * 所有评论列表
     */
    int ALL_COMMENT_LIST = 13;

    /**
     * 试用产品详情
     */
    int TRYOUT_PRODUCT_DETAIL = 14;

    /**
     * 试用作品列表
     */
    int TRYOUT_PRODUCT_LIST = 15;
}
