/*
 * Builds a new LoginPresenter on each get, taking the RetrofitHelper from the provider at that
 * moment; create only wraps the provider in a new factory.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public LoginPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public LoginPresenter get() {
        // Each call builds a separate presenter, and each one starts its own bus subscription in
        // its constructor.
        return new LoginPresenter(retrofitHelperProvider.get());
    }

    public static Factory<LoginPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new LoginPresenter_Factory(retrofitHelperProvider);
    }
}
