/*
 * Three named entrances, each a DiscoveryIndexCategoryItemBean; any of them stays null unless it
 * is set.
 */
package com.welrefen.app.model.discovery;

import com.welrefen.core.model.BaseModel;

public class DiscoveryIndexEntranceBean extends BaseModel {
    public DiscoveryIndexCategoryItemBean appraisal;
    public DiscoveryIndexCategoryItemBean prefect_goods;
    public DiscoveryIndexCategoryItemBean special;
}
