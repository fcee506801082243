/*
 * Dagger factory that creates a new UserShopAdviserPresenter on each get() call from the
 * RetrofitHelper its provider supplies.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserShopAdviserPresenter_Factory implements Factory<UserShopAdviserPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public UserShopAdviserPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public UserShopAdviserPresenter get() {
    // The provider is queried on every call, so a new presenter is made every time.
    return new UserShopAdviserPresenter(retrofitHelperProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<UserShopAdviserPresenter> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new UserShopAdviserPresenter_Factory(retrofitHelperProvider);
  }
}
