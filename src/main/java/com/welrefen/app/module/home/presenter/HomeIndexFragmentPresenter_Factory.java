/*
 * Builds HomeIndexFragmentPresenter instances for the injection framework from a single
 * RetrofitHelper provider. Each call to get reads the provider and constructs a new presenter.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeIndexFragmentPresenter_Factory
        implements Factory<HomeIndexFragmentPresenter> {
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public HomeIndexFragmentPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {

        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public HomeIndexFragmentPresenter get() {
        // Each call makes a new presenter, which sets up its five bus listeners again.
        return new HomeIndexFragmentPresenter(retrofitHelperProvider.get());
    }

    public static Factory<HomeIndexFragmentPresenter> create(
            Provider<RetrofitHelper> retrofitHelperProvider) {

        // Static helper with the same result as calling the constructor directly.
        return new HomeIndexFragmentPresenter_Factory(retrofitHelperProvider);
    }
}
