/*
 * Request body for adding or removing shop favorites.
 */
package com.welrefen.app.model.http.bean.shop;

import java.util.Collections;
import java.util.List;

/**
 * 商城收藏：收藏时传 ids（商品或专题id）和 type（1 商品，3 专题）；取消收藏只传 favoriteId
 */
public class ApiCollectAction {
    public String favoriteId;
    public List<String> ids;
    public int type;

    public ApiCollectAction(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    /**
     * Wraps the single id in an immutable one-element list, so that list cannot be modified later;
     * favoriteId stays null on this path.
     */
    public ApiCollectAction(String id, int type) {
        this(Collections.singletonList(id), type);
    }

    public ApiCollectAction(List<String> ids, int type) {
        this.ids = ids;
        this.type = type;
    }
}
