/*
 * Dagger factory that creates ShopCateIndexPresenter instances from a provider of
 * JavaRetrofitHelper.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopCateIndexPresenter_Factory implements Factory<ShopCateIndexPresenter> {
  private final Provider<JavaRetrofitHelper> helperProvider;

  public ShopCateIndexPresenter_Factory(Provider<JavaRetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public ShopCateIndexPresenter get() {
    // Builds a new presenter on every call and takes the helper from the provider at that moment,
    // so nothing is cached.
    return new ShopCateIndexPresenter(helperProvider.get());
  }

  /**
   * Static entry point that wraps the given provider without calling it yet.
   */
  public static Factory<ShopCateIndexPresenter> create(Provider<JavaRetrofitHelper> helperProvider) {
    return new ShopCateIndexPresenter_Factory(helperProvider);
  }
}
