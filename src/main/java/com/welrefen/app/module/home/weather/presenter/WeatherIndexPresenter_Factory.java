/*
 * Implements Dagger's Factory for WeatherIndexPresenter. create wraps a RetrofitHelper provider,
 * and each get call builds a new presenter with a helper drawn from that provider at that moment,
 * so nothing is cached here.
 */
package com.welrefen.app.module.home.weather.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherIndexPresenter_Factory implements Factory<WeatherIndexPresenter> {
    private final Provider<RetrofitHelper> retrofitProvider;

    public WeatherIndexPresenter_Factory(Provider<RetrofitHelper> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public WeatherIndexPresenter get() {
        return new WeatherIndexPresenter(retrofitProvider.get());
    }

    public static Factory<WeatherIndexPresenter> create(Provider<RetrofitHelper> retrofitProvider) {
        return new WeatherIndexPresenter_Factory(retrofitProvider);
    }
}
