package com.welrefen.app.module.tool.knowledge.activity;

import com.welrefen.app.activity.BaseAllCommentActivity;

public class ToolKnowledgeAllCommentActivity  extends BaseAllCommentActivity{

    /**
     * Supplies the comment type and endpoint the base comment list works with.
     */
    @Override
    protected String getCommentType() {
        return "11";
    }

    @Override
    protected String getApiUrl() {
        return "http://app.mall.example/index.php/V3/knowledge/getDetail";
    }
}
