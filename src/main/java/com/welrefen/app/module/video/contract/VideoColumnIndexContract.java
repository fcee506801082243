/*
 * MVP contract for the video column index. Both presenter calls take no arguments, and each
 * delivers a whole VideoColumnIndexBean to setData or setMoreData.
 */
package com.welrefen.app.module.video.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.video.VideoColumnIndexBean;

public interface VideoColumnIndexContract {

    interface View extends BaseView {

        void setData(VideoColumnIndexBean videoColumnIndexBean);

        void setMoreData(VideoColumnIndexBean videoColumnIndexBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getData();

        void getMoreData();
    }
}
