/*
 * Dagger factory that builds a new ShopSubjectIndexPresenter on each get call, drawing the
 * JavaRetrofitHelper from the provider at that call.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopSubjectIndexPresenter_Factory implements Factory<ShopSubjectIndexPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public ShopSubjectIndexPresenter_Factory(Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public ShopSubjectIndexPresenter get() {
    // The provider is queried per get, so its scoping decides whether presenters receive the same
    // helper instance.
    return new ShopSubjectIndexPresenter(javaRetrofitHelperProvider.get());
  }

  public static Factory<ShopSubjectIndexPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new ShopSubjectIndexPresenter_Factory(javaRetrofitHelperProvider);
  }
}
