/*
 * Holds a period, an effect_id and paging values in private fields.
 */
package com.welrefen.app.api.model.tool;

/**
 * 菜谱列表
 */
public class ApiToolRecipeList {


    private int effect_id;
    private int period;
    private int page;
    private int pageSize;

    /**
     * Arguments come as period, effect_id, page, pageSize, an order that differs from the field
     * order.
     */
    public ApiToolRecipeList(int period, int effect_id, int page, int pageSize) {
        this.period = period;
        this.effect_id = effect_id;
        this.page = page;
        this.pageSize = pageSize;
    }
}
