/*
 * Dagger factory that constructs a new ShopProductDetailImagePresenter on each get(), passing the
 * JavaRetrofitHelper the provider returns at that moment.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopProductDetailImagePresenter_Factory implements Factory<ShopProductDetailImagePresenter> {
  private final Provider<JavaRetrofitHelper> retrofitHelperProvider;

  public ShopProductDetailImagePresenter_Factory(
      Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ShopProductDetailImagePresenter get() {
    return new ShopProductDetailImagePresenter(retrofitHelperProvider.get());
  }

  /**
   * Builds the factory for a given provider. No presenter is created until get() is called.
   */
  public static Factory<ShopProductDetailImagePresenter> create(
      Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    return new ShopProductDetailImagePresenter_Factory(retrofitHelperProvider);
  }
}
