/*
 * A single tag of a picture set, holding only its name.
 */
package com.welrefen.app.model.home;

import com.welrefen.core.model.BaseModel;

/**
 * 美图秀秀标签
 */
public class AtlasTagItemModel extends BaseModel {
    public String tag_name;
}
