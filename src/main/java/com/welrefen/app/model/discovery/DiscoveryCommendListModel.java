/*
 * One recommended item with id, category id, image, description, link and price, all kept as
 * public strings with no validation.
 */
package com.welrefen.app.model.discovery;

import com.welrefen.core.model.BaseModel;

public class DiscoveryCommendListModel extends BaseModel {

    public String id;
    public String title;
    public String cateId;
    public String imageUrl;
    public String description;
    public String url;
    public String price;
}
