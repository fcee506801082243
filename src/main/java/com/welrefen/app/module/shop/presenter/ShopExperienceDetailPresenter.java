/*
 * Fetches one shop experience by activity id for display and places an order for it, reporting
 * each success to the view. loadData shows progress, unwraps the response to a
 * ShopExperienceDetailBean and passes it to setData. createOrder sends the id and quantity and
 * calls createOrderSuccess once the request succeeds. Both register their subscriptions through
 * addSubscribe, and errors are left to the CommonSubscriber built around mView.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.bean.shop.experience.ShopExperienceDetailBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.shop.contract.ShopExperienceDetailContract;

import javax.inject.Inject;

public class ShopExperienceDetailPresenter extends RxPresenter<ShopExperienceDetailContract.View>
        implements ShopExperienceDetailContract.Presenter {

    /**
     * The only field; each call builds a new subscription from it.
     */
    private JavaRetrofitHelper retrofitHelper;

    @Inject
    public ShopExperienceDetailPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void loadData(String activityId) {
        mView.showProgress();
        addSubscribe(retrofitHelper.getShopExperienceInfo(activityId)
                .compose(RxUtil.<BaseResponse<ShopExperienceDetailBean>>rxSchedulerHelper())
                .compose(RxUtil.<ShopExperienceDetailBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<ShopExperienceDetailBean>(mView) {
                    @Override
                    public void onNext(ShopExperienceDetailBean shopExperienceDetailBean) {
                        showExperienceDetail(shopExperienceDetailBean);
                    }

                    private void showExperienceDetail(ShopExperienceDetailBean shopExperienceDetailBean) {
                        mView.setData(shopExperienceDetailBean);
                    }
                }));
    }

    /**
     * Unlike loadData, this does not call showProgress first. num is passed through unchanged,
     * with no range check here.
     */
    @Override
    public void createOrder(String id, int num) {
        addSubscribe(retrofitHelper.createShopExperienceOrder(id, num)
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleOrderResult(baseResponse);
                    }

                    private void handleOrderResult(BaseResponse baseResponse) {
                        mView.createOrderSuccess();
                    }
                }));
    }

}
