/*
 * Holds the parsed list of story groups and a separate formatDataList of multi-item rows for a
 * mixed-type list.
 */
package com.welrefen.app.model.bean.home.chosen;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.model.bean.home.video.HomeStoryListBean;

import java.util.List;

public class HomeCarefullyChosenIndexBean {

    public List<HomeStoryListBean<HomeCarefullyChosenListBean>> list;
    public List<MultiItemEntity> formatDataList;

}
