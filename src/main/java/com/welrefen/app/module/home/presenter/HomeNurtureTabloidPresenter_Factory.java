/*
 * Dagger factory that builds a HomeNurtureTabloidPresenter from a RetrofitHelper provider.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeNurtureTabloidPresenter_Factory implements Factory<HomeNurtureTabloidPresenter> {
    private final Provider<RetrofitHelper> mRetrofitHelperProvider;

    public HomeNurtureTabloidPresenter_Factory(Provider<RetrofitHelper> mRetrofitHelperProvider) {
        this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    }

    @Override
    public HomeNurtureTabloidPresenter get() {
        // Reads the provider on every get call and constructs a new presenter, and each new
        // presenter opens its own bus subscriptions.
        return new HomeNurtureTabloidPresenter(this.mRetrofitHelperProvider.get());
    }

    /**
     * Static helper with the same effect as calling the constructor with this provider.
     */
    public static Factory<HomeNurtureTabloidPresenter> create(Provider<RetrofitHelper> mRetrofitHelperProvider) {
        return new HomeNurtureTabloidPresenter_Factory(mRetrofitHelperProvider);
    }
}
