/*
 * Dagger factory that builds a new BabyGrowthPresenter on each get call, taking a RetrofitHelper
 * from the provider each time. create wraps a provider in this factory.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BabyGrowthPresenter_Factory implements Factory<BabyGrowthPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public BabyGrowthPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public BabyGrowthPresenter get() {
    // Each call runs the presenter constructor, which reads shared preferences again.
    return new BabyGrowthPresenter(retrofitHelperProvider.get());
  }

  public static Factory<BabyGrowthPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new BabyGrowthPresenter_Factory(retrofitHelperProvider);
  }
}
