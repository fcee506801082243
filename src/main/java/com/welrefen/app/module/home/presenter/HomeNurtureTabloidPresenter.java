/*
 * Drives a paged list of notice items: getData loads page one and replaces the view's list,
 * getMoreData asks for the next page and appends it, and the two share the page counter so a
 * failed append can step it back. Each getData also sends a separate mark-read request. The
 * constructor subscribes to the RxBus at once, so fling and refresh events are handled from
 * construction on; the NURTURE_TABLOID code reloads through getData, while NURTURE_TABLOID_REFRESH
 * only flags the view.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.api.model.ApiCommonPage;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.home.HomeNurtureTabloidItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.home.contract.HomeNurtureTabloidContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

/**
 * 育儿小报Presenter
 */
public class HomeNurtureTabloidPresenter extends RxPresenter<HomeNurtureTabloidContract.View> implements HomeNurtureTabloidContract.Presenter {

    /**
     * Source of the notice-list and mark-read requests, set once by injection.
     */
    private RetrofitHelper retrofitHelper;

    /**
     * Page number last requested, starting at 1; getData resets it and getMoreData advances it
     * before sending, so while a request is in flight it is ahead of what has arrived.
     */
    private int page = 1;

    @Inject
    public HomeNurtureTabloidPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        // Both bus subscriptions are opened once per presenter instance, before getData is ever
        // called.
        subscribeFlingState();
        subscribeRefreshEvents();
    }

    @Override
    public void getData() {
        // Resetting to 1 also stops an in-flight getMoreData failure from rolling the counter
        // back, since page no longer equals that request's captured number.
        page = 1;
        mView.showProgress();
        // Sent alongside the list request below; its outcome has no effect on the list load.
        setRedPointRead();
        addSubscribe(retrofitHelper.getNoticeIndex(new ApiCommonPage(page,Constants.PAGE_COUNT))
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleCommonResult())
            .subscribeWith(new CommonSubscriber<CommonListItem<HomeNurtureTabloidItemBean>>(mView) {
                @Override
                public void onNext(CommonListItem<HomeNurtureTabloidItemBean> result) {
                    showData(result);
                }

                protected void showData(CommonListItem<HomeNurtureTabloidItemBean> result) {
                    // A null body is forwarded as a null list rather than an empty one, so setData
                    // must accept null.
                    HomeNurtureTabloidPresenter.this.mView.setData(result == null ? null : result.list);
                }
            }));
    }

    @Override
    public void getMoreData() {
        // Advances the counter before the request and keeps the new value in a final local: from
        // page 2 both become 3, and the error handler below compares page with 3.
        final int requested = ++page;
        addSubscribe(retrofitHelper.getNoticeIndex(new ApiCommonPage(requested,Constants.PAGE_COUNT))
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleCommonResult())
            .subscribeWith(new CommonSubscriber<CommonListItem<HomeNurtureTabloidItemBean>>(mView) {
                @Override
                public void onNext(CommonListItem<HomeNurtureTabloidItemBean> result) {
                    showMoreData(result);
                }

                protected void showMoreData(CommonListItem<HomeNurtureTabloidItemBean> result) {
                    HomeNurtureTabloidPresenter.this.mView.setMoreData(result == null ? null : result.list);
                }

                @Override
                public void onError(Throwable e) {
                    // The shared CommonSubscriber error handling runs first, before the counter is
                    // touched.
                    super.onError(e);
                    // Undo the advance so the next getMoreData retries the same page instead of
                    // skipping it. Skipped if a refresh moved it.
                    if (page == requested) {
                        page--;
                    }
                }
            }));
    }

    /**
     * 设置消息小红点已读
     */
    @Override
    public void setRedPointRead() {
        // The reply goes to an empty handler, and onError here does not call super, so neither
        // success nor failure of this request is shown on the view.
        addSubscribe(retrofitHelper.setNoticeRead()
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleBaseResult())
            .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                @Override
                public void onNext(BaseResponse response) {
                    handleReadResponse(response);
                }

                protected void handleReadResponse(BaseResponse response) {

                }

                @Override
                public void onError(Throwable e) {

                }
            }));
    }

    /**
     * 订阅滑动状态事件
     */
    private void subscribeFlingState() {
        // Listens to every BaseEvent on the bus and keeps only the two fling codes.
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent event) throws Exception {
                        return (event.getCode() == EventCode.HOME_ITEM_FLING_ENABLE || event.getCode() == EventCode.HOME_ITEM_FLING_DISABLE);
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent event) {
                        handleFlingEvent(event);
                    }

                    protected void handleFlingEvent(BaseEvent event) {
                        // Passes true for HOME_ITEM_FLING_DISABLE and false for
                        // HOME_ITEM_FLING_ENABLE.
                        HomeNurtureTabloidPresenter.this.mView.setFlingState(event.getCode() == EventCode.HOME_ITEM_FLING_DISABLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error ends the RxJava stream, so a fresh subscription is opened to
                        // keep receiving fling events; each error adds one more subscription
                        // through addSubscribe.
                        subscribeFlingState();
                    }
                }));
    }

    /**
     * 订阅刷新数据事件
     */
    private void subscribeRefreshEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
            .compose(RxUtil.rxSchedulerHelper())
            .filter(new Predicate<BaseEvent>() {
                @Override
                public boolean test(@NonNull BaseEvent event) throws Exception {
                    return (event.getCode() == EventCode.NURTURE_TABLOID || event.getCode() == EventCode.NURTURE_TABLOID_REFRESH);
                }
            })
            .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                @Override
                public void onNext(BaseEvent event) {
                    handleRefreshEvent(event);
                }

                protected void handleRefreshEvent(BaseEvent event) {
                    // NURTURE_TABLOID reloads at once through getData, which also resets paging
                    // and marks notices read; NURTURE_TABLOID_REFRESH only tells the view a
                    // refresh is needed.
                    if (event.getCode() == EventCode.NURTURE_TABLOID) {
                        HomeNurtureTabloidPresenter.this.getData();
                    } else {
                        HomeNurtureTabloidPresenter.this.mView.setNeedRefresh();
                    }

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Re-subscribes after an error, as the fling listener does, so refresh events
                    // keep arriving.
                    subscribeRefreshEvents();
                }
            }));
    }
}
