/*
 * Holds the request parameters for liking content: the content's id and its type string.
 */
package com.welrefen.app.api.model;

/**
 * 点赞参数：typeId 被点赞内容的id，type 内容类型（"9" 为手记）
 */
public class ApiAddSupport {
    private String typeId;
    private String type;

    public ApiAddSupport(String typeId, String type) {
        this.typeId = typeId;
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
