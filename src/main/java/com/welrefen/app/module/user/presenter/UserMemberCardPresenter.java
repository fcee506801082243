/*
 * Loads and saves member card details through RetrofitHelper. loadMemberInfo shows progress,
 * fetches the card and passes the unwrapped bean to the view. saveMemberInfo sends the caller's
 * bean and, once the base response is accepted, tells the view the save succeeded. The two calls
 * share no state, so they can be made in any order.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.model.bean.shop.ShopMemberCardBean;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.user.contract.UserMemberCardContract;

import javax.inject.Inject;

public class UserMemberCardPresenter extends RxPresenter<UserMemberCardContract.View> implements UserMemberCardContract.Presenter{

    private RetrofitHelper retrofitHelper;

    @Inject
    public UserMemberCardPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void loadMemberInfo() {
        mView.showProgress();
        // handleCommonResult unwraps the response so the view receives the card bean itself.
        addSubscribe(retrofitHelper.getMemberCardInfo()
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.<ShopMemberCardBean>handleCommonResult())
        .subscribeWith(new CommonSubscriber<ShopMemberCardBean>(mView) {
            @Override
            public void onNext(ShopMemberCardBean shopMemberCardBean) {
                showMemberCard(shopMemberCardBean);
            }

            public void showMemberCard(ShopMemberCardBean shopMemberCardBean) {
                mView.setMemberInfo(shopMemberCardBean);
            }
        }));
    }

    @Override
    public void saveMemberInfo(ShopMemberCardBean shopMemberCardBean) {
        mView.showProgress();
        // The reply is checked with handleBaseResult and its body is ignored; only success matters
        // to the view.
        addSubscribe(retrofitHelper.saveMemberCardInfo(shopMemberCardBean)
        .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
        .compose(RxUtil.<BaseResponse>handleBaseResult())
        .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                onSaveMemberCard(baseResponse);
            }

            public void onSaveMemberCard(BaseResponse baseResponse) {
                //保存成功
                mView.saveSuccess();
            }
        }));
    }

}
