/*
 * Loads a paged list of video album items for one album id, replacing the view's data and banner
 * on getData and appending items on getMoreData. The page and albumId fields link the two calls:
 * getData resets page to 1 and records the album, and getMoreData reuses that album and advances
 * page, stepping it back if the request for that page fails.
 */
package com.welrefen.app.module.video.presenter;

import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.ApiVideoAlbumList;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.video.contract.VideoAlbumIndexContract;

import javax.inject.Inject;

public class VideoAlbumIndexPresenter extends RxPresenter<VideoAlbumIndexContract.View> implements VideoAlbumIndexContract.Presenter {
    private RetrofitHelper retrofitHelper;
    private int page = 1;
    /**
     * Recorded by getData for later getMoreData calls; it stays 0 until getData runs.
     */
    private int albumId;

    @Inject
    public VideoAlbumIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData(int albumId) {
        mView.showProgress();
        // Page goes back to 1 so later getMoreData calls continue from page 2 of the new album.
        page = 1;
        this.albumId = albumId;

        addSubscribe(retrofitHelper.getVideoAlbumList(new ApiVideoAlbumList(page, Constants.PAGE_COUNT, albumId))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        setAlbumData((CommonListItem<VideoItemBean>) o);
                    }

                    private void setAlbumData(CommonListItem<VideoItemBean> commonListItem) {
                        // The banner is passed only here, alongside the first page; a null result
                        // gives the view null for both the list and the banner.
                        mView.setData(commonListItem == null ? null : commonListItem.list,
                                commonListItem != null ? commonListItem.banner : null);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // Advanced before the request and captured in requested so the error handler can compare
        // it with the current page.
        final int requested = ++page;
        addSubscribe(retrofitHelper.getVideoAlbumList(new ApiVideoAlbumList(requested, Constants.PAGE_COUNT, albumId))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        appendAlbumData((CommonListItem<VideoItemBean>) o);
                    }

                    private void appendAlbumData(CommonListItem<VideoItemBean> commonListItem) {
                        mView.setMoreData(commonListItem == null ? null : commonListItem.list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Steps back only when page is unchanged since this request: page 2 fails
                        // while page is still 2, so page becomes 1 and the next getMoreData
                        // retries page 2; after an intervening getData reset, page is 1 and stays.
                        if (page == requested) {
                            page--;
                        }
                    }
                }));
    }
}
