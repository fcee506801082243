/*
 * Integer codes that select which comment or reply list a screen works with. @IntDef lets lint
 * reject any other int wherever the annotation is applied, and SOURCE retention keeps the
 * annotation out of compiled classes.
 */
package com.welrefen.app.model.annotation.common;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Each constant declared below must also appear in this list, or lint flags its use as an unknown
 * value.
 */
@IntDef({CommentDataType.REPLAY_NOTE, CommentDataType.COMMENT,
        CommentDataType.REPLAY_TRYOUT, CommentDataType.REPLAY_KNOWLEDGE,
        CommentDataType.REPLAY_VIDEO, CommentDataType.REPLAY_DISCOVERY,
        CommentDataType.REPLAY_CARTOON, CommentDataType.REPLAY_INFORMATION,
        CommentDataType.REPLAY_SUBJECT})
@Retention(RetentionPolicy.SOURCE)
public @interface CommentDataType {
    int REPLAY_NOTE = 1;            //回复笔记评论列表
    int COMMENT = 2;            //听听I say
    int REPLAY_TRYOUT = 3;          //回复试用评论列表
    int REPLAY_KNOWLEDGE = 4;       //回复知识评论列表
    int REPLAY_VIDEO = 5;           //回复视频评论列表
    int REPLAY_DISCOVERY = 6;       //回复发现评论列表
    int REPLAY_CARTOON = 7;         //回复漫画列表
    int REPLAY_INFORMATION = 8;     //回复资讯列表
    int REPLAY_SUBJECT = 9;         //回复专题列表
}
