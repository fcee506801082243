/*
 * Paged list holder that adds a separate today_list beside the inherited list content.
 */
package com.welrefen.app.model.wish;

import com.welrefen.app.model.bean.common.CommonListItem;

import java.util.List;

public class DynamicListBean<T> extends CommonListItem<T> {
    public List<T> today_list;
}
