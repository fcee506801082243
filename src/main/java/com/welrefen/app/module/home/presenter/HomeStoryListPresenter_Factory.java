/*
 * Dagger factory that builds a HomeStoryListPresenter from a RetrofitHelper provider.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeStoryListPresenter_Factory implements Factory<HomeStoryListPresenter> {
    private final Provider<RetrofitHelper> mRetrofitHelperProvider;

    public HomeStoryListPresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {
        this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    }

    @Override
    public HomeStoryListPresenter get() {
        // Reads the provider on every get call and constructs a new presenter, and each one opens
        // its own fling subscription.
        return new HomeStoryListPresenter(this.mRetrofitHelperProvider.get());
    }

    /**
     * Static helper with the same effect as calling the constructor with this provider.
     */
    public static Factory<HomeStoryListPresenter> create(Provider<RetrofitHelper> mRetrofitHelperProvider) {
        return new HomeStoryListPresenter_Factory(mRetrofitHelperProvider);
    }
}
