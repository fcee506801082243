/*
 * Dagger factory that builds a new ShopUserIndexPresenter on each get call, drawing the
 * RetrofitHelper from the provider at that moment.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopUserIndexPresenter_Factory implements Factory<ShopUserIndexPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ShopUserIndexPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ShopUserIndexPresenter get() {
    // The provider is queried on every get, so its scoping decides whether presenters share one
    // helper.
    return new ShopUserIndexPresenter(retrofitHelperProvider.get());
  }

  public static Factory<ShopUserIndexPresenter> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ShopUserIndexPresenter_Factory(retrofitHelperProvider);
  }
}
