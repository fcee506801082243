/*
 * Drives a course detail screen. getData loads the course by id and type, sets each media item's
 * free field to 2 when the course is bought, and passes the result to the view; getVideoOssToken
 * fetches an OSS token and tags it with the video id. The constructor also subscribes to two RxBus
 * streams, payment success and login success, and both call getData again with the stored
 * courseId. Both bus subscriptions subscribe themselves again from onError, because an RxJava
 * stream stops after an error and the listener would otherwise be gone.
 */
package com.welrefen.app.module.mother.course.presenter;

import com.welrefen.app.model.bean.OssTokenBean;
import com.welrefen.app.model.bean.mother.MotherCourseDetailBean;
import com.welrefen.app.model.bean.mother.MotherCourseVideoItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.PaySuccessEvent;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.ApiNoteVideoToken;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.mother.course.contract.MotherCourseDetailContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class MotherCourseDetailPresenter extends RxPresenter<MotherCourseDetailContract.View> implements MotherCourseDetailContract.Presenter {

    private JavaRetrofitHelper javaRetrofitHelper;
    private RetrofitHelper retrofitHelper;

    /**
     * Stored by getData and reused by both event handlers to reload the same course.
     */
    private String courseId;
    private int courseType;

    @Inject
    public MotherCourseDetailPresenter(JavaRetrofitHelper retrofitHelper, RetrofitHelper retrofitHelper1) {
        this.javaRetrofitHelper = retrofitHelper;
        this.retrofitHelper = retrofitHelper1;

        // The bus listeners are set up once per presenter here rather than in getData, so repeated
        // loads do not add duplicate listeners.
        subscribePaySuccessEvent();
        subscribeRefreshEvent();
    }

    @Override
    public void getData(String id, final int courseType) {
        this.courseId = id;
        this.courseType = courseType;
        mView.showProgress();
        addSubscribe(javaRetrofitHelper.getCourseDetail(id, courseType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .map(new Function<MotherCourseDetailBean, MotherCourseDetailBean>() {
                    @Override
                    public MotherCourseDetailBean apply(@NonNull MotherCourseDetailBean motherCourseDetailBean) throws Exception {
                        // Only a bought course (isBuy == 1) with a non-empty media list is
                        // changed; a null bean or any other isBuy value passes through untouched.
                        // The map runs after the transformers, so the view receives the rewritten
                        // items.
                        if (null != motherCourseDetailBean && motherCourseDetailBean.isBuy == 1 && motherCourseDetailBean.courseMediaList != null && motherCourseDetailBean.courseMediaList.size() > 0) {
                            for (MotherCourseVideoItemBean item : motherCourseDetailBean.courseMediaList) {
                                item.free = 2;
                            }
                        }
                        return motherCourseDetailBean;
                    }
                })
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        showData((MotherCourseDetailBean) o);
                    }

                    void showData(MotherCourseDetailBean bean) {
                        mView.setData(bean);
                    }
                }));
    }

    @Override
    public void updateVideoInfo(String mediaId) {
        mView.showProgress();
        addSubscribe(javaRetrofitHelper.updateCourseMediaState(mediaId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        handleUpdate((MotherCourseDetailBean) o);
                    }

                    void handleUpdate(MotherCourseDetailBean bean) {

                    }
                }));
    }

    @Override
    public void addReadEmpirical(long long1, long long2) {
    }

    @Override
    public void getVideoOssToken(final String videoId) {
        // The token request does not depend on videoId; the id is only attached to the result in
        // handleOssToken.
        addSubscribe(retrofitHelper.getVideoOssToken(new ApiNoteVideoToken("1"))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        handleOssToken((OssTokenBean) o);
                    }

                    void handleOssToken(OssTokenBean ossTokenBean) {
                        // Tagging the token with the id lets the view match each response to the
                        // video it asked about when several calls overlap; videoId is final so the
                        // anonymous subscriber can capture it.
                        ossTokenBean.videoId = videoId;
                        mView.setOssToken(ossTokenBean);
                    }
                }));
    }

    private void subscribePaySuccessEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(PaySuccessEvent.class)
                .compose(RxUtil.<PaySuccessEvent>rxSchedulerHelper())
                .filter(new Predicate<PaySuccessEvent>() {
                    @Override
                    public boolean test(@NonNull PaySuccessEvent event) throws Exception {
                        // Type 2 events pass for any course, type 1 events pass only when their id
                        // equals the stored courseId, and every other type is dropped.
                        if (event.type == 2) { //播课系列
                            return true;
                        } else if (event.type == 1 && courseId.equals(event.id)) {      //播课
                            return true;
                        }
                        return false;
                    }
                })
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        handlePaySuccess((PaySuccessEvent) o);
                    }

                    void handlePaySuccess(PaySuccessEvent event) {
                        // A type 2 event reloads only when the stored courseType is 1, and reloads
                        // with type 1; a type 1 event reloads with type 0. For example, with
                        // courseType 0 a type 2 event passes the filter but triggers nothing.
                        // getData then overwrites courseType with the value passed here.
                        if (event.type == 2 && courseType == 1) {
                            getData(courseId, 1);
                        } else if (event.type == 1) {
                            getData(courseId, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Subscribing again replaces the stream that ended with the error, so
                        // later payment events are still received.
                        subscribePaySuccessEvent();
                    }
                }));
    }

    private void subscribeRefreshEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent event) throws Exception {
                        // Only the LOGIN_SUCCESS code is kept; every other BaseEvent on the bus is
                        // ignored.
                        return event.getCode() == EventCode.LOGIN_SUCCESS;
                    }
                })
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        handleRefresh((BaseEvent) o);
                    }

                    void handleRefresh(BaseEvent event) {
                        // Reloads with the stored id and type, so the same course is fetched again
                        // after login.
                        getData(courseId, courseType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscribeRefreshEvent();
                    }
                })
        );
    }

}
