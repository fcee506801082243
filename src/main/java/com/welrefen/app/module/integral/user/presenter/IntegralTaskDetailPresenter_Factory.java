/*
 * Dagger factory that builds IntegralTaskDetailPresenter instances, fetching the
 * JavaRetrofitHelper from its provider at each get().
 */
package com.welrefen.app.module.integral.user.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegralTaskDetailPresenter_Factory implements Factory<IntegralTaskDetailPresenter> {
  private final Provider<JavaRetrofitHelper> retrofitHelperProvider;

  public IntegralTaskDetailPresenter_Factory(Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public IntegralTaskDetailPresenter get() {
    // A new presenter is made on every call; whether the helper is shared depends on the provider.
    return new IntegralTaskDetailPresenter(retrofitHelperProvider.get());
  }

  public static Factory<IntegralTaskDetailPresenter> create(Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    return new IntegralTaskDetailPresenter_Factory(retrofitHelperProvider);
  }
}
