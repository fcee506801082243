/*
 * Loads a paged list of baby growth items from the server and hands each page to the view in one
 * of three ways: as a fresh list, as an appended page, or as a page fetched upward. The
 * constructor reads the user state and baby sex from shared preferences once and fixes a reference
 * time in seconds, so every request from this instance sends those same three values. getData sets
 * the page counter and getMoreData advances it. upFetchData takes its page number from the caller
 * and leaves the counter alone.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.home.BabyGrowthItemBean;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.ApiGestationGuideVoiceList;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.home.contract.BabyGrowthContract;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.core.util.SpUtil;

import javax.inject.Inject;

public class BabyGrowthPresenter extends RxPresenter<BabyGrowthContract.View> implements BabyGrowthContract.Presenter {

    private RetrofitHelper retrofitHelper;
    /**
     * Holds seconds, not milliseconds, because the constructor divides the calendar millis by
     * 1000.
     */
    private long referenceTime;
    private int babySex;
    private int userState;
    /**
     * Page counter shared by getData and getMoreData. It starts at 1 and getData overwrites it.
     */
    private int page = 1;

    @Inject
    public BabyGrowthPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        // Read once here, so a later change to the stored values does not reach this presenter.
        // Missing keys give state 0 and sex 1.
        this.userState = SpUtil.getInstance().getInt("key_user_state", 0);
        this.babySex = SpUtil.getInstance().getInt("key_baby_sex", 1);
        // Users in the already-pregnant state use the schedule calendar and all others use the
        // baby calendar. For example, 1,500,000,000,000 ms becomes 1,500,000,000 s.
        referenceTime = userState == Constants.USER_STATE_ALREADY_PREGNANCY ?
                SpStateUtil.getScheduleCalendar().getTimeInMillis() / 1000 : SpStateUtil.getBabyCalendar().getTimeInMillis() / 1000;
    }

    @Override
    public void getData(int page) {
        // Stored so that getMoreData continues from here. For example, getData(1) followed by
        // getMoreData requests page 2.
        this.page = page;
        // Only this method shows progress. getMoreData and upFetchData load without it.
        mView.showProgress();
        addSubscribe(retrofitHelper.getBabyGrowthList(new ApiGestationGuideVoiceList(userState, babySex, referenceTime, this.page, Constants.PAGE_COUNT))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object response) {
                        // The unchecked cast assumes the transformed stream emits a
                        // CommonListItem. Only its list field reaches the view.
                        setListData((CommonListItem<BabyGrowthItemBean>) response);
                    }

                    protected void setListData(CommonListItem<BabyGrowthItemBean> response) {
                        BabyGrowthPresenter.this.mView.setData(response.list);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // Raises the shared counter before sending and keeps the requested number, so the error
        // handler can tell whether getData reset the counter in the meantime.
        final int requested = ++page;
        addSubscribe(retrofitHelper.getBabyGrowthList(new ApiGestationGuideVoiceList(userState, babySex, referenceTime, requested, Constants.PAGE_COUNT))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object response) {
                        setMoreListData((CommonListItem<BabyGrowthItemBean>) response);
                    }

                    protected void setMoreListData(CommonListItem<BabyGrowthItemBean> response) {
                        BabyGrowthPresenter.this.mView.setMoreData(response.list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The common subscriber reports the error to the view before the counter
                        // is adjusted.
                        super.onError(e);
                        // Rolls the counter back so the next getMoreData retries the same page.
                        // Skipped if a refresh moved it.
                        if (page == requested) {
                            // For example, the counter is 2, this call requests 3 and fails, and
                            // the counter drops back to 2, so the next call asks for 3 again.
                            page--;
                        }
                    }
                }));
    }

    @Override
    public void upFetchData(int lastPage) {
        // Sends the caller's page number as given and never touches the counter, so loading upward
        // does not shift where getMoreData continues.
        addSubscribe(retrofitHelper.getBabyGrowthList(new ApiGestationGuideVoiceList(userState, babySex, referenceTime, lastPage, Constants.PAGE_COUNT))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object response) {
                        setUpFetchListData((CommonListItem<BabyGrowthItemBean>) response);
                    }

                    protected void setUpFetchListData(CommonListItem<BabyGrowthItemBean> response) {
                        BabyGrowthPresenter.this.mView.setUpFetchData(response.list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only delegates, because this path has no counter to roll back.
                        super.onError(e);
                    }
                }));
    }
}
