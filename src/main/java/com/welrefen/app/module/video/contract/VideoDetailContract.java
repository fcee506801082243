/*
 * MVP contract for video detail: the view adds nothing to BaseView, and the presenter exposes only
 * addReadEmpirical for a user id and video id.
 */
package com.welrefen.app.module.video.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;

public interface VideoDetailContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
        void addReadEmpirical(long uId, long videoId);
    }
}
