/*
 * A single entrance tile holding a thumbnail reference and a title as public strings.
 */
package com.welrefen.app.model.discovery;

import com.welrefen.core.model.BaseModel;

public class DiscoveryIndexCategoryItemBean extends BaseModel {
    public String thumb;
    public String title;
}
