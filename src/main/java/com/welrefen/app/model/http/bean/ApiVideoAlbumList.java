/*
 * Paging query for video albums filtered by an integer type set in the constructor.
 */
package com.welrefen.app.model.http.bean;

import com.welrefen.app.api.model.ApiCommonPage;

public class ApiVideoAlbumList extends ApiCommonPage {

    public int type;

    public ApiVideoAlbumList(int page, int pageSize,int type) {
        super(page, pageSize);
        this.type = type;
    }
}
