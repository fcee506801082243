/*
 * Creates ShopMemberCardBindPresenter for dependency injection from a single provider.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopMemberCardBindPresenter_Factory implements Factory<ShopMemberCardBindPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ShopMemberCardBindPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ShopMemberCardBindPresenter get() {
    // Each call builds a new presenter, which opens its bus subscription in its constructor.
    return new ShopMemberCardBindPresenter(retrofitHelperProvider.get());
  }

  public static Factory<ShopMemberCardBindPresenter> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ShopMemberCardBindPresenter_Factory(retrofitHelperProvider);
  }
}
