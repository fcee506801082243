/*
 * MVP contract for the video list. The presenter loads items for a video type and records banner
 * events, and the view receives the loaded items through setData.
 */
package com.welrefen.app.module.video.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.video.VideoListItemModel;

import java.util.List;

public interface VideoListContract {
    interface View extends BaseView {
        void setData(List<VideoListItemModel> data);
    }

    interface Presenter extends BasePresenter<View> {
        void getData(int videoType);

        void addBannerIntegralEvent();
    }
}
