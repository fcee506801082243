/*
 * One special-topic entry whose fields, periods included, are all kept as public strings with no
 * logic.
 */
package com.welrefen.app.model.discovery;

import com.welrefen.core.model.BaseModel;

public class DiscoverySpecialItemModel extends BaseModel {

    public String id;
    public String title;
    public String subTitle;
    public String imageUrl;
    public String jumpLink;
    public String periods;
}
