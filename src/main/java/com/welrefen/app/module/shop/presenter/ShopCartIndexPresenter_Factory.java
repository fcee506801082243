/*
 * Dagger factory that creates ShopCartIndexPresenter instances from a provider of
 * JavaRetrofitHelper.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopCartIndexPresenter_Factory implements Factory<ShopCartIndexPresenter> {
  private final Provider<JavaRetrofitHelper> helperProvider;

  public ShopCartIndexPresenter_Factory(Provider<JavaRetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public ShopCartIndexPresenter get() {
    // Each new presenter registers its own three bus listeners in its constructor, and the helper
    // is taken from the provider at that moment.
    return new ShopCartIndexPresenter(helperProvider.get());
  }

  /**
   * Static entry point that wraps the given provider without calling it yet.
   */
  public static Factory<ShopCartIndexPresenter> create(Provider<JavaRetrofitHelper> helperProvider) {
    return new ShopCartIndexPresenter_Factory(helperProvider);
  }
}
