/*
 * Dagger factory that returns a new ShopOrderIndexPresenter on each get(). Each one is built with
 * the JavaRetrofitHelper the provider supplies at that call.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopOrderIndexPresenter_Factory implements Factory<ShopOrderIndexPresenter> {
  private final Provider<JavaRetrofitHelper> retrofitHelperProvider;

  public ShopOrderIndexPresenter_Factory(Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ShopOrderIndexPresenter get() {
    return new ShopOrderIndexPresenter(retrofitHelperProvider.get());
  }

  /**
   * Creates the factory around the given provider without building a presenter.
   */
  public static Factory<ShopOrderIndexPresenter> create(
      Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    return new ShopOrderIndexPresenter_Factory(retrofitHelperProvider);
  }
}
