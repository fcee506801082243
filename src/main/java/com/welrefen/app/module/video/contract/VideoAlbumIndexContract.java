/*
 * MVP contract for a video album list. getData takes a category id and getMoreData takes none; the
 * view's first setData call also gets a type string.
 */
package com.welrefen.app.module.video.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.video.VideoItemBean;

import java.util.List;

public interface VideoAlbumIndexContract {

    interface View extends BaseView {

        void setData(List<VideoItemBean> list, String type);

        void setMoreData(List<VideoItemBean> list);
    }

    interface Presenter extends BasePresenter<View> {
        void getData(int catId);

        void getMoreData();
    }
}
