/*
 * One category entry holding its own id, a pid and a title as public strings, with no logic.
 */
package com.welrefen.app.model.discovery;

import com.welrefen.core.model.BaseModel;

public class DiscoveryCategoryDetailModel extends BaseModel {

    public String cateId;
    public String pid;
    public String title;
}
