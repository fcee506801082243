/*
 * Dagger factory that builds UserLevelPresenter instances from a provider of JavaRetrofitHelper.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLevelPresenter_Factory implements Factory<UserLevelPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public UserLevelPresenter_Factory(Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public UserLevelPresenter get() {
    // Each call creates a new presenter and fetches the helper from the provider at that moment.
    return new UserLevelPresenter(javaRetrofitHelperProvider.get());
  }

  public static Factory<UserLevelPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new UserLevelPresenter_Factory(javaRetrofitHelperProvider);
  }
}
