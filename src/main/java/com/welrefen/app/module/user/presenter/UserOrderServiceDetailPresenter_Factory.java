/*
 * Dagger factory that creates a new UserOrderServiceDetailPresenter on each get() call from the
 * JavaRetrofitHelper its provider supplies.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserOrderServiceDetailPresenter_Factory implements Factory<UserOrderServiceDetailPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public UserOrderServiceDetailPresenter_Factory(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public UserOrderServiceDetailPresenter get() {
    // The provider is queried on every call, so the helper's sharing follows the provider's scope.
    return new UserOrderServiceDetailPresenter(javaRetrofitHelperProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<UserOrderServiceDetailPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new UserOrderServiceDetailPresenter_Factory(javaRetrofitHelperProvider);
  }
}
