/*
 * Dagger factory that creates ShopAdviserChatPresenter instances from a provider of
 * RetrofitHelper.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopAdviserChatPresenter_Factory implements Factory<ShopAdviserChatPresenter> {
  private final Provider<RetrofitHelper> helperProvider;

  public ShopAdviserChatPresenter_Factory(Provider<RetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public ShopAdviserChatPresenter get() {
    // Builds a new presenter on every call, using whatever helper the provider gives at that
    // moment.
    return new ShopAdviserChatPresenter(helperProvider.get());
  }

  /**
   * Static entry point that wraps the given provider without calling it yet.
   */
  public static Factory<ShopAdviserChatPresenter> create(Provider<RetrofitHelper> helperProvider) {
    return new ShopAdviserChatPresenter_Factory(helperProvider);
  }
}
