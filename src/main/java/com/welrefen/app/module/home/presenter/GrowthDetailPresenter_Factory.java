/*
 * Dagger factory for GrowthDetailPresenter that creates a new instance on each get call, using a
 * RetrofitHelper fetched from the stored provider.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GrowthDetailPresenter_Factory implements Factory<GrowthDetailPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public GrowthDetailPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public GrowthDetailPresenter get() {
    // Nothing is cached here, so two get calls return two separate presenters.
    return new GrowthDetailPresenter(retrofitHelperProvider.get());
  }

  public static Factory<GrowthDetailPresenter> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new GrowthDetailPresenter_Factory(retrofitHelperProvider);
  }
}
