/*
 * Supports the user home screen: loads the stored user's info, requests the location permissions
 * and listens on RxBus for LOGIN_SUCCESS events. The bus subscription starts in the constructor
 * and renews itself after errors, and the info and permission results go straight to view
 * callbacks. All streams are registered through addSubscribe.
 */
package com.welrefen.app.module.shop.presenter;

import com.baidu.mapapi.model.LatLng;
import com.welrefen.app.api.model.ApiUserInfo;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.model.user.UserInfoModel;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.shop.contract.ShopUserIndexContract;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.util.SpUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class ShopUserIndexPresenter extends RxPresenter<ShopUserIndexContract.View>
    implements ShopUserIndexContract.Presenter {
  private RetrofitHelper retrofitHelper;

  @Inject
  public ShopUserIndexPresenter(RetrofitHelper retrofitHelper) {
    this.retrofitHelper = retrofitHelper;
    // Subscribing here means login events posted any time after injection are caught, before any
    // view method is called.
    subscribeToBusEvents();
  }

  @Override public void loadUserInfo() {
    // Read at call time, so a user id saved after login is picked up; if no user_id is stored,
    // null is passed into ApiUserInfo unchanged.
    String userId = SpUtil.getInstance().getString("user_id", null);

    addSubscribe(
        retrofitHelper.getUserInfo(new ApiUserInfo(userId))
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleCommonResult())
            .subscribeWith(new CommonSubscriber(mView) {
              @Override public void onNext(Object o) {
                handleResult((UserInfoModel) o);
              }

              public void handleResult(UserInfoModel model) {
                mView.setUserInfo(model);
              }
            })
    );
  }

  private void subscribeToBusEvents() {
    addSubscribe(
        RxBus.getDefault().toFlowable(BaseEvent.class)
            .compose(RxUtil.rxSchedulerHelper())
            .filter(new Predicate<BaseEvent>() {
              @Override public boolean test(@NonNull BaseEvent event) throws Exception {
                // Only LOGIN_SUCCESS events reach the subscriber; every other code is dropped.
                return event.getCode() == EventCode.LOGIN_SUCCESS;
              }
            })
            .subscribeWith(new CommonSubscriber(mView) {

                             @Override public void onNext(Object o) {
                               handleResult((BaseEvent) o);
                             }

                             public void handleResult(BaseEvent event) {

                             }

                             @Override public void onError(Throwable t) {
                               super.onError(t);
                               // An error ends the Flowable, so the method subscribes again after
                               // super.onError; without it the presenter would stop hearing login
                               // events.
                               subscribeToBusEvents();
                             }
                           }
            )
    );
  }

  /**
   * Asks for fine and coarse location together; RxPermissions' request emits one Boolean that is
   * true only when every requested permission is granted. The location argument passes through to
   * the view untouched, so the caller gets the coordinates back with the decision.
   */
  @Override public void checkLocationPermission(final RxPermissions rxPermissions, final LatLng location) {
    addSubscribe(
            rxPermissions.request(android.Manifest.permission.ACCESS_FINE_LOCATION
                    , android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new Consumer<Object>() {
                      @Override
                      public void accept(Object o) throws Exception {
                        handleResult((Boolean) o);
                      }

                      public void handleResult(Boolean granted) {
                        mView.grantedLocationPermission(granted, location);
                      }
                    }));
  }
}
