package com.welrefen.app.model.bean.home.search;

import com.welrefen.app.model.annotation.SearchItemType;

/**
 * Section title row of the search lists. resId is the icon (or the result count in the list
 * screen), type tells which section the title heads; the view type is always TITLE.
 */
public class SearchItemTitleBean extends SearchItemTypeBean {
    public String title;
    public int resId;
    public int type;

    public SearchItemTitleBean(String title, int resId, int type) {
        this.title = title;
        this.resId = resId;
        this.type = type;
    }

    @Override
    public int getItemType() {
        return SearchItemType.TITLE;
    }
}
