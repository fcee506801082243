/*
 * Pages through the user reports of one tryout product, 20 at a time, and sends likes on single
 * reports. getData records the product id and resets to page 1. getMoreData uses the same id with
 * the next page and undoes the page step if the request fails. A note-event listener opened in the
 * constructor forwards events with eventType 2 and actionType below 4 to the view, and opens a new
 * subscription after an error.
 */
package com.welrefen.app.module.tryout.presenter;

import com.welrefen.app.api.model.ApiAddSupport;
import com.welrefen.app.model.annotation.CommentType;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.tryout.TryoutReportItemBean;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.tryout.contract.TryoutReportListContract;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

/**
 * @描述 用户报告列表p层
 */

public class TryoutReportListPresenter extends RxPresenter<TryoutReportListContract.View> implements
        TryoutReportListContract.Presenter {
    private JavaRetrofitHelper javaHelper;
    private RetrofitHelper retrofitHelper;

    /**
     * Holds the last page requested, counting from 1. getData resets it and getMoreData increments
     * it.
     */
    private int pageIndex = 1;
    /**
     * Kept from getData so getMoreData pages through the same product's reports.
     */
    private String productId;

    @Inject
    public TryoutReportListPresenter(JavaRetrofitHelper javaHelper, RetrofitHelper retrofitHelper) {
        this.javaHelper = javaHelper;
        this.retrofitHelper = retrofitHelper;

        subscribeNoteEvents();
    }

    @Override
    public void getData(String productId) {
        pageIndex = 1;
        // getMoreData reads this field, so it must be set by getData first; until then it is null.
        this.productId = productId;
        mView.showProgress();
        // First page, 20 items per page, filtered by the stored product id.
        addSubscribe(javaHelper.tryoutReportList(pageIndex, 20, this.productId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        showReports((CommonListItem<TryoutReportItemBean>) o);
                    }

                    public void showReports(CommonListItem<TryoutReportItemBean> listItem) {
                        // The list in the payload goes to setData, unlike the appending
                        // setMoreData used for later pages.
                        mView.setData(listItem.list);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // requestedPage is the page this call asks for. For example, from pageIndex 3 the request
        // is for page 4, and 4 is recorded here.
        final int requestedPage = pageIndex + 1;
        addSubscribe(javaHelper.tryoutReportList(++pageIndex, 20, productId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        showMoreReports((CommonListItem<TryoutReportItemBean>) o);
                    }

                    public void showMoreReports(CommonListItem<TryoutReportItemBean> listItem) {
                        mView.setMoreData(listItem.list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The page steps back only while pageIndex still equals the failed page,
                        // so a reset by getData or a newer getMoreData is not undone.
                        if (pageIndex == requestedPage) pageIndex--;
                    }
                }));
    }

    @Override
    public void addSupport(final String targetId, final int count) {
        // Likes on this page always use CommentType.TRYOUT_REPORT.
        ApiAddSupport api = new ApiAddSupport(targetId, CommentType.TRYOUT_REPORT);

        addSubscribe(retrofitHelper.addSupport(api)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView, "点赞失败！") {
                    @Override
                    public void onNext(Object o) {
                        handleSupport((EmptyBean) o);
                    }

                    // The view receives the response body filled with targetId, isAdd true and
                    // count + 1, so a report with 0 likes is shown with 1. The new count comes
                    // from the caller's value, not from the server.
                    public void handleSupport(EmptyBean model) {
                        model.id = targetId;
                        model.isAdd = true;
                        model.count = count + 1;
                        model.isAdd = true;
                        mView.supportSuccess(model);
                    }
                }));
    }

    private void subscribeNoteEvents() {
        // 监听笔记事件，出错时重新订阅
        addSubscribe(RxBus.getDefault().toFlowable(RxNoteEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(@NonNull Object event) throws Exception {
                        RxNoteEvent e = (RxNoteEvent) event;
                        // Only note events with eventType 2 and actionType below 4 pass. For
                        // example, actionType 3 passes and actionType 4 is dropped.
                        return e.eventType == 2
                                && e.actionType < 4;
                    }
                }).subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object event) {
                        handleNoteEvent((RxNoteEvent) event);
                    }

                    public void handleNoteEvent(RxNoteEvent event) {
                        mView.onNoteEvent(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A finished stream receives no more events, so a new subscription is
                        // opened in its place.
                        subscribeNoteEvents();
                    }
                }));
    }
}
