/*
 * Gson model for a banner or advert entry. Alternate names let the same fields fill from
 * differently named JSON keys, so one class covers several response shapes.
 */
package com.welrefen.app.model.bean.common;

import com.google.gson.annotations.SerializedName;
import com.welrefen.core.model.BaseModel;

public class BannerItemBean extends BaseModel {
    @SerializedName(value = "title",alternate = "advTitle")
    public String title;
    public boolean roundCorner;
    public int radius;
    public String wapLink;
    /**
     * dataId fills from the key dataId, apId or categoryId; if several of them appear in one
     * object, Gson keeps the last one it reads.
     */
    @SerializedName(value = "dataId",alternate = {"apId","categoryId"})
    public String dataId;
    @SerializedName(value = "imageUrl",alternate = "advImage")
    public String imageUrl;
    @SerializedName(value = "dataType",alternate = "type")
    public String dataType;
    @SerializedName(value = "adId",alternate = "advId")
    public String adId;
    public String content;
    public String dataImgUrl;
    public String cUrl;
}
