/*
 * Implements Dagger's Factory for CityIndexPresenter. create wraps a RetrofitHelper provider. Each
 * get call asks that provider for a helper and builds a new presenter, so no presenter is cached
 * here.
 */
package com.welrefen.app.module.home.weather.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityIndexPresenter_Factory implements Factory<CityIndexPresenter> {
    private final Provider<RetrofitHelper> retrofitProvider;

    public CityIndexPresenter_Factory(Provider<RetrofitHelper> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CityIndexPresenter get() {
        return new CityIndexPresenter(retrofitProvider.get());
    }

    public static Factory<CityIndexPresenter> create(Provider<RetrofitHelper> retrofitProvider) {
        return new CityIndexPresenter_Factory(retrofitProvider);
    }
}
