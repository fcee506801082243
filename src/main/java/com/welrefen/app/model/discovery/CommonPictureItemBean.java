/*
 * Holds one picture's URL and alt text, and builds resized variants by appending an OSS
 * image-processing query to url.
 */
package com.welrefen.app.model.discovery;

import com.welrefen.core.model.BaseModel;

public class CommonPictureItemBean extends BaseModel {
    public String alt;
    public String url;

    /**
     * For url "a.jpg" this returns "a.jpg?x-oss-process=image/resize,w_200"; the other two getters
     * differ only in the resize rule.
     */
    public String getMicroUrl() {
        return url + "?x-oss-process=image/resize,w_200";
    }

    public String getSmallUrl() {
        return url + "?x-oss-process=image/resize,h_500";
    }

    public String getBigUrl() {
        return url + "?x-oss-process=image/resize,w_1500";
    }
}
