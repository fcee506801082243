/*
 * Wraps any payload t with a view type so a multi-type list adapter can pick a layout through
 * getItemType.
 */
package com.welrefen.app.model.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CartoonDetailItemModel<T> implements MultiItemEntity {
    
    public int type;
    
    public T t;
    
    public CartoonDetailItemModel(int type, T t) {
        this.type = type;
        this.t = t;
    }
    
    @Override
    public int getItemType() {
        // Returns the type given at construction; it is never checked against t.
        return this.type;
    }


}
