/*
 * Stores the recipeId argument in the private field id.
 */
package com.welrefen.app.api.model.tool;

/**
 * 菜谱详情
 */

public class ApiToolRecipeDetail {

    private int id;

    public ApiToolRecipeDetail(int recipeId) {
        this.id = recipeId;
    }
}
