/*
 * Loads a paged list of story album items for one album id and hands each page to the view,
 * replacing its data on getData and appending on getMoreData. Both calls share the page and
 * albumId fields: getData resets page to 1 and records the album, and later getMoreData calls
 * reuse that album and step page forward, rolling it back when the request for that page fails.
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
import com.welrefen.app.module.video.contract.StoryAlbumIndexContract;

import javax.inject.Inject;

public class StoryAlbumIndexPresenter extends RxPresenter<StoryAlbumIndexContract.View> implements StoryAlbumIndexContract.Presenter {
    private RetrofitHelper retrofitHelper;
    /**
     * Holds the page most recently requested; it is 1 after construction and after each getData.
     */
    private int page = 1;
    /**
     * Set by getData and read by getMoreData; it stays 0 until getData has run, so getMoreData
     * called first asks for album 0.
     */
    private int albumId;

    @Inject
    public StoryAlbumIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData(int albumId) {
        mView.showProgress();
        // Resetting before the request means a following getMoreData asks for page 2 of this
        // album, whatever page an earlier album had reached.
        page = 1;
        this.albumId = albumId;

        addSubscribe(retrofitHelper.getStoryAlbumList(new ApiVideoAlbumList(page, Constants.PAGE_COUNT, albumId))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        // Unchecked cast of the emitted value; a value of any other type throws
                        // ClassCastException here.
                        setAlbumData((CommonListItem<VideoItemBean>) o);
                    }

                    private void setAlbumData(CommonListItem<VideoItemBean> commonListItem) {
                        // A null result reaches the view as a null list rather than being skipped.
                        mView.setData(commonListItem == null ? null : commonListItem.list);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // The page is advanced before the request and its value captured, so the error handler can
        // tell whether its request is still the latest one.
        final int requested = ++page;
        addSubscribe(retrofitHelper.getStoryAlbumList(new ApiVideoAlbumList(requested, Constants.PAGE_COUNT, albumId))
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
                        // Rolls back only if no other call has moved page since: from page 1,
                        // getMoreData requests 2 and fails, page returns to 1 and the next call
                        // asks for 2 again; if getData has reset page to 1 in the meantime, 1
                        // differs from 2 and nothing changes.
                        if (page == requested) {
                            page--;
                        }
                    }
                }));
    }
}
