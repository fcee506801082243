/*
 * Dagger factory that creates a new CalendarEventAddPresenter on each get call, using a
 * RetrofitHelper taken from the provider each time. The static create method wraps a provider in
 * this factory.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarEventAddPresenter_Factory implements Factory<CalendarEventAddPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public CalendarEventAddPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public CalendarEventAddPresenter get() {
    return new CalendarEventAddPresenter(retrofitHelperProvider.get());
  }

  public static Factory<CalendarEventAddPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new CalendarEventAddPresenter_Factory(retrofitHelperProvider);
  }
}
