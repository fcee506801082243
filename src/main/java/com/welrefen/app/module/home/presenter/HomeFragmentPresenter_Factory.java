/*
 * Builds HomeFragmentPresenter instances for the injection framework. It holds one provider for
 * each constructor argument, and each call to get pulls fresh values from both providers and
 * passes them to the constructor in that order.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeFragmentPresenter_Factory implements Factory<HomeFragmentPresenter> {
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

    public HomeFragmentPresenter_Factory(
            Provider<RetrofitHelper> retrofitHelperProvider,
            Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {

        this.retrofitHelperProvider = retrofitHelperProvider;
        this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
    }

    @Override
    public HomeFragmentPresenter get() {
        // Each call builds a new presenter, which starts its three bus subscriptions again, so
        // callers needing a single instance must scope it themselves.
        return new HomeFragmentPresenter(
                retrofitHelperProvider.get(), javaRetrofitHelperProvider.get());
    }

    public static Factory<HomeFragmentPresenter> create(
            Provider<RetrofitHelper> retrofitHelperProvider,
            Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {

        // Static helper that wraps the two providers; it does the same as calling the constructor.
        return new HomeFragmentPresenter_Factory(retrofitHelperProvider, javaRetrofitHelperProvider);
    }
}
