/*
 * Dagger factory that creates ShopActivityListPresenter instances from a provider of
 * JavaRetrofitHelper.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopActivityListPresenter_Factory implements Factory<ShopActivityListPresenter> {
  private final Provider<JavaRetrofitHelper> helperProvider;

  public ShopActivityListPresenter_Factory(Provider<JavaRetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public ShopActivityListPresenter get() {
    // Each call yields a separate presenter with its own page and category state, built with the
    // helper the provider gives at that moment.
    return new ShopActivityListPresenter(helperProvider.get());
  }

  /**
   * Static entry point that wraps the given provider without calling it yet.
   */
  public static Factory<ShopActivityListPresenter> create(Provider<JavaRetrofitHelper> helperProvider) {
    return new ShopActivityListPresenter_Factory(helperProvider);
  }
}
