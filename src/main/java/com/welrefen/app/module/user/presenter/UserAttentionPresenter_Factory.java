/*
 * Builds a new UserAttentionPresenter on each get, taking the RetrofitHelper from the provider at
 * that moment. The static create wraps the provider in a new factory, and each presenter built
 * starts its two bus subscriptions in its constructor.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAttentionPresenter_Factory implements Factory<UserAttentionPresenter> {
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public UserAttentionPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public UserAttentionPresenter get() {
        // Each call gives a separate presenter with currentPage at 1, no saved uid, and
        // showingRecommend false.
        return new UserAttentionPresenter(retrofitHelperProvider.get());
    }

    public static Factory<UserAttentionPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new UserAttentionPresenter_Factory(retrofitHelperProvider);
    }
}
