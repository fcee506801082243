/*
 * Dagger factory that creates a new UserOrderServiceFillPresenter on each get() call from the
 * JavaRetrofitHelper its provider supplies.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserOrderServiceFillPresenter_Factory implements Factory<UserOrderServiceFillPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public UserOrderServiceFillPresenter_Factory(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public UserOrderServiceFillPresenter get() {
    // A fresh presenter is built on every get(), and the provider is queried each time.
    return new UserOrderServiceFillPresenter(javaRetrofitHelperProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<UserOrderServiceFillPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new UserOrderServiceFillPresenter_Factory(javaRetrofitHelperProvider);
  }
}
