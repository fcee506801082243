/*
 * Dagger factory that builds a HomeVideoListPresenter from a RetrofitHelper provider.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeVideoListPresenter_Factory implements Factory<HomeVideoListPresenter> {
    private final Provider<RetrofitHelper> mRetrofitHelperProvider;

    public HomeVideoListPresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {
        this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    }

    @Override
    public HomeVideoListPresenter get() {
        // Reads the provider on every get call and constructs a new presenter, and each one opens
        // its own fling subscription.
        return new HomeVideoListPresenter(this.mRetrofitHelperProvider.get());
    }

    /**
     * Static helper with the same effect as calling the constructor with this provider.
     */
    public static Factory<HomeVideoListPresenter> create(Provider<RetrofitHelper> mRetrofitHelperProvider) {
        return new HomeVideoListPresenter_Factory(mRetrofitHelperProvider);
    }
}
