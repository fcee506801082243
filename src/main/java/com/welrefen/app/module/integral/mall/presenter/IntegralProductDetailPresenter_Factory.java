/*
 * Builds IntegralProductDetailPresenter objects for Dagger injection. The factory keeps a provider
 * of JavaRetrofitHelper, and each get call asks that provider for a helper and passes it to a new
 * presenter, so every call returns a separate presenter.
 */
package com.welrefen.app.module.integral.mall.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegralProductDetailPresenter_Factory implements Factory<IntegralProductDetailPresenter> {
  private final Provider<JavaRetrofitHelper> retrofitHelperProvider;

  public IntegralProductDetailPresenter_Factory(
      Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public IntegralProductDetailPresenter get() {
    return new IntegralProductDetailPresenter(retrofitHelperProvider.get());
  }

  public static Factory<IntegralProductDetailPresenter> create(
      Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    return new IntegralProductDetailPresenter_Factory(retrofitHelperProvider);
  }
}
