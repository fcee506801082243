/*
 * Builds IntegralProductListPresenter objects for Dagger. Each get call takes a JavaRetrofitHelper
 * from the stored provider and passes it to a new presenter. That constructor also opens the
 * presenter's event-bus subscription, so every call returns a separate presenter that is already
 * listening.
 */
package com.welrefen.app.module.integral.mall.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegralProductListPresenter_Factory implements Factory<IntegralProductListPresenter> {
  private final Provider<JavaRetrofitHelper> retrofitHelperProvider;

  public IntegralProductListPresenter_Factory(
      Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public IntegralProductListPresenter get() {
    return new IntegralProductListPresenter(retrofitHelperProvider.get());
  }

  public static Factory<IntegralProductListPresenter> create(
      Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    return new IntegralProductListPresenter_Factory(retrofitHelperProvider);
  }
}
