/*
 * Supplies ShopProductListPresenter to Dagger. Each get call pulls a JavaRetrofitHelper from the
 * held Provider and builds a new presenter with it, and the static create method only wraps a
 * Provider in a new factory.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopProductListPresenter_Factory implements Factory<ShopProductListPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public ShopProductListPresenter_Factory(Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public ShopProductListPresenter get() {
    return new ShopProductListPresenter(javaRetrofitHelperProvider.get());
  }

  public static Factory<ShopProductListPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new ShopProductListPresenter_Factory(javaRetrofitHelperProvider);
  }
}
