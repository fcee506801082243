/*
 * Presenter and View for a story list. getData takes no arguments, and the View receives a
 * HomeStoryIndexBean. getStory takes an int type, matching the int that setRandomStory receives
 * beside a HomeStoryListBean of VideoItemBean.
 */
package com.welrefen.app.module.home.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.home.video.HomeStoryIndexBean;
import com.welrefen.app.model.bean.home.video.HomeStoryListBean;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

public interface HomeStoryListContract {
    interface Presenter extends BasePresenter<HomeStoryListContract.View> {
        void getData();
        void getStory(int type);
        /**
         * The caller supplies the RxPermissions instance. The VideoItemBean has the same type as
         * the one View.grantedPermission receives with needStartPlay.
         */
        void checkAudioPermissions(RxPermissions rxPermissions, VideoItemBean videoItemBean);
    }
    interface View extends BaseView {
        void setData(HomeStoryIndexBean bean);
        void setRandomStory(HomeStoryListBean<VideoItemBean> bean, int type);
        void grantedPermission(boolean needStartPlay, VideoItemBean videoItemBean);
        void setFlingState(boolean blockFling);
    }
}
