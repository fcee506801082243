/*
 * Unlike its parent, reports the raw type value as the item type, with no mapping to 2.
 */
package com.welrefen.app.model.bean.home.video;

public class HomeStoryListBean<T> extends HomeVideoListBean<T> {
    @Override
    public int getItemType() {
        return type;
    }
}
