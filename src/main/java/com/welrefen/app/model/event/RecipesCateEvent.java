/*
 * Immutable event naming the recipe category that was picked; a receiver can compare type to
 * ignore events sent by other category lists.
 */
package com.welrefen.app.model.event;

/**
 * 食谱分类选中：id 为功效id，type 区分是哪一个分类列表发出的
 */
public class RecipesCateEvent {
    private int id;
    private int type;

    public RecipesCateEvent(int id, int type) {
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
