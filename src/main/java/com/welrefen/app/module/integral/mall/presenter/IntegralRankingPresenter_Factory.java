/*
 * Builds IntegralRankingPresenter objects for Dagger. Each get call takes a JavaRetrofitHelper
 * from the stored provider and passes it to a new presenter, so every call returns a separate
 * presenter with its own bus subscription.
 */
package com.welrefen.app.module.integral.mall.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegralRankingPresenter_Factory implements Factory<IntegralRankingPresenter> {
  private final Provider<JavaRetrofitHelper> retrofitHelperProvider;

  public IntegralRankingPresenter_Factory(Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public IntegralRankingPresenter get() {
    return new IntegralRankingPresenter(retrofitHelperProvider.get());
  }

  public static Factory<IntegralRankingPresenter> create(
      Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    return new IntegralRankingPresenter_Factory(retrofitHelperProvider);
  }
}
