/*
 * Creates ShopHomeIndexPresenter for dependency injection, keeping one provider for each
 * constructor argument.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopHomeIndexPresenter_Factory implements Factory<ShopHomeIndexPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ShopHomeIndexPresenter_Factory(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ShopHomeIndexPresenter get() {
    // Each call reads both providers again and builds a new presenter. That presenter opens its
    // two bus subscriptions in its constructor.
    return new ShopHomeIndexPresenter(javaRetrofitHelperProvider.get(), retrofitHelperProvider.get());
  }

  public static Factory<ShopHomeIndexPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ShopHomeIndexPresenter_Factory(javaRetrofitHelperProvider, retrofitHelperProvider);
  }
}
