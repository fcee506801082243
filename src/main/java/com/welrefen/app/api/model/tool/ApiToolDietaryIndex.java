/*
 * Stores the babyChoiceId argument under the private field name id.
 */
package com.welrefen.app.api.model.tool;

/**
 * 推荐菜谱列表
 */

public class ApiToolDietaryIndex {

    private int id;

    public ApiToolDietaryIndex(int babyChoiceId) {
        this.id = babyChoiceId;
    }
}
