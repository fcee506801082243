/*
 * Reuses the shared all-comments screen for discovery content by supplying its endpoint URL and
 * the discovery comment type.
 */
package com.welrefen.app.activity.discovery;

import com.welrefen.app.activity.BaseAllCommentActivity;
import com.welrefen.app.model.annotation.CommentType;

/**
 * 发现内容评论列表
 */

public class DiscoveryPreferenceCommentsActivity extends BaseAllCommentActivity {
    @Override
    protected String getApiUrl() {
        return "http://app.server.example/index.php/V3/HfxArticle/getCommentListById";

    }

    @Override
    protected String getCommentType() {
        return CommentType.DISCOVERY;
    }
}
