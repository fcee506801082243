/*
 * Holds one recipe ID, set once in the constructor.
 */
package com.welrefen.app.api.model;

public class ApiSetRecipeTask {
    private String recipe_id;

    public ApiSetRecipeTask(String recipe_id) {
        this.recipe_id = recipe_id;
    }
}
