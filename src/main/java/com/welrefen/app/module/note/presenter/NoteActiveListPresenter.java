/*
 * Loads the paged note activity list for its view, 20 items per request. getData restarts at page
 * 1 and replaces the view's list through setData. getMoreData asks for the page after the current
 * one and appends through setMoreData. The page field is the only state the two share. Each
 * request is registered with addSubscribe.
 */
package com.welrefen.app.module.note.presenter;

import com.welrefen.app.api.model.ApiCommonPage;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.note.NoteActivityItemBean;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.note.contract.NoteActiveListContract;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;

import javax.inject.Inject;

public class NoteActiveListPresenter extends RxPresenter<NoteActiveListContract.View> implements NoteActiveListContract.Presenter {

    private RetrofitHelper retrofitHelper;

    /**
     * Page last fetched: set to 1 by getData, and raised by getMoreData only when a page arrives.
     */
    private int page;

    @Inject
    public NoteActiveListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData() {
        mView.showProgress();
        // Reset before the request is sent, so a failed refresh still leaves page at 1 and the
        // next load-more asks for page 2.
        page = 1;

        addSubscribe(
                retrofitHelper.getNoteActivityList(new ApiCommonPage(page, 20))
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleCommonResult())
                        .subscribeWith(new CommonSubscriber(mView) {
                            @Override
                            public void onNext(Object t) {
                                // The cast assumes the unwrapped result is a CommonListItem of
                                // activity items; any other type throws ClassCastException here.
                                CommonListItem<NoteActivityItemBean> data = (CommonListItem<NoteActivityItemBean>) t;
                                renderItems(data);
                            }

                            void renderItems(CommonListItem<NoteActivityItemBean> data) {
                                NoteActiveListPresenter.this.mView.setData(data.list);
                            }
                        })
        );

    }

    @Override
    public void getMoreData() {
        // The next page is computed before the request is built and only kept once it has loaded.
        // Before any getData it is 0, so the first call fetches page 1.
        final int nextPage = page + 1;

        addSubscribe(
                retrofitHelper.getNoteActivityList(new ApiCommonPage(nextPage, 20))
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleCommonResult())
                        .subscribeWith(new CommonSubscriber(mView) {
                            @Override
                            public void onNext(Object t) {
                                CommonListItem<NoteActivityItemBean> data = (CommonListItem<NoteActivityItemBean>) t;
                                // Because page moves only on success, a failed load-more of page 2
                                // leaves page at 1 and the next call asks for 2 again. Two
                                // load-more calls made before either returns both request the same
                                // page.
                                page = nextPage;
                                renderMoreItems(data);
                            }

                            void renderMoreItems(CommonListItem<NoteActivityItemBean> data) {
                                NoteActiveListPresenter.this.mView.setMoreData(data.list);
                            }
                        })
        );

    }
}
