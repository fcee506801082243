/*
 * Loads a subject's thumb index by id and lets the user collect a subject, reporting each outcome
 * to the view. Both methods show progress first, run their request through the scheduler
 * transformer and register the Disposable with addSubscribe. They share no state beyond the
 * injected helper, so they may be called in any order.
 */
package com.welrefen.app.module.home.subject.presenter;

import com.welrefen.app.model.bean.home.subject.SubjectThumbIndexBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.home.subject.contract.SubjectThumbContract;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class SubjectThumbPresenter extends RxPresenter<SubjectThumbContract.View> implements SubjectThumbContract.Presenter {

    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public SubjectThumbPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void getSubjectIndex(String id) {
        mView.showProgress();
        // Despite the method's name, this calls getSubjectThumbIndex and delivers a
        // SubjectThumbIndexBean to setSubjectData.
        Disposable disposable =  javaRetrofitHelper.getSubjectThumbIndex(id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<SubjectThumbIndexBean>(mView) {
                    @Override
                    public void onNext(@NonNull SubjectThumbIndexBean subjectThumbIndexBean) {
                        showSubjectIndex(subjectThumbIndexBean);
                    }

                    private void showSubjectIndex(SubjectThumbIndexBean subjectThumbIndexBean) {
                        mView.setSubjectData(subjectThumbIndexBean);
                    }
                });

        addSubscribe(disposable);
    }

    @Override
    public void collectSubject(String id) {
        mView.showProgress();

        // Uses handleBaseResult instead of handleCommonResult, so onNext receives the whole
        // BaseResponse; its contents are ignored, and the view only learns that collecting
        // succeeded.
        Disposable disposable = javaRetrofitHelper.collectSubject(id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(@NonNull BaseResponse baseResponse) {
                        onCollected(baseResponse);
                    }

                    private void onCollected(BaseResponse baseResponse) {
                        mView.collectSuccess();
                    }
                });

        addSubscribe(disposable);
    }

}
