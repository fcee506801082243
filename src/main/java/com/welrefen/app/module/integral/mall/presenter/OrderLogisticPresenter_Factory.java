/*
 * Builds OrderLogisticPresenter objects for Dagger. Each get call takes a JavaRetrofitHelper from
 * the stored provider and passes it to a new presenter, so callers never share one presenter.
 */
package com.welrefen.app.module.integral.mall.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderLogisticPresenter_Factory implements Factory<OrderLogisticPresenter> {
  private final Provider<JavaRetrofitHelper> retrofitHelperProvider;

  public OrderLogisticPresenter_Factory(Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public OrderLogisticPresenter get() {
    return new OrderLogisticPresenter(retrofitHelperProvider.get());
  }

  public static Factory<OrderLogisticPresenter> create(
      Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    return new OrderLogisticPresenter_Factory(retrofitHelperProvider);
  }
}
