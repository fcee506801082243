/*
 * Loads a paged course list for a category, subcategory and course type, and hands each page to
 * the view after stamping every course item with the type. getData saves the three query values
 * and resets to page 1. getMoreData reuses those saved values and advances the page, stepping back
 * if its request fails, so it depends on getData having run first. Two event-bus listeners start
 * in the constructor: a type 2 pay success while courseType is 1, and a login success. Each of
 * them reruns getData with the saved values, and each resubscribes itself from its own onError.
 */
package com.welrefen.app.module.mother.course.presenter;

import android.text.TextUtils;

import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.mother.MotherCourseCateIndexBean;
import com.welrefen.app.model.bean.mother.MotherCourseItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.PaySuccessEvent;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.mother.course.contract.MotherCourseListContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

/**
 * 分类列表 P 层
 */

public class MotherCourseListPresenter extends RxPresenter<MotherCourseListContract.View>
        implements MotherCourseListContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;

    /**
     * Page number of the latest list request, counted from 1. getData sets it to 1, getMoreData
     * pre-increments it, and getMoreData's error path undoes that increment.
     */
    private int page = 1;
    /**
     * Query values saved by getData and read later by getMoreData, the map steps and both event
     * refreshes. Until getData runs they are null, null and 0.
     */
    private String cateId;
    private String subCateId;
    private int courseType;

    @Inject
    public MotherCourseListPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;

        // The listeners start here, before any getData call. A login event arriving first would
        // call getData with null ids and type 0. The pay listener stays filtered out then, because
        // courseType is not yet 1.
        subscribePaySuccess();
        subscribeBaseEvent();
    }

    @Override
    public void getData(String cateId, String subCateId, int coursetype) {
        this.page = 1;
        this.cateId = cateId;
        this.subCateId = subCateId;
        this.courseType = coursetype;
        mView.showProgress();

        // The scheduler and handleCommonResult transformers come before map, so map and onNext
        // work on the MotherCourseCateIndexBean that handleCommonResult emits.
        addSubscribe(retrofitHelper.getCourseList(this.cateId, this.subCateId, page, Constants.PAGE_COUNT, courseType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<MotherCourseCateIndexBean>handleCommonResult())
                .map(new Function<MotherCourseCateIndexBean, MotherCourseCateIndexBean>() {
                    @Override
                    public MotherCourseCateIndexBean apply(@NonNull MotherCourseCateIndexBean bean) throws Exception {
                        // A missing bean, courseList or list skips the stamping, and the bean
                        // passes through unchanged. An empty list just loops zero times.
                        if (bean != null && bean.courseList != null && bean.courseList.list != null) {
                            for (MotherCourseItemBean item : bean.courseList.list) {
                                item.type = courseType;
                                // showTag is set only for courseType 1 with a null or empty
                                // cateId. Both values are read from the fields when the response
                                // arrives, so a newer getData call made before then decides the
                                // stamping.
                                if (courseType == 1 && TextUtils.isEmpty(MotherCourseListPresenter.this.cateId)) {
                                    item.showTag = true;
                                }
                            }
                        }
                        return bean;
                    }
                })
                .subscribeWith(new CommonSubscriber<MotherCourseCateIndexBean>(mView) {
                    @Override
                    public void onNext(@NonNull MotherCourseCateIndexBean bean) {
                        showData(bean);
                    }

                    private void showData(MotherCourseCateIndexBean bean) {
                        mView.setData(bean);
                    }
                })
        );
    }

    @Override
    public void getMoreData() {
        // Pre-increment makes page and the requested number equal at send time. After getData,
        // page is 1 and this call sends 2. On failure the error path turns page back to 1, so the
        // next call sends 2 again.
        final int requested = ++page;
        addSubscribe(retrofitHelper.getCourseList(cateId, subCateId, requested, Constants.PAGE_COUNT, courseType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<MotherCourseCateIndexBean>handleCommonResult())
                .map(new Function<MotherCourseCateIndexBean, MotherCourseCateIndexBean>() {
                    @Override
                    public MotherCourseCateIndexBean apply(@NonNull MotherCourseCateIndexBean bean) throws Exception {
                        // Later pages never get showTag; their items only receive the type.
                        if (bean != null
                                && bean.courseList != null
                                && bean.courseList.list != null
                                && bean.courseList.list.size() > 0) {
                            for (MotherCourseItemBean item : bean.courseList.list) {
                                item.type = courseType;
                            }
                        }
                        return bean;
                    }
                })
                .subscribeWith(new CommonSubscriber<MotherCourseCateIndexBean>(mView) {
                    @Override
                    public void onNext(@NonNull MotherCourseCateIndexBean bean) {
                        showMoreData(bean);
                    }

                    private void showMoreData(MotherCourseCateIndexBean bean) {
                        mView.setMoreData(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undo the increment so the next call asks for the same page again.
                        // Skipped if a refresh moved it.
                        if (page == requested) {
                            page--;
                        }
                    }
                })
        );
    }

    /**
     * Listens for pay success events and reloads the list from page 1 when the event type is 2 and
     * this list holds courseType 1.
     */
    private void subscribePaySuccess() {
        addSubscribe(RxBus.getDefault().toFlowable(PaySuccessEvent.class)
                        .compose(RxUtil.<PaySuccessEvent>rxSchedulerHelper())
                        .filter(new Predicate<PaySuccessEvent>() {
                            @Override
                            public boolean test(@NonNull PaySuccessEvent event) {
                                // courseType is read per event, so the filter follows whatever the
                                // last getData saved.
                                return (event.type == 2 && courseType == 1);
                            }
                        })
                        .subscribeWith(new CommonSubscriber<PaySuccessEvent>(mView) {
                            @Override
                            public void onNext(@NonNull PaySuccessEvent event) {
                                refreshOnPay(event);
                            }

                            private void refreshOnPay(PaySuccessEvent event) {
                                // The reload goes through getData, which resets page to 1 and
                                // shows progress again.
                                getData(cateId, subCateId, courseType);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Opens a new bus subscription after the old one ended with an
                                // error, so later pay events still reach this presenter.
                                subscribePaySuccess();
                            }
                        })
        );
    }

    /**
     * Listens for login success on the bus and reloads the list with the saved query.
     */
    private void subscribeBaseEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                        .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
                        .filter(new Predicate<BaseEvent>() {
                            @Override
                            public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                                return (baseEvent.getCode() == EventCode.LOGIN_SUCCESS);
                            }
                        })
                        .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                            @Override
                            public void onNext(@NonNull BaseEvent baseEvent) {
                                refreshOnEvent(baseEvent);
                            }

                            private void refreshOnEvent(BaseEvent baseEvent) {
                                getData(cateId, subCateId, courseType);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Same recovery as the pay listener: a fresh subscription replaces
                                // the one that failed.
                                subscribeBaseEvent();
                            }
                        })
        );
    }
}
