/*
 * Dagger factory that builds UserCollectionPresenter instances, taking a JavaRetrofitHelper from
 * the injected provider.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCollectionPresenter_Factory implements Factory<UserCollectionPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public UserCollectionPresenter_Factory(Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public UserCollectionPresenter get() {
    // Each call creates a new presenter with its own page counter, fetching the helper from the
    // provider at that moment.
    return new UserCollectionPresenter(javaRetrofitHelperProvider.get());
  }

  public static Factory<UserCollectionPresenter> create(Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new UserCollectionPresenter_Factory(javaRetrofitHelperProvider);
  }
}
