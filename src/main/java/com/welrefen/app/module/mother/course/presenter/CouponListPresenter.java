/*
 * Loads coupon lists for a view in one of two modes chosen by courseId. A non-empty id fetches
 * that course's coupons in one unpaged request through javaRetrofitHelper. Otherwise coupons of
 * the stored couponType are fetched 20 per page through retrofitHelper, together with usable, used
 * and expired counts. getData must run first because it resets pageNo and stores courseId and
 * couponType, which getMoreData reads to pick the same mode. Each request passes through RxUtil's
 * scheduler and result transformers and hands its list to the view in onNext.
 */
package com.welrefen.app.module.mother.course.presenter;

import android.text.TextUtils;

import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.mother.CouponItemBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.mother.course.contract.CouponListContract;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;

import java.util.ArrayList;

import javax.inject.Inject;

public class CouponListPresenter extends RxPresenter<CouponListContract.View> implements CouponListContract.Presenter {

    private JavaRetrofitHelper javaRetrofitHelper;
    private RetrofitHelper retrofitHelper;

    /**
     * Last page requested in the paged mode; getData sets it to 1 and getMoreData advances it
     * before each request.
     */
    private int pageNo = 1;
    /**
     * Set by getData; a null or empty value selects the paged mode, because TextUtils.isEmpty
     * treats both as empty.
     */
    private String courseId;
    private int couponType;

    @Inject
    public CouponListPresenter(JavaRetrofitHelper retrofitHelper, RetrofitHelper retrofitHelper1) {
        this.javaRetrofitHelper = retrofitHelper;
        this.retrofitHelper = retrofitHelper1;
    }

    @Override
    public void getData(String courseId, final int couponType) {
        // Resetting here makes a refresh start again from page one even after several getMoreData
        // calls.
        pageNo = 1;
        this.courseId = courseId;
        this.couponType = couponType;
        mView.showProgress();

        if (!TextUtils.isEmpty(courseId)) {
            addSubscribe(javaRetrofitHelper.getCouponList(courseId)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleCommonResult())
                    .subscribeWith(new CommonSubscriber(mView) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((CommonListItem<CouponItemBean>) o);
                        }

                        void handleResult(CommonListItem<CouponItemBean> couponList) {
                            mView.setData(couponList.list);
                        }
                    }));
        } else {
            addSubscribe(retrofitHelper.getCouponList(couponType, pageNo, 20)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleCommonResult())
                    .subscribeWith(new CommonSubscriber(mView) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((CommonListItem<CouponItemBean>) o);
                        }

                        void handleResult(CommonListItem<CouponItemBean> couponList) {
                            // Counts are sent before the list, and only in the paged mode; the
                            // per-course response is used for its list alone.
                            mView.setCount(couponList.canUse, couponList.used, couponList.expired);
                            mView.setData(couponList.list);

                        }
                    }));
        }
    }

    @Override
    public void getMoreData() {
        // Uses the mode stored by the last getData call. Calling this with no prior getData leaves
        // courseId null, so it takes the paged branch with couponType 0 and moves pageNo from 1 to
        // 2.
        if (!TextUtils.isEmpty(courseId)) {
            addSubscribe(javaRetrofitHelper.getCouponList(courseId)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleCommonResult())
                    .subscribeWith(new CommonSubscriber(mView) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((CommonListItem<CouponItemBean>) o);
                        }

                        void handleResult(CommonListItem<CouponItemBean> couponList) {
                            // The per-course list is unpaged and was already shown in full by
                            // getData, so there is nothing further to append.
                            mView.setMoreData(new ArrayList<CouponItemBean>());
                        }
                    }));
        } else {
            // Pre-incrementing and keeping the value in a final local lets the error handler
            // compare it later: from pageNo 1, requested becomes 2, and a failure puts pageNo back
            // to 1.
            final int requested = ++pageNo;
            addSubscribe(retrofitHelper.getCouponList(couponType, requested, 20)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleCommonResult())
                    .subscribeWith(new CommonSubscriber(mView) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((CommonListItem<CouponItemBean>) o);
                        }

                        void handleResult(CommonListItem<CouponItemBean> couponList) {
                            mView.setMoreData(couponList.list);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // The counter is rolled back on failure so a retry asks for the same
                            // page again instead of skipping one.
                            // Skipped if a refresh moved it.
                            if (pageNo == requested) {
                                pageNo--;
                            }
                        }
                    }));
        }
    }

}
