/*
 * Creates DiscoveryIndexPresenter instances for Dagger. Each get asks the held provider for a
 * RetrofitHelper and builds a new presenter with it, so nothing is cached here. create wraps a
 * provider in a new factory.
 */
package com.welrefen.app.module.discovery.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryIndexPresenter_Factory implements Factory<DiscoveryIndexPresenter> {
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public DiscoveryIndexPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public DiscoveryIndexPresenter get() {
        return new DiscoveryIndexPresenter(retrofitHelperProvider.get());
    }

    public static Factory<DiscoveryIndexPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new DiscoveryIndexPresenter_Factory(retrofitHelperProvider);
    }
}
