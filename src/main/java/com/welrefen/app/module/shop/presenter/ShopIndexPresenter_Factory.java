/*
 * Creates ShopIndexPresenter for dependency injection from a single provider.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopIndexPresenter_Factory implements Factory<ShopIndexPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public ShopIndexPresenter_Factory(Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public ShopIndexPresenter get() {
    // Each call builds a new presenter, which starts its bus subscriptions in its constructor.
    return new ShopIndexPresenter(javaRetrofitHelperProvider.get());
  }

  public static Factory<ShopIndexPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new ShopIndexPresenter_Factory(javaRetrofitHelperProvider);
  }
}
