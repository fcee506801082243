/*
 * Dagger factory that builds a new ShopOrderConfirmPresenter on each get() call, asking the
 * provider for a JavaRetrofitHelper every time.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopOrderConfirmPresenter_Factory implements Factory<ShopOrderConfirmPresenter> {
  private final Provider<JavaRetrofitHelper> retrofitHelperProvider;

  public ShopOrderConfirmPresenter_Factory(Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ShopOrderConfirmPresenter get() {
    return new ShopOrderConfirmPresenter(retrofitHelperProvider.get());
  }

  /**
   * Wraps the given provider in a new factory. No presenter is created until get() is called.
   */
  public static Factory<ShopOrderConfirmPresenter> create(
      Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    return new ShopOrderConfirmPresenter_Factory(retrofitHelperProvider);
  }
}
