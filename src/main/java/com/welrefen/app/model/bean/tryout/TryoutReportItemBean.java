/*
 * Holds one try-out report with author fields, counters, text, pictures and group data. As a
 * MultiItemEntity, it reports a fixed view type to a multi-item adapter.
 */
package com.welrefen.app.model.bean.tryout;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.welrefen.app.model.bean.note.NoteImageItemBean;
import com.welrefen.app.model.bean.user.UserGroupBean;

import java.util.List;

/**
 * @package com.welrefen.app.model.bean.tryout
 */
public class TryoutReportItemBean implements MultiItemEntity {

    public String uid;
    public String nickname;
    public String photo;
    /**
     * Gson accepts either report_id or id for this field.
     */
    @SerializedName(alternate = "id", value = "report_id")
    public String report_id;
    public int is_follow;
    public long top;
    public int support;
    public int read;
    public long create_time;
    public String title;
    public String thumb;
    public String content;
    public List<NoteImageItemBean> pictures;
    public int comment;
    public UserGroupBean group;
    public int is_support;

    /**
     * Plain flags with no serialized-name mapping; both stay false unless the data or code sets
     * them.
     */
    public boolean isStart;
    public boolean isEnd;

    public List<NoteImageItemBean> getPictures() {
        return pictures;
    }

    /**
     * Always 3, whatever the report's fields hold.
     */
    @Override
    public int getItemType() {
        return 3;
    }
}
