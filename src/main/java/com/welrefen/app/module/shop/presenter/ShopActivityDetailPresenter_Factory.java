/*
 * Dagger factory that creates ShopActivityDetailPresenter instances from a provider of
 * JavaRetrofitHelper.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopActivityDetailPresenter_Factory implements Factory<ShopActivityDetailPresenter> {
  private final Provider<JavaRetrofitHelper> helperProvider;

  public ShopActivityDetailPresenter_Factory(Provider<JavaRetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public ShopActivityDetailPresenter get() {
    // Builds a new presenter on every call and takes the helper from the provider at that moment,
    // so nothing is cached.
    return new ShopActivityDetailPresenter(helperProvider.get());
  }

  /**
   * Static entry point that wraps the given provider without calling it yet.
   */
  public static Factory<ShopActivityDetailPresenter> create(Provider<JavaRetrofitHelper> helperProvider) {
    return new ShopActivityDetailPresenter_Factory(helperProvider);
  }
}
