/*
 * Builds ShopStoreAdviserSelectPresenter for Dagger. Each get call takes a RetrofitHelper from the
 * held Provider and passes it to a new presenter, and the static create method wraps a Provider in
 * a new factory.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopStoreAdviserSelectPresenter_Factory
    implements Factory<ShopStoreAdviserSelectPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ShopStoreAdviserSelectPresenter_Factory(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ShopStoreAdviserSelectPresenter get() {
    return new ShopStoreAdviserSelectPresenter(retrofitHelperProvider.get());
  }

  public static Factory<ShopStoreAdviserSelectPresenter> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ShopStoreAdviserSelectPresenter_Factory(retrofitHelperProvider);
  }
}
