/*
 * Links the weather screen with its presenter. getWeather takes a city and a second string, and
 * the result comes back through setData.
 */
package com.welrefen.app.module.home.weather.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.home.weather.WeatherIndexBean;

public interface WeatherIndexContract {
    interface View extends BaseView {
        void setData(WeatherIndexBean data);
    }

    interface Presenter extends BasePresenter<WeatherIndexContract.View> {
        void getWeather(String city, String date);
    }
}
