/*
 * Builds a new UserAttentionAddPresenter on each get, taking the RetrofitHelper from the provider
 * at that moment. The static create wraps the provider in a new factory instance, and each
 * presenter built this way starts its own bus subscription.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAttentionAddPresenter_Factory implements Factory<UserAttentionAddPresenter> {
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public UserAttentionAddPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public UserAttentionAddPresenter get() {
        // Each call constructs a separate presenter with its page counters at 1 and no saved
        // keyword.
        return new UserAttentionAddPresenter(retrofitHelperProvider.get());
    }

    public static Factory<UserAttentionAddPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new UserAttentionAddPresenter_Factory(retrofitHelperProvider);
    }
}
