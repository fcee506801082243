/*
 * Builds ShopProductDetailPresenter objects for Dagger. The factory holds a Provider for
 * JavaRetrofitHelper, and each get call asks that Provider for a helper and passes it to the
 * presenter constructor, so every get returns a new presenter.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopProductDetailPresenter_Factory implements Factory<ShopProductDetailPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public ShopProductDetailPresenter_Factory(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public ShopProductDetailPresenter get() {
    return new ShopProductDetailPresenter(javaRetrofitHelperProvider.get());
  }

  public static Factory<ShopProductDetailPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new ShopProductDetailPresenter_Factory(javaRetrofitHelperProvider);
  }
}
