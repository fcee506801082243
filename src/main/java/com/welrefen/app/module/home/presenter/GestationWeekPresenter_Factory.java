/*
 * Dagger factory for GestationWeekPresenter. Each get call builds a new presenter with a
 * RetrofitHelper taken from the provider at that moment.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GestationWeekPresenter_Factory implements Factory<GestationWeekPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public GestationWeekPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public GestationWeekPresenter get() {
    return new GestationWeekPresenter(retrofitHelperProvider.get());
  }

  /**
   * Static helper that wraps the given provider in a new factory.
   */
  public static Factory<GestationWeekPresenter> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new GestationWeekPresenter_Factory(retrofitHelperProvider);
  }
}
