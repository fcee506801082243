/*
 * Holds one titled section of generic items with a type and type id, and serves as a list row
 * whose item type is derived from type.
 */
package com.welrefen.app.model.bean.home.video;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeVideoListBean<T> implements MultiItemEntity {
    public int type;
    public String title;
    public String desc;
    public int type_id;
    public List<T> list;

    @Override
    public int getItemType() {
        // Only types 4 and 5 keep their value; any other, such as 0 or 3, reports 2. A new type
        // value therefore also reports 2 until a case is added here.
        switch (type) {
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 2;
        }
    }
}
