/*
 * Wraps a list of video items as one chosen feed row with view type 99.
 */
package com.welrefen.app.model.bean.home.chosen;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.model.bean.video.VideoItemBean;

import java.util.List;

public class HomeCarefullyChosenPrizeBean implements MultiItemEntity {

    public List<VideoItemBean> video;

    @Override
    public int getItemType() {
        return 99;
    }
}
