/*
 * Creates ShopProductPreOrderPresenter for Dagger. Each get call fetches a JavaRetrofitHelper from
 * the stored Provider and builds a new presenter around it, and the static create method just
 * wraps a given Provider in a new factory instance.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopProductPreOrderPresenter_Factory
    implements Factory<ShopProductPreOrderPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public ShopProductPreOrderPresenter_Factory(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public ShopProductPreOrderPresenter get() {
    return new ShopProductPreOrderPresenter(javaRetrofitHelperProvider.get());
  }

  public static Factory<ShopProductPreOrderPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new ShopProductPreOrderPresenter_Factory(javaRetrofitHelperProvider);
  }
}
