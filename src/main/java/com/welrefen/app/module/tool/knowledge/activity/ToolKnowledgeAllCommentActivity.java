/*
 * Points the shared all-comments screen at knowledge items by returning the knowledge comment type
 * and a fixed detail endpoint from its two hooks.
 */
package com.welrefen.app.module.tool.knowledge.activity;

import com.welrefen.app.activity.BaseAllCommentActivity;
import com.welrefen.app.model.annotation.CommentType;

public class ToolKnowledgeAllCommentActivity  extends BaseAllCommentActivity{

    @Override
    protected String getCommentType() {
        return CommentType.KNOWLEDGE;
    }

    @Override
    protected String getApiUrl() {
        return "http://app.mall.example/index.php/V3/knowledge/getDetail";
    }
}
