/*
 * Dagger factory that builds UserIndexPresenter instances from a provider of RetrofitHelper.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserIndexPresenter_Factory implements Factory<UserIndexPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public UserIndexPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public UserIndexPresenter get() {
    // Each call creates a new presenter, which attaches its own bus listener, and fetches the
    // helper from the provider at that moment.
    return new UserIndexPresenter(retrofitHelperProvider.get());
  }

  public static Factory<UserIndexPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new UserIndexPresenter_Factory(retrofitHelperProvider);
  }
}
