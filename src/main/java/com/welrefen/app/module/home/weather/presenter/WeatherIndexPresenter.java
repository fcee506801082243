/*
 * Fetches weather for a city and an area and hands the bean to the view. getWeather first shows
 * progress. It then wraps both strings in an ApiWeatherIndex request, applies the scheduler
 * transformer, and unwraps the common result into a WeatherIndexBean. The subscription is
 * registered with addSubscribe from RxPresenter so it shares the presenter's subscription set.
 */
package com.welrefen.app.module.home.weather.presenter;

import com.welrefen.app.model.bean.home.weather.WeatherIndexBean;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.ApiWeatherIndex;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.home.weather.contract.WeatherIndexContract;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;

import javax.inject.Inject;

public class WeatherIndexPresenter extends RxPresenter<WeatherIndexContract.View> implements WeatherIndexContract.Presenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public WeatherIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getWeather(String city, String area) {
        // mView is used at once, so the view must be attached before getWeather runs; progress is
        // not hidden anywhere in this method.
        mView.showProgress();
        addSubscribe(
                retrofitHelper.
                        getWeather(new ApiWeatherIndex(city, area))
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.<WeatherIndexBean>handleCommonResult())
                        .subscribeWith(new CommonSubscriber<WeatherIndexBean>(mView) {
                            @Override
                            public void onNext(WeatherIndexBean weatherIndexBean) {
                                setWeatherData(weatherIndexBean);
                            }

                            public void setWeatherData(WeatherIndexBean data) {
                                // The bean goes to the view unchanged, with no null check of its
                                // own, unlike the city handler, which maps a null payload to a
                                // null list.
                                mView.setData(data);
                            }
                        })
        );
    }


}
