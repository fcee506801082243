/*
 * Dagger factory that builds a new ShopStoreValueCardPresenter on each get call, drawing the
 * JavaRetrofitHelper from the provider at that call.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopStoreValueCardPresenter_Factory implements
    Factory<ShopStoreValueCardPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public ShopStoreValueCardPresenter_Factory(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public ShopStoreValueCardPresenter get() {
    // The provider is queried on every get, so its scoping decides whether separate presenters
    // share one helper instance.
    return new ShopStoreValueCardPresenter(javaRetrofitHelperProvider.get());
  }

  public static Factory<ShopStoreValueCardPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new ShopStoreValueCardPresenter_Factory(javaRetrofitHelperProvider);
  }
}
