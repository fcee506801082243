/*
 * Loads the user's collected subjects in pages of 20 and deletes single collections. loadData
 * restarts at page 1 and replaces the view's list. loadMoreData advances the shared page counter
 * and appends, undoing the step if its request fails. deleteCollection reports the removed item's
 * list position back to the view.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.model.bean.home.subject.SubjectItemBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.user.contract.UserCollectionContract;

import java.util.List;

import javax.inject.Inject;

public class UserCollectionPresenter extends RxPresenter<UserCollectionContract.View> implements UserCollectionContract.Presenter {

    private JavaRetrofitHelper javaRetrofitHelper;

    /**
     * Last page requested; loadData resets it to 1 and loadMoreData increments it before
     * requesting.
     */
    private int page = 1;

    @Inject
    public UserCollectionPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void loadData() {
        page = 1;
        // Progress is shown for the first page and for deletions, but not for appended pages.
        mView.showProgress();
        addSubscribe(javaRetrofitHelper.getUserSubject(page, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<SubjectItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<List<SubjectItemBean>>(mView) {
                    @Override
                    public void onNext(List<SubjectItemBean> collections) {
                        showCollections(collections);
                    }

                    public void showCollections(List<SubjectItemBean> collections) {
                        // The list replaces what the view holds, whereas loadMoreData passes its
                        // list to setMoreData to be appended.
                        mView.setData(collections);
                    }
                }));
    }

    @Override
    public void loadMoreData() {
        // The new page number is kept in requested so onError can tell whether a later loadData
        // has already reset the counter.
        final int requested = ++page;
        addSubscribe(javaRetrofitHelper.getUserSubject(requested, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<SubjectItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<List<SubjectItemBean>>(mView) {
                    @Override
                    public void onNext(List<SubjectItemBean> collections) {
                        showMoreCollections(collections);
                    }

                    public void showMoreCollections(List<SubjectItemBean> collections) {
                        mView.setMoreData(collections);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the increment so the next call retries the same page. For
                        // example, if page 3 fails the counter goes back to 2, and the next call
                        // asks for 3 again. Skipped if a refresh moved it.
                        if (page == requested) {
                            page--;
                        }
                    }
                }));
    }

    @Override
    public void deleteCollection(String collectionId, final int position) {
        mView.showProgress();
        // The reply is checked with handleBaseResult and its body is not read. Success is reported
        // with the position the caller passed in, so the view can drop that row without reloading
        // the list.
        addSubscribe(javaRetrofitHelper.deleteCollection(collectionId)
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .compose(RxUtil.<BaseResponse>handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        showControlResult(response);
                    }

                    public void showControlResult(BaseResponse response) {
                        mView.controlSuccess(position);
                    }
                }));
    }

}
