/*
 * MVP contract for a story album list. The presenter loads by category id with getData and takes
 * no arguments in getMoreData, so getData must come first; results go to setData and setMoreData.
 */
package com.welrefen.app.module.video.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.video.VideoItemBean;

import java.util.List;

public interface StoryAlbumIndexContract {

    interface View extends BaseView {

        void setData(List<VideoItemBean> list);

        void setMoreData(List<VideoItemBean> list);
    }

    interface Presenter extends BasePresenter<View> {
        void getData(int catId);

        void getMoreData();
    }
}
