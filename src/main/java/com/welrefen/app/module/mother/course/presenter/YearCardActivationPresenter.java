/*
 * Sends a year card activation code to the server and, when the result comes back successfully,
 * tells the view that activation succeeded.
 */
package com.welrefen.app.module.mother.course.presenter;

import com.welrefen.app.model.bean.mother.YearCardOrderBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.mother.course.contract.YearCardActivationContract;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;

import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

/**
 * 激活 年卡P层
 */

public class YearCardActivationPresenter extends RxPresenter<YearCardActivationContract.View>
        implements YearCardActivationContract.Presenter {

    private JavaRetrofitHelper retrofitHelper;

    /**
     * Unlike the other presenters here, the constructor starts no bus listeners; the only request
     * begins from activationCode.
     */
    @Inject
    public YearCardActivationPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void activationCode(String code) {
        mView.showProgress();

        addSubscribe(retrofitHelper.activationYearCardCode(code)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.<YearCardOrderBean>handleCommonResult())
                        .subscribeWith(new CommonSubscriber<YearCardOrderBean>(mView) {
                            @Override
                            public void onNext(@NonNull YearCardOrderBean bean) {
                                onActivated(bean);
                            }

                            private void onActivated(YearCardOrderBean bean) {
                                // The view is told of success through activationSuccess, which
                                // takes no data from the YearCardOrderBean reply.
                                mView.activationSuccess();
                            }
                        })
        );
    }
}
