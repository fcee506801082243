/*
 * Dagger factory that builds a new HomeSearchIndexPresenter on each get call, using a
 * RetrofitHelper fetched from the provider at that moment.
 */
package com.welrefen.app.module.home.search.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeSearchIndexPresenter_Factory implements Factory<HomeSearchIndexPresenter> {
	private final Provider<RetrofitHelper> retrofitHelperProvider;

	public HomeSearchIndexPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
		this.retrofitHelperProvider = retrofitHelperProvider;
	}

	@Override
	public HomeSearchIndexPresenter get() {
		return new HomeSearchIndexPresenter(retrofitHelperProvider.get());
	}

	/**
	 * Wraps the given provider; no presenter is built until get is called.
	 */
	public static Factory<HomeSearchIndexPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {
		return new HomeSearchIndexPresenter_Factory(retrofitHelperProvider);
	}
}
