/*
 * Dagger factory for MainPresenter: each get() builds a new presenter with the RetrofitHelper from
 * the provider, and that constructor also starts the presenter's login-event subscription.
 */
package com.welrefen.app.module.main;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public MainPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public MainPresenter get() {
    return new MainPresenter(retrofitHelperProvider.get());
  }

  /**
   * Static entry point that wraps the provider without calling it yet.
   */
  public static Factory<MainPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new MainPresenter_Factory(retrofitHelperProvider);
  }
}
