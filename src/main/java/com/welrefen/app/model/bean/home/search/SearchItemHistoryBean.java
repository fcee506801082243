/*
 * Wraps one past search keyword, given at construction, as a list row of type 101.
 */
package com.welrefen.app.model.bean.home.search;

public class SearchItemHistoryBean extends SearchItemTypeBean {
    public String keywords;

    public SearchItemHistoryBean(String keywords) {
        this.keywords = keywords;
    }

    @Override
    public int getItemType() {
        return 101;
    }
}
