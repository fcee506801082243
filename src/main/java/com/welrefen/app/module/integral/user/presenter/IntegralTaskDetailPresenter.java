/*
 * Loads the status of one integral event and turns it into an open or closed flag for the view.
 * The request from JavaRetrofitHelper goes through the shared scheduler and common-result
 * transformers, and its subscriber is registered with addSubscribe. The status value is then
 * compared with 1 and the result is passed to setData.
 */
package com.welrefen.app.module.integral.user.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.integral.user.contract.IntegralTaskDetailContract;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;

import javax.inject.Inject;

public class IntegralTaskDetailPresenter extends RxPresenter<IntegralTaskDetailContract.View>
        implements IntegralTaskDetailContract.Presenter {
    private JavaRetrofitHelper retrofitHelper;

    @Inject
    public IntegralTaskDetailPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData(int eventId) {
        addSubscribe(retrofitHelper.getIntegralEventStatus(eventId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object object) {
                        // The payload must be a non-null Integer, or this cast fails.
                        showEventStatus((Integer) object);
                    }

                    public void showEventStatus(Integer statue) {
                        // Only status 1 means open; 0, 2 or any other value gives setData(false).
                        mView.setData(statue == 1);
                    }
                }));
    }
}
