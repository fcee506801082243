/*
 * Presenter bound to the video detail view through RxPresenter, created by dependency injection
 * with a JavaRetrofitHelper that the constructor stores in a field.
 */
package com.welrefen.app.module.video.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.video.contract.VideoDetailContract;

import javax.inject.Inject;

public class VideoDetailPresenter extends RxPresenter<VideoDetailContract.View> implements VideoDetailContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public VideoDetailPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void addReadEmpirical(long id, long type) {
    }
}
