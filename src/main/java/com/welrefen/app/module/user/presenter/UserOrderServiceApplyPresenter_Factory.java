/*
 * Dagger factory that builds a new UserOrderServiceApplyPresenter on each get() call, using one
 * RetrofitHelper and one JavaRetrofitHelper taken from its two providers.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserOrderServiceApplyPresenter_Factory implements Factory<UserOrderServiceApplyPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public UserOrderServiceApplyPresenter_Factory(
      Provider<RetrofitHelper> retrofitHelperProvider,
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public UserOrderServiceApplyPresenter get() {
    // Both providers are queried on every get(), so whether helpers are shared between presenters
    // depends on the providers' scope.
    return new UserOrderServiceApplyPresenter(
        retrofitHelperProvider.get(), javaRetrofitHelperProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor and returns the factory as a Factory.
   */
  public static Factory<UserOrderServiceApplyPresenter> create(
      Provider<RetrofitHelper> retrofitHelperProvider,
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new UserOrderServiceApplyPresenter_Factory(
        retrofitHelperProvider, javaRetrofitHelperProvider);
  }
}
