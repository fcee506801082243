/*
 * Loads the user's list of shop advisers and hands it to the view. The request is registered
 * through addSubscribe, so it is tied to the presenter's subscription handling.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.shop.ShopStoreAdviserItemBean;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.user.contract.UseShopAdviserContract;

import javax.inject.Inject;

public class UserShopAdviserPresenter extends RxPresenter<UseShopAdviserContract.View> implements UseShopAdviserContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public UserShopAdviserPresenter(RetrofitHelper retrofitHelper) {
        super();
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void loadData(boolean showProgress) {
        // The progress indicator appears only when showProgress is true. Otherwise the list loads
        // without it.
        if (showProgress) mView.showProgress();
        addSubscribe(retrofitHelper.getUserAdviserList()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<ShopStoreAdviserItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        showAdviserList((CommonListItem<ShopStoreAdviserItemBean>) o);
                    }

                    private void showAdviserList(CommonListItem<ShopStoreAdviserItemBean> o) {
                        // A null payload reaches the view as a null list rather than an empty one,
                        // so setData must accept null.
                        mView.setData((o == null) ? null : o.list);
                    }

                })
        );
    }
}
