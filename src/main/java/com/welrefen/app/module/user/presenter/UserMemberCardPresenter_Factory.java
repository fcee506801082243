/*
 * Dagger factory that builds UserMemberCardPresenter instances from a provider of RetrofitHelper.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserMemberCardPresenter_Factory implements Factory<UserMemberCardPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public UserMemberCardPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public UserMemberCardPresenter get() {
    // Each call creates a new presenter and fetches the helper from the provider at that moment.
    return new UserMemberCardPresenter(retrofitHelperProvider.get());
  }

  public static Factory<UserMemberCardPresenter> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new UserMemberCardPresenter_Factory(retrofitHelperProvider);
  }
}
