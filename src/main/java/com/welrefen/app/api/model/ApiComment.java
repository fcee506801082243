package com.welrefen.app.api.model;

/**
 * 评论参数。添加评论用 content、type、typeId（及回复的评论 replyId）；删除评论或手记用 type、id。
 */
public class ApiComment {
    private String content;
    private String type;
    private String typeId;
    private String replyId;
    private String id;

    /**
     * Delete by id; type is null when a note itself is deleted.
     */
    public ApiComment(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public ApiComment(String content, String type, String typeId) {
        this(content, type, typeId, null);
    }

    public ApiComment(String content, String type, String typeId, String replyId) {
        this.content = content;
        this.type = type;
        this.typeId = typeId;
        this.replyId = replyId;
    }

    public String getType() {
        return type;
    }
}
