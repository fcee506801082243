/*
 * Holds paging values with an optional display type and category; the constructors differ only in
 * which of these they set.
 */
package com.welrefen.app.api.model;

public class ApiNoteBg {
    private String show_type;
    private int page;
    private int pageSize;
    private int cat_id;

    /**
     * show_type stays null and cat_id stays 0.
     */
    public ApiNoteBg(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * cat_id stays 0 here, so only the four-argument form sends a real category.
     */
    public ApiNoteBg(String show_type, int page, int pageSize) {
        this.show_type = show_type;
        this.page = page;
        this.pageSize = pageSize;
    }

    public ApiNoteBg(int cat_id, String show_type, int page, int pageSize) {
        this.cat_id = cat_id;
        this.show_type = show_type;
        this.page = page;
        this.pageSize = pageSize;
    }
}
