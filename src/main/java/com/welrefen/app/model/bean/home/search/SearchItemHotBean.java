/*
 * Holds one hot search keyword with its id as item type 102.
 */
package com.welrefen.app.model.bean.home.search;

public class SearchItemHotBean extends SearchItemTypeBean {
    public String id;
    public String keywords;

    @Override
    public int getItemType() {
        return 102;
    }
}
