/*
 * Holds the home video page: top banner ads, a paged hot-video list, typed video sections and
 * formatDataList. formatDataList is a flat list of mixed MultiItemEntity rows that one multi-type
 * list can display in order.
 */
package com.welrefen.app.model.bean.home.video;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.video.VideoItemBean;

import java.util.List;

public class HomeVideoIndexBean {
    public List<BannerItemBean> top_ads;
    public CommonListItem<VideoItemBean> hot_video;
    public List<HomeVideoListBean<VideoItemBean>> list;
    public List<MultiItemEntity> formatDataList;
}
