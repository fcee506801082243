/*
 * Dagger factory that builds a new ShopStoreIndexPresenter on each get call, drawing the
 * RetrofitHelper from the provider at that moment.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopStoreIndexPresenter_Factory implements Factory<ShopStoreIndexPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ShopStoreIndexPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ShopStoreIndexPresenter get() {
    // Calls the provider each time, so whatever scoping the provider applies decides whether
    // presenters share one helper.
    return new ShopStoreIndexPresenter(retrofitHelperProvider.get());
  }

  public static Factory<ShopStoreIndexPresenter> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ShopStoreIndexPresenter_Factory(retrofitHelperProvider);
  }
}
