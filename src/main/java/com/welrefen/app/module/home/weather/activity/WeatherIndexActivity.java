/*
 * Shows the weather and the daily indices for one city, opened through start with a city name and
 * city id as intent extras. initData reads those extras and asks the presenter for weather, and
 * the presenter answers through showProgress, setData or showError. The hasContent flag is shared
 * by these callbacks: until the first successful setData, a state overlay shows loading, error or
 * retry, and after that failures only raise a toast. The retry and error buttons, and a city
 * picked in the city list, all request again with whatever cityName and cityId currently hold.
 * Each accepted result is also posted on RxBus.
 */
package com.welrefen.app.module.home.weather.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.constant.RequestCodes;
import com.welrefen.app.model.bean.home.weather.WeatherIndexBean;
import com.welrefen.app.model.bean.home.weather.WeatherIndexItemBean;
import com.welrefen.app.module.home.weather.contract.WeatherIndexContract;
import com.welrefen.app.module.home.weather.presenter.WeatherIndexPresenter;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.view.state.LoadingAndRetryManager;
import com.welrefen.app.view.state.OnLoadingAndRetryListener;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class WeatherIndexActivity extends BaseMvpActivity<WeatherIndexPresenter> implements WeatherIndexContract.View {

    /**
     * Keys for the extras that start writes. onActivityResult reads the same keys back from the
     * city picker's result intent.
     */
    public final static String CITY_NAME = "city_name";
    public final static String CITY_ID = "city_id";

    private TextView cityNameView;
    private TextView currentDateView;
    private ImageView weatherIconView;
    private TextView weatherNameView;
    private TextView temperatureView;
    //污染指数
    private TextView pollutionView;
    //穿衣
    private TextView dressView;
    //紫外线
    private TextView ultravioletView;

    private TextView travelView;
    //感冒
    private TextView coldView;

    private LoadingAndRetryManager stateManager;
    private String cityName;
    private String cityId;
    /**
     * Becomes true on the first accepted setData and is never reset. Once it is true, the loading,
     * error and retry overlays are no longer shown.
     */
    private boolean hasContent = false;

    public static void start(Context context, String cityName, String cityId) {
        Intent starter = new Intent(context, WeatherIndexActivity.class);
        starter.putExtra(CITY_NAME, cityName);
        starter.putExtra(CITY_ID, cityId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        cityNameView = (TextView) findViewById(R.id.city_name);
        currentDateView = (TextView) findViewById(R.id.current_date);
        weatherIconView = (ImageView) findViewById(R.id.weather_icon);
        weatherNameView = (TextView) findViewById(R.id.weather_name);
        temperatureView = (TextView) findViewById(R.id.temperature);
        pollutionView = (TextView) findViewById(R.id.pollution);
        dressView = (TextView) findViewById(R.id.dress);
        ultravioletView = (TextView) findViewById(R.id.ultraviolet);
        travelView = (TextView) findViewById(R.id.travel);
        coldView = (TextView) findViewById(R.id.cold);
        // The overlay lives in state_container. The two callbacks receive the inflated retry and
        // error views so that their buttons can be wired to a new weather request.
        stateManager = LoadingAndRetryManager.generate((ConstraintLayout) this.findViewById(R.id.state_container), new OnLoadingAndRetryListener() {

            @Override
            public void setRetryEvent(View retryView) {
                if (retryView != null) {
                    View retry = retryView.findViewById(R.id.network_load);
                    // throttleFirst passes the first click and drops any others inside the window,
                    // so rapid taps send one request. cityName and cityId are read at click time,
                    // which means a retry after a city change uses the new city.
                    addSubscribe(RxView.clicks(retry).throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                            mPresenter.getWeather(cityName, cityId);
                        }
                    }));
                }
            }

            @Override
            public void setErrorEvent(View errorView) {
                if (errorView != null) {
                    View error = errorView.findViewById(R.id.error_load);
                    // The error button is made visible before it gets its click handler.
                    if (error.getVisibility() != View.VISIBLE) {
                        error.setVisibility(View.VISIBLE);
                    }
                    addSubscribe(RxView.clicks(error).throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                            mPresenter.getWeather(cityName, cityId);
                        }
                    }));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // getStringExtra gives null when an extra is absent, and that null is passed to the
        // presenter unchanged.
        cityName = getIntent().getStringExtra(CITY_NAME);
        cityId = getIntent().getStringExtra(CITY_ID);
        mPresenter.getWeather(cityName, cityId);
    }

    @Override
    protected void initListeners() {

        // Tapping the city name opens the city list. A city picked there comes back through
        // onActivityResult.
        addSubscribe(RxView.clicks(cityNameView).throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                CityIndexActivity.start(mContext);
            }
        }));

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setData(WeatherIndexBean bean) {
        // An empty or null city counts as no data. The user sees a toast, every view keeps its old
        // text, and the overlay is left as it was.
        if (TextUtils.isEmpty(bean.city)) {
            ToastUtils.showToast(getString(R.string.city_index_no_data));
        } else {
            cityNameView.setText(bean.city);
            // Date and week are joined by two spaces, and the temperature gets a degree sign, so
            // temp "23" shows as "23°".
            currentDateView.setText(String.format("%s  %s", bean.date, bean.week));
            weatherNameView.setText(bean.weather);
            temperatureView.setText(String.format("%s°", bean.temp));
            pollutionView.setText(bean.air_pollution);
            // The icon is found by name: a weather_img of "01" looks up drawable
            // ic_home_weather_detail_01. getIdentifier returns 0 when no such drawable exists.
            int id = getWeatherIconResId("ic_home_weather_detail_" + bean.weather_img);
            weatherIconView.setImageResource(id);
            if (bean.index != null) {
                // Each index entry is routed by its iname to one of four views. Unknown names are
                // ignored, and a later duplicate overwrites an earlier one. A view with no
                // matching entry keeps its previous text.
                for (WeatherIndexItemBean index : bean.index) {
                    if ("穿衣".equals(index.iname)) {
                        dressView.setText(index.ivalue);
                    } else if ("紫外线".equals(index.iname)) {
                        ultravioletView.setText(index.ivalue);
                    } else if ("出行".equals(index.iname)) {
                        travelView.setText(index.ivalue);
                    } else if ("感冒".equals(index.iname)) {
                        coldView.setText(index.ivalue);
                    }
                }
            }
            // The content is revealed only on the first success, because later refreshes already
            // show content.
            if (!hasContent) {
                stateManager.showContent();
                hasContent = true;
            }

            // The whole accepted bean is broadcast so that other RxBus subscribers see the same
            // weather.
            RxBus.getDefault().post(bean);
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(msg);
        // An overlay is chosen only before any content exists. With a network the error view is
        // shown, and without one the retry view. After content exists, only the toast appears.
        if (!hasContent) {
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                stateManager.showError();
            } else {
                stateManager.showRetry();
            }
        }
    }

    @Override
    public void showProgress() {
        // The loading overlay is used only before the first content, so a refresh keeps the old
        // weather visible.
        if (!hasContent) {
            stateManager.showLoading();
        }
    }

    @Override
    public void dismissProgress() {

    }

    /**
     * Looks up the drawable id by its resource name in the app's own package.
     */
    private int getWeatherIconResId(String img) {
        Context ctx = getBaseContext();
        return getResources().getIdentifier(img, "drawable", ctx.getPackageName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for the CITY_NAME request replaces the city fields and fetches
        // again.
        if (requestCode == RequestCodes.CITY_NAME && resultCode == RESULT_OK) {
            cityName = data.getStringExtra(CITY_NAME);
            cityId = data.getStringExtra(CITY_ID);
            mPresenter.getWeather(cityName, cityId);
        }
    }
}
