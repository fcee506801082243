/*
 * Adds to the generic common list item a formatList of multi-item entities for a mixed-type list.
 */
package com.welrefen.app.model.bean.home.breeding;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.model.bean.common.CommonListItem;

import java.util.List;

public class BreedingIndexBean<T> extends CommonListItem<T> {

    public List<MultiItemEntity> formatList;

}
