/*
 * Serves the user's home screen: it loads the profile for the id saved under "user_id" in
 * preferences, checks whether a mobile-bind prompt is needed, and requests location permissions.
 * Each call runs independently and sends its result straight to the view. The constructor also
 * listens on the event bus for one kind of note event and subscribes again after errors.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.api.model.ApiUserInfo;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.model.user.UserInfoModel;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.user.contract.UserIndexContract;
import com.welrefen.core.util.SpUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class UserIndexPresenter extends RxPresenter<UserIndexContract.View> implements UserIndexContract.Presenter {

    /**
     * Shared by every request; set once by injection.
     */
    private RetrofitHelper retrofitHelper;

    @Inject
    public UserIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        // The bus listener is attached once per instance, for the presenter's whole life.
        observeNoteActionEvents();
    }

    @Override
    public void loadUserInfo() {
        // If no id is saved, the default is null and ApiUserInfo is built with null.
        addSubscribe(retrofitHelper.getUserInfo(new ApiUserInfo(SpUtil.getInstance().getString("user_id", null)))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<UserInfoModel>handleCommonResult())
                .subscribeWith(new CommonSubscriber<UserInfoModel>(mView) {
                    @Override
                    public void onNext(UserInfoModel userInfoModel) {
                        showUserInfo(userInfoModel);
                    }

                    public void showUserInfo(UserInfoModel userInfoModel) {
                        mView.setUserInfo(userInfoModel);
                    }
                }));
    }

    @Override
    public void checkMobileBind() {
        addSubscribe(retrofitHelper.checkMobileBind()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<UserInfoModel>handleCommonResult())
                .subscribeWith(new CommonSubscriber<UserInfoModel>(mView) {
                    @Override
                    public void onNext(UserInfoModel model) {
                        showMobileBindIfNeeded(model);
                    }

                    public void showMobileBindIfNeeded(UserInfoModel model) {
                        // Only toastNeed equal to 1 shows the prompt; any other value does
                        // nothing.
                        if (model.toastNeed == 1) {
                            mView.showMobileBind();
                        }
                    }

                    // This override does not call super, so CommonSubscriber's own error handling
                    // is skipped and a failed check produces no output.
                    @Override
                    public void onError(Throwable e) {
                        //无需提示失败
                    }
                }));
    }

    @Override
    public void checkLocationPermission(RxPermissions permission, final int requestCode) {
        // RxPermissions emits one Boolean that is true only when both location permissions are
        // granted.
        addSubscribe(permission.request("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean hasPermission) throws Exception {
                        onPermissionResult(hasPermission);
                    }

                    public void onPermissionResult(Boolean hasPermission) {
                        // requestCode is passed back unchanged so the view can tell which action
                        // asked for the permission.
                        mView.grantedLocationPermission(hasPermission, requestCode);
                    }
                }));
    }

    private void observeNoteActionEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(RxNoteEvent.class)
                .compose(RxUtil.<RxNoteEvent>rxSchedulerHelper())
                .filter(new Predicate<RxNoteEvent>() {
                    @Override
                    public boolean test(@NonNull RxNoteEvent rxNoteEvent) throws Exception {
                        // Only eventType 1 with actionType exactly 2 passes the filter.
                        return rxNoteEvent.eventType == 1 && rxNoteEvent.actionType == 2;
                    }
                })
                .subscribeWith(new CommonSubscriber<RxNoteEvent>(mView) {
                    @Override
                    public void onNext(RxNoteEvent rxNoteEvent) {
                        handleNoteAction(rxNoteEvent);
                    }

                    public void handleNoteAction(RxNoteEvent rxNoteEvent) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error ends the bus stream, so the method subscribes again to keep
                        // receiving events.
                        observeNoteActionEvents();
                    }
                }));
    }

}
