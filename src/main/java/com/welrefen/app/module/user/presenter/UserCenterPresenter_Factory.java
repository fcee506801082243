/*
 * Dagger factory that builds UserCenterPresenter instances from a provider of RetrofitHelper.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterPresenter_Factory implements Factory<UserCenterPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public UserCenterPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public UserCenterPresenter get() {
    // Each call creates a new presenter, which attaches its own bus listeners in its constructor;
    // the helper is taken from the provider at that moment.
    return new UserCenterPresenter(retrofitHelperProvider.get());
  }

  public static Factory<UserCenterPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new UserCenterPresenter_Factory(retrofitHelperProvider);
  }
}
