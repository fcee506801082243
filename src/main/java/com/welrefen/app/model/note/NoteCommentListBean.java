/*
 * One page of comments with its paging totals.
 */
package com.welrefen.app.model.note;

import com.google.gson.annotations.SerializedName;
import com.welrefen.core.model.BaseModel;

import java.util.List;

public class NoteCommentListBean extends BaseModel {
    public int totalNumber;
    public int totalPage;
    public int pageSize;
    public int currentPage;

    /**
     * Accepts the list under either list or reply_list, so both comment pages and reply pages
     * deserialize into this model.
     */
    @SerializedName(value = "list",alternate = {"reply_list"})
    public List<NoteCommentItemBean> list;
}
