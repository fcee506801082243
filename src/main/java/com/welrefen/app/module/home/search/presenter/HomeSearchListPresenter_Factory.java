/*
 * Dagger factory that creates a new HomeSearchListPresenter on each get call, each with its own
 * page, category and query state and a RetrofitHelper taken from the provider.
 */
package com.welrefen.app.module.home.search.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeSearchListPresenter_Factory implements Factory<HomeSearchListPresenter> {
	private final Provider<RetrofitHelper> retrofitHelperProvider;

	public HomeSearchListPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
		this.retrofitHelperProvider = retrofitHelperProvider;
	}

	@Override
	public HomeSearchListPresenter get() {
		return new HomeSearchListPresenter(retrofitHelperProvider.get());
	}

	/**
	 * Wraps the provider without building a presenter.
	 */
	public static Factory<HomeSearchListPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {
		return new HomeSearchListPresenter_Factory(retrofitHelperProvider);
	}
}
