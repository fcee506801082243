/*
 * Runs the tabbed home index screen: it loads the index data, the weather, the red-point total,
 * the message count and the coupon, and forwards bus events about layout, voice state, tab
 * selection, weather and message pushes to the view. Every request is composed with the shared
 * scheduler and result handling, and the item that arrives is cast to its bean and passed to a
 * single view method. Several requests handle errors themselves and give the view a neutral value
 * (zero, null or fixed weather), so the view always gets a result. Five bus listeners start in the
 * constructor, and each one subscribes again after an error.
 */
package com.welrefen.app.module.home.presenter;

import android.Manifest;
import android.text.TextUtils;

import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.model.ApiStateIndex;
import com.welrefen.app.model.annotation.IntegralEventCode;
import com.welrefen.app.model.bean.home.HomeIndexBean;
import com.welrefen.app.model.bean.home.HomeNurtureTabloidPointBean;
import com.welrefen.app.model.bean.home.weather.WeatherIndexBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.HomeTabEvent;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.ApiWeatherIndex;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.home.contract.HomeIndexFragmentContract;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.base.BaseEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class HomeIndexFragmentPresenter extends RxPresenter<HomeIndexFragmentContract.View> implements HomeIndexFragmentContract.Presenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public HomeIndexFragmentPresenter(RetrofitHelper retrofitHelper){
        this.retrofitHelper = retrofitHelper;
        subscribeUIEvents();
        // Listener order does not matter; each one filters its own event type or code on its own.
        subscribeVoiceStateEvents();
        subscribeHomeTabEvents();
        subscribeWeatherInfoEvents();
        subscribeMessagePushEvents();
    }

    @Override
    public void getHomeStateIndex(final ApiStateIndex api, final String showType) {
        mView.showProgress();
        addSubscribe(retrofitHelper.getHomeIndex(api)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {


                    @Override
                    public void onNext(Object o) {
                        handleHomeIndex((HomeIndexBean)o);
                    }

                    public void handleHomeIndex(HomeIndexBean data){
                        // As in the fragment presenter, time and status are copied from the
                        // request into the response before the view sees it.
                        data.time = api.getEndTime();
                        data.status = api.getState();
                        ((HomeIndexFragmentContract.View)mView).setStateIndex(data);
                    }
                }));
    }

    @Override
    public void addBannerIntegralEvent() {
        ApiManager.getInstance().integralEvent(IntegralEventCode.BANNER_HOME);
    }

    private void subscribeUIEvents(){
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
        .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
        .filter(new Predicate<BaseEvent>() {
            @Override
            public boolean test(@NonNull BaseEvent baseEvent) {
                // Only the two layout codes pass, and the view gets a boolean: true for expanded,
                // false for collapsed.
                return baseEvent.getCode() == EventCode.HOME_INDEX_COLLAPSED || baseEvent.getCode() == EventCode.HOME_INDEX_EXPANDED;
            }
        }).subscribeWith(new CommonSubscriber(mView) {
            @Override
            public void onNext(Object o) {
                handleUIEvent((BaseEvent)o);
            }

            public void handleUIEvent(BaseEvent event){
                ((HomeIndexFragmentContract.View)mView).onUIEvent(event.getCode() == EventCode.HOME_INDEX_EXPANDED);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // A Flowable that has errored emits nothing more, so subscribing again keeps the
                // layout events flowing after a failure.
                subscribeUIEvents();
            }
        }));
    }

    private void subscribeVoiceStateEvents(){
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
        .compose(RxUtil.rxSchedulerHelper())
        .filter(new Predicate<BaseEvent>() {
            @Override
            public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                return baseEvent.getCode() == EventCode.UPDATE_GESTATION_GUIDE_VOICE;
            }
        }).subscribeWith(new CommonSubscriber(mView){

            @Override
            public void onNext(Object o) {
                handleVoiceStateEvent((BaseEvent)o);
            }

            public void handleVoiceStateEvent(BaseEvent event){
                ((HomeIndexFragmentContract.View)mView).refreshVoiceState();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                subscribeVoiceStateEvents();
            }
        }));
    }

    @Override
    public void getWeatherInfo(String cityName) {
        // The view gets weather either way: on success the parsed bean, on failure the fixed bean
        // built below.
        addSubscribe(retrofitHelper.getWeather(new ApiWeatherIndex(cityName))
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleCommonResult())
        .subscribeWith(new CommonSubscriber(mView){

            @Override
            public void onNext(Object o) {
                handleWeather((WeatherIndexBean)o);
            }

            public void handleWeather(WeatherIndexBean weatherInfo){
                ((HomeIndexFragmentContract.View)mView).setWeatherInfo(weatherInfo);
            }

            @Override
            public void onError(Throwable t) {
                // Show default weather when the request fails
                WeatherIndexBean weatherInfo = new WeatherIndexBean();
                // These values are set locally and are not looked up. onError does not call super,
                // so no error is shown for a weather failure.
                weatherInfo.temp = "30";
                weatherInfo.weather = "雨";
                weatherInfo.city = "北京";
                weatherInfo.weather_img = "301";
                ((HomeIndexFragmentContract.View)mView).setWeatherInfo(weatherInfo);
            }
        }));
    }

    @Override
    public void checkLocationPermission(RxPermissions rxPermissions, final int requestCode) {
        // With several permissions, RxPermissions emits a single boolean that is true only when
        // all of them are granted, so one denial gives false.
        addSubscribe(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        .subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handlePermission((Boolean)o);
            }

            public void handlePermission(Boolean granted){
                ((HomeIndexFragmentContract.View)mView).grantedLocationPermission(granted, requestCode);
            }
        }));
    }

    private void subscribeHomeTabEvents(){
        addSubscribe(RxBus.getDefault().toFlowable(HomeTabEvent.class)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribeWith(new CommonSubscriber(mView){

            @Override
            public void onNext(Object o) {
                handleHomeTabEvent((HomeTabEvent)o);
            }

            public void handleHomeTabEvent(HomeTabEvent event){
                ((HomeIndexFragmentContract.View)mView).selectTabByType(event.type);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                subscribeHomeTabEvents();
            }
        }));
    }

    private  void subscribeWeatherInfoEvents(){
        addSubscribe(RxBus.getDefault().toFlowable(WeatherIndexBean.class)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribeWith(new CommonSubscriber(mView){

            @Override
            public void onNext(Object o) {
                handleWeatherInfo((WeatherIndexBean)o);
            }

            public void handleWeatherInfo(WeatherIndexBean weatherInfo){
                // A null item is skipped; a non-null one is flagged fromDetail so the view can
                // tell bus weather apart from the weather it fetched itself.
                if(weatherInfo != null){
                    weatherInfo.fromDetail = true;
                    ((HomeIndexFragmentContract.View)mView).setWeatherInfo(weatherInfo);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                subscribeWeatherInfoEvents();
            }
        }));
    }

    @Override
    public void getHomeStateIndexPoint() {
        addSubscribe(retrofitHelper.getHomeIndexPoint().compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleCommonResult())
        .subscribeWith(new CommonSubscriber(mView){


            @Override
            public void onNext(Object o) {
                handleHomeIndexPoint((HomeNurtureTabloidPointBean)o);
            }

            public void handleHomeIndexPoint(HomeNurtureTabloidPointBean data){
                ((HomeIndexFragmentContract.View) mView).setRedPoint(data.totalNumber);
            }

            @Override
            public void onError(Throwable t) {
                ((HomeIndexFragmentContract.View) mView).setRedPoint(0);
            }
        }));
    }

    @Override
    public void getHomeIndexMessageCount() {
        addSubscribe(retrofitHelper.getHomeMessageCount()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView){

            @Override
            public void onNext(Object o) {
                handleMessageCount((HomeNurtureTabloidPointBean)o);
            }

            public void handleMessageCount(HomeNurtureTabloidPointBean data){
                ((HomeIndexFragmentContract.View) mView).setMessageCount(data.totalNumber);
            }

            @Override
            public void onError(Throwable t) {
                ((HomeIndexFragmentContract.View) mView).setMessageCount(0);
            }
        }));
    }

    @Override
    public void getHomeIndexCoupon() {
        addSubscribe(retrofitHelper.getHomeIndexCoupon().compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleCommonResult()).subscribeWith(new CommonSubscriber(mView){

            @Override
            public void onNext(Object o) {
                handleHomeIndexCoupon((HomeIndexBean)o);
            }

            public void handleHomeIndexCoupon(HomeIndexBean data){
                ((HomeIndexFragmentContract.View) mView).setHomeIndexCoupon(data != null && data.customer_coupon != null && !TextUtils.isEmpty(data.customer_coupon.couponId) ? data.customer_coupon : null);
            }

            @Override
            public void onError(Throwable t) {
                ((HomeIndexFragmentContract.View) mView).setHomeIndexCoupon(null);
            }
        }));
    }

    private void subscribeMessagePushEvents(){
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent baseEvent) {
                        // A new chat message and a new coupon both lead to the same call,
                        // onMessagePush, with no data from the event.
                        return baseEvent.getCode() == EventCode.HOME_INDEX_NEW_IM_CHAT || baseEvent.getCode() == EventCode.HOME_INDEX_NEW_COUPON;
                    }
                }).subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        handleMessagePushEvent((BaseEvent)o);
                    }

                    public void handleMessagePushEvent(BaseEvent event){
                        ((HomeIndexFragmentContract.View)mView).onMessagePush();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Subscribing again after an error keeps push updates coming; each retry
                        // adds another subscription through addSubscribe.
                        subscribeMessagePushEvents();
                    }
                }));
    }
}
