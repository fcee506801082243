/*
 * Dagger factory that builds a UserSupportListPresenter from a RetrofitHelper provider.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSupportListPresenter_Factory implements Factory<UserSupportListPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public UserSupportListPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public UserSupportListPresenter get() {
    // Each get() builds a new presenter and reads the helper from the provider at call time, so
    // two calls give two presenters with separate paging state.
    return new UserSupportListPresenter(retrofitHelperProvider.get());
  }

  public static Factory<UserSupportListPresenter> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new UserSupportListPresenter_Factory(retrofitHelperProvider);
  }
}
