/*
 * Wraps a list of video items as a chosen feed row with view type 4; the prize row wraps the same
 * list type under 99.
 */
package com.welrefen.app.model.bean.home.chosen;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.model.bean.video.VideoItemBean;

import java.util.List;

public class HomeCarefullyChosenVideoBean implements MultiItemEntity {

    public List<VideoItemBean> video;

    @Override
    public int getItemType() {
        return 4;
    }
}
