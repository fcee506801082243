/*
 * Loads the paged video column index and hands each result object to the view whole, replacing its
 * data on getData and appending on getMoreData. A single page counter links the calls: getData
 * resets it to 1, and getMoreData advances it before each request and steps it back when that
 * request fails.
 */
package com.welrefen.app.module.video.presenter;

import com.welrefen.app.api.model.ApiCommonPage;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.video.VideoColumnIndexBean;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.video.contract.VideoColumnIndexContract;

import javax.inject.Inject;

public class VideoColumnIndexPresenter extends RxPresenter<VideoColumnIndexContract.View> implements VideoColumnIndexContract.Presenter {
    private RetrofitHelper retrofitHelper;
    /**
     * Page most recently requested; 1 after construction and after each getData.
     */
    private int page = 1;

    @Inject
    public VideoColumnIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData() {
        mView.showProgress();
        page = 1;
        addSubscribe(retrofitHelper.getVideoColumnList(new ApiCommonPage(page, Constants.PAGE_COUNT))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        // Unchecked cast; an emitted value that is not a VideoColumnIndexBean
                        // throws ClassCastException here.
                        setColumnData((VideoColumnIndexBean) o);
                    }

                    private void setColumnData(VideoColumnIndexBean videoColumnIndexBean) {
                        // The whole bean goes to the view, so unlike the album presenters no list
                        // is extracted and a null result is passed on as is.
                        mView.setData(videoColumnIndexBean);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // Captured so the error handler can tell whether a later call has already moved page.
        final int requested = ++page;
        addSubscribe(retrofitHelper.getVideoColumnList(new ApiCommonPage(requested, Constants.PAGE_COUNT))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        appendColumnData((VideoColumnIndexBean) o);
                    }

                    private void appendColumnData(VideoColumnIndexBean videoColumnIndexBean) {
                        mView.setMoreData(videoColumnIndexBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Example: page 3 requested and failed with page still 3 leaves page at 2,
                        // so the next getMoreData asks for 3 again; if getData reset page to 1
                        // meanwhile, page stays 1.
                        if (page == requested) {
                            page--;
                        }
                    }
                }));
    }
}
