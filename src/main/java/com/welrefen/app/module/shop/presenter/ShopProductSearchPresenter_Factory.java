/*
 * Supplies ShopProductSearchPresenter to Dagger. The factory keeps one Provider for
 * JavaRetrofitHelper and one for RetrofitHelper. Each get call asks both Providers for a value and
 * passes them to the constructor in that order, producing a new presenter every time. The static
 * create method wraps the two Providers in a new factory.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopProductSearchPresenter_Factory
    implements Factory<ShopProductSearchPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ShopProductSearchPresenter_Factory(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ShopProductSearchPresenter get() {
    return new ShopProductSearchPresenter(
        javaRetrofitHelperProvider.get(), retrofitHelperProvider.get());
  }

  public static Factory<ShopProductSearchPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ShopProductSearchPresenter_Factory(
        javaRetrofitHelperProvider, retrofitHelperProvider);
  }
}
