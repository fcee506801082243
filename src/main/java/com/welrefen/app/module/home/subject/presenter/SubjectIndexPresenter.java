/*
 * Fetches the subject index data in one request and hands it to the view. getSubjectIndex shows
 * the progress indicator first and runs the request through the scheduler and result transformers.
 * It then passes the resulting SubjectIndexBean to setSubjectData, and the request's Disposable
 * goes to addSubscribe.
 */
package com.welrefen.app.module.home.subject.presenter;

import com.welrefen.app.model.bean.home.subject.SubjectIndexBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.home.subject.contract.SubjectIndexContract;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class SubjectIndexPresenter extends RxPresenter<SubjectIndexContract.View> implements SubjectIndexContract.Presenter {

    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public SubjectIndexPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void getSubjectIndex() {
        mView.showProgress();

        // Takes no arguments and keeps no state, so every call repeats the same request.
        Disposable disposable =  javaRetrofitHelper.getSubjectIndex()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<SubjectIndexBean>(mView) {
                    @Override
                    public void onNext(@NonNull SubjectIndexBean subjectIndexBean) {
                        showSubjectIndex(subjectIndexBean);
                    }

                    private void showSubjectIndex(SubjectIndexBean subjectIndexBean) {
                        mView.setSubjectData(subjectIndexBean);
                    }
                });

        addSubscribe(disposable);
    }
}
