/*
 * Holds story sections as typed video lists, plus formatDataList, a flat list of mixed rows for a
 * multi-type list.
 */
package com.welrefen.app.model.bean.home.video;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.model.bean.video.VideoItemBean;

import java.util.List;

public class HomeStoryIndexBean {

    public List<HomeStoryListBean<VideoItemBean>> list;
    public List<MultiItemEntity> formatDataList;
}
