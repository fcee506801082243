/*
 * Dagger factory that produces a new GestationWeekDetailPresenter on each get call from a
 * RetrofitHelper provider. Because the constructor subscribes to events, each instance built here
 * starts its own event subscription.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GestationWeekDetailPresenter_Factory
    implements Factory<GestationWeekDetailPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public GestationWeekDetailPresenter_Factory(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public GestationWeekDetailPresenter get() {
    return new GestationWeekDetailPresenter(retrofitHelperProvider.get());
  }

  public static Factory<GestationWeekDetailPresenter> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new GestationWeekDetailPresenter_Factory(retrofitHelperProvider);
  }
}
