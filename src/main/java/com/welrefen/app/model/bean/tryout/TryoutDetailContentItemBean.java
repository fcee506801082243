/*
 * Holds one content row with a type, a text and float width and height, and maps its type onto a
 * limited set of view types.
 */
package com.welrefen.app.model.bean.tryout;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * @package com.welrefen.app.model.bean.tryout
 */
public class TryoutDetailContentItemBean implements MultiItemEntity {

    public int type;
    /**
     * Gson fills this from content or, as an alternate key, dateContent.
     */
    public
    @SerializedName(value = "content", alternate = "dateContent")
    String content;
    public float height;
    public float width;

    /**
     * Only types 1 and 2 pass through; any other value, such as 0 or 5, falls back to 1.
     */
    @Override
    public int getItemType() {
        return type <= 2 && type >= 1 ? type : 1;
    }
}
