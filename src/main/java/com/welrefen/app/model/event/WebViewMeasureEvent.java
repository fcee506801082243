/*
 * Immutable event reporting a measured web page width and height for the content with the given
 * id.
 */
package com.welrefen.app.model.event;

/**
 * 网页内容宽高测量结果，id 为页面所属内容的id；type 1 来自专题详情
 */
public class WebViewMeasureEvent {
    private int width;
    private int height;
    private String id;
    private int type;

    public WebViewMeasureEvent(int width, int height, String id) {
        this.width = width;
        this.height = height;
        this.id = id;
    }

    /**
     * Delegates to the three-argument constructor, so the only difference is type; events built
     * without it carry type 0.
     */
    public WebViewMeasureEvent(int width, int height, String id, int type) {
        this(width, height, id);
        this.type = type;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
