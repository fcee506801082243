/*
 * Dagger factory that builds a new ShopPreOrderDetailPresenter on every get(), with a
 * JavaRetrofitHelper taken from the provider at that moment.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopPreOrderDetailPresenter_Factory implements Factory<ShopPreOrderDetailPresenter> {
  private final Provider<JavaRetrofitHelper> retrofitHelperProvider;

  public ShopPreOrderDetailPresenter_Factory(Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ShopPreOrderDetailPresenter get() {
    return new ShopPreOrderDetailPresenter(retrofitHelperProvider.get());
  }

  /**
   * Wraps the provider in a new factory. Presenters are built later, on get().
   */
  public static Factory<ShopPreOrderDetailPresenter> create(
      Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    return new ShopPreOrderDetailPresenter_Factory(retrofitHelperProvider);
  }
}
