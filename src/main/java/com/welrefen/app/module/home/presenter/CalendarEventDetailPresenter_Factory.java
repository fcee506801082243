/*
 * Dagger factory that creates a new CalendarEventDetailPresenter on each get call, using a
 * RetrofitHelper taken from the provider each time. The static create method wraps a given
 * provider in this factory.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarEventDetailPresenter_Factory implements Factory<CalendarEventDetailPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public CalendarEventDetailPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public CalendarEventDetailPresenter get() {
    return new CalendarEventDetailPresenter(retrofitHelperProvider.get());
  }

  public static Factory<CalendarEventDetailPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new CalendarEventDetailPresenter_Factory(retrofitHelperProvider);
  }
}
