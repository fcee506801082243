/*
 * One preferred-choice row for a multi-type list; besides its data fields it reports flag as its
 * item type, with index, isStart and isEnd as plain values.
 */
package com.welrefen.app.model.discovery;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.core.model.BaseModel;

import java.util.List;

/**
 * 发现首页优选条目，flag 即列表条目类型
 */
public class DiscoveryIndexPreferItemBean extends BaseModel implements MultiItemEntity {
    public String desc;
    public int flag;
    public List<CommonPictureItemBean> goods_head_pictures;
    public String id;
    public int index;
    public boolean isEnd;
    public boolean isStart;
    public String jump_url;

    public String title;

    public String video_picture;

    /**
     * The multi-item adapter from com.chad.library reads this to pick the row kind, so a row with
     * flag 2 is treated as item type 2.
     */
    @Override
    public int getItemType() {
        return flag;
    }
}
