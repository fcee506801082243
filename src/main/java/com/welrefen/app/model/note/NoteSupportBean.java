/*
 * Carries the like count for a comment as a string, not a number.
 */
package com.welrefen.app.model.note;

/**
 * 评论喜欢
 **/
public class NoteSupportBean {
    public String totalNumber;//点赞的数量
}
