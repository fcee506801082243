/*
 * Holds one item ID, set once in the constructor.
 */
package com.welrefen.app.api.model;

public class ApiSetTask {
    private String item_id;

    public ApiSetTask(String item_id) {
        this.item_id = item_id;
    }
}
