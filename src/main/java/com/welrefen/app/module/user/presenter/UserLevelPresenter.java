/*
 * Fetches the user's level summary in a single request and passes the unwrapped bean to the view
 * after showing progress; there is no paging or other state.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.model.bean.user.UserLevelIndexBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.user.contract.UserLevelContract;

import javax.inject.Inject;

public class UserLevelPresenter extends RxPresenter<UserLevelContract.View> implements UserLevelContract.Presenter{

    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public UserLevelPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void loadData() {
        mView.showProgress();
        // handleCommonResult strips the response wrapper, so onNext receives the level bean
        // itself. Repeated calls each send a new request, and every subscription is tracked
        // through addSubscribe.
        addSubscribe(javaRetrofitHelper.getUserLevelIndex()
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.<UserLevelIndexBean>handleCommonResult())
        .subscribeWith(new CommonSubscriber<UserLevelIndexBean>(mView) {
            @Override
            public void onNext(UserLevelIndexBean userLevelIndexBean) {
                showLevelInfo(userLevelIndexBean);
            }

            public void showLevelInfo(UserLevelIndexBean userLevelIndexBean) {
                mView.setData(userLevelIndexBean);
            }
        }));
    }

}
