/*
 * Builds ShopSpecialFieldIndexPresenter for Dagger. Each get call takes a JavaRetrofitHelper from
 * the held Provider, so every call returns a new presenter, and create is a static helper that
 * wraps a Provider in a new factory.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopSpecialFieldIndexPresenter_Factory
    implements Factory<ShopSpecialFieldIndexPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public ShopSpecialFieldIndexPresenter_Factory(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public ShopSpecialFieldIndexPresenter get() {
    return new ShopSpecialFieldIndexPresenter(javaRetrofitHelperProvider.get());
  }

  public static Factory<ShopSpecialFieldIndexPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new ShopSpecialFieldIndexPresenter_Factory(javaRetrofitHelperProvider);
  }
}
