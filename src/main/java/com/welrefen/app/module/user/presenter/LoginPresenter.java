/*
 * Runs the login screen's network calls and passes their results to the view. Each public method
 * shows progress, sends one request through RetrofitHelper, applies the shared scheduler and
 * result-unwrapping transformers, and registers the subscription with addSubscribe. The three
 * login routes hand a UserInfoModel to setUserInfo, tagged with a LoginType for the route used.
 * The three profile updates call updateSuccess, passing true only for period info. getMobileCode
 * chains two requests: it fetches a key, stores it in the request object, and then asks for the
 * code. The constructor also listens on the event bus for LOGIN_SUCCESS and subscribes again if
 * that stream fails.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.api.model.ApiLogin;
import com.welrefen.app.api.model.ApiRegister;
import com.welrefen.app.api.model.ApiStateInfo;
import com.welrefen.app.api.model.ApiUserInfo;
import com.welrefen.app.model.annotation.LoginType;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonHttpResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.model.user.SmsKeyModel;
import com.welrefen.app.model.user.UserInfoModel;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.user.contract.LoginContract;
import com.welrefen.core.base.BaseEvent;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

/**
 * 登录页业务逻辑实现类
 */

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public LoginPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;

        // The bus listener starts with construction, so a LOGIN_SUCCESS posted anywhere afterwards
        // reaches this presenter's view through loginSuccess.
        subscribeLoginEvent();
    }

    @Override
    public void login(ApiLogin apiLogin) {
        mView.showProgress();

        // The first transformer works on the raw CommonHttpResponse. handleCommonResult then
        // unwraps it to UserInfoModel, which is the type the subscriber receives. addSubscribe
        // keeps the returned Disposable with the presenter.
        addSubscribe(retrofitHelper.loginAction(apiLogin)
                .compose(RxUtil.<CommonHttpResponse<UserInfoModel>>rxSchedulerHelper())
                .compose(RxUtil.<UserInfoModel>handleCommonResult())
                .subscribeWith(new CommonSubscriber<UserInfoModel>(mView) {
                    @Override
                    public void onNext(UserInfoModel userInfoModel) {
                        handleLoginResult(userInfoModel);
                    }

                    public void handleLoginResult(UserInfoModel userInfoModel) {
                        // MOBILE_PASSWORD tells the view that this user came from the
                        // mobile-and-password route.
                        mView.setUserInfo(userInfoModel, LoginType.MOBILE_PASSWORD);
                    }
                }));
    }

    @Override
    public void authLogin(ApiLogin apiLogin) {
        mView.showProgress();

        // Same chain as login, but on the OAuth endpoint; the result is tagged as a third-party
        // login.
        addSubscribe(retrofitHelper.oauthLogin(apiLogin)
                .compose(RxUtil.<CommonHttpResponse<UserInfoModel>>rxSchedulerHelper())
                .compose(RxUtil.<UserInfoModel>handleCommonResult())
                .subscribeWith(new CommonSubscriber<UserInfoModel>(mView) {
                    @Override
                    public void onNext(UserInfoModel userInfoModel) {
                        handleAuthLoginResult(userInfoModel);
                    }

                    public void handleAuthLoginResult(UserInfoModel userInfoModel) {
                        // AUTH marks the result as coming from oauthLogin, so the view can tell it
                        // apart from the mobile routes.
                        mView.setUserInfo(userInfoModel, LoginType.AUTH);
                    }
                }));
    }

    @Override
    public void updateBabyInfo(ApiUserInfo apiUserInfo) {
        mView.showProgress();

        // handleBaseResult keeps the type as BaseResponse, so onNext receives the response object
        // itself and not unwrapped data.
        addSubscribe(retrofitHelper.updateUserInfo(apiUserInfo)
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .compose(RxUtil.<BaseResponse>handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleBabyInfoUpdated(baseResponse);
                    }

                    public void handleBabyInfoUpdated(BaseResponse baseResponse) {
                        // Passes false, like updatePregnancyInfo; only updatePeriodInfo passes
                        // true.
                        mView.updateSuccess(false);
                    }
                }));
    }

    @Override
    public void updatePregnancyInfo(ApiStateInfo apiStateInfo) {
        mView.showProgress();

        addSubscribe(retrofitHelper.updatePregnancyInfo(apiStateInfo)
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .compose(RxUtil.<BaseResponse>handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handlePregnancyInfoUpdated(baseResponse);
                    }

                    public void handlePregnancyInfoUpdated(BaseResponse baseResponse) {
                        mView.updateSuccess(false);
                    }
                }));
    }

    @Override
    public void updatePeriodInfo(ApiStateInfo apiStateInfo) {
        mView.showProgress();

        addSubscribe(retrofitHelper.updatePeriodInfo(apiStateInfo)
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .compose(RxUtil.<BaseResponse>handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handlePeriodInfoUpdated(baseResponse);
                    }

                    public void handlePeriodInfoUpdated(BaseResponse baseResponse) {
                        // This is the only update callback that passes true to updateSuccess.
                        mView.updateSuccess(true);
                    }
                }));
    }

    @Override
    public void getMobileCode(final ApiRegister apiRegister) {
        mView.showProgress();

        // handleCommonResult unwraps the key response into SmsKeyModel before flatMap. The
        // scheduler transformer is composed only after the second request has been chained, so it
        // applies to the combined stream.
        addSubscribe(retrofitHelper.getLoginMobileKey(apiRegister)
                .compose(RxUtil.<SmsKeyModel>handleCommonResult())
                .flatMap(new Function<SmsKeyModel, Flowable<BaseResponse>>() {
                    @Override
                    public Flowable<BaseResponse> apply(SmsKeyModel smsKeyModel) throws Exception {
                        return handleSmsKey(smsKeyModel);
                    }

                    public Flowable<BaseResponse> handleSmsKey(SmsKeyModel smsKeyModel) {
                        // Writes the key into the same apiRegister that is sent next and read
                        // again in onNext. The request object carries the key between the two
                        // calls and out to the view.
                        apiRegister.setKey(smsKeyModel.key);
                        return retrofitHelper.sendLoginMobileCode(apiRegister);
                    }
                })
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .compose(RxUtil.<BaseResponse>handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleMobileCodeSent(baseResponse);
                    }

                    public void handleMobileCodeSent(BaseResponse baseResponse) {
                        // Reads the key that the flatMap step stored. onNext only runs after the
                        // send request succeeds, so the key is always set by this point.
                        mView.sendCodeSuccess(apiRegister.getKey());
                    }
                }));
    }

    @Override
    public void codeLogin(ApiLogin apiLogin) {
        mView.showProgress();

        addSubscribe(retrofitHelper.mobileCodeLogin(apiLogin)
                .compose(RxUtil.<CommonHttpResponse<UserInfoModel>>rxSchedulerHelper())
                .compose(RxUtil.<UserInfoModel>handleCommonResult())
                .subscribeWith(new CommonSubscriber<UserInfoModel>(mView) {
                    @Override
                    public void onNext(UserInfoModel userInfoModel) {
                        handleCodeLoginResult(userInfoModel);
                    }

                    public void handleCodeLoginResult(UserInfoModel userInfoModel) {
                        // MOBILE_CODE marks a login made with an SMS code, the third route that
                        // feeds setUserInfo.
                        mView.setUserInfo(userInfoModel, LoginType.MOBILE_CODE);
                    }
                }));
    }

    // 监听登录事件
    private void subscribeLoginEvent() {
        // Receives every BaseEvent posted to the default bus; the filter below keeps only one
        // code.
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                        return isLoginEvent(baseEvent);
                    }

                    public boolean isLoginEvent(@NonNull BaseEvent baseEvent) {
                        // Only LOGIN_SUCCESS passes; events with any other code are dropped before
                        // reaching the view.
                        return baseEvent.getCode() == EventCode.LOGIN_SUCCESS;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        handleLoginSuccess(baseEvent);
                    }

                    public void handleLoginSuccess(BaseEvent baseEvent) {
                        mView.loginSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        // An error ends an Rx stream, so this subscribes again to keep listening;
                        // each retry adds a new subscription through addSubscribe.
                        subscribeLoginEvent();
                    }
                }));
    }
}
