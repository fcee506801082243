/*
 * Dagger factory that creates a new CalendarIndexPresenter on each get call, using a
 * RetrofitHelper taken from the provider each time. The static create method wraps a provider in
 * this factory.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarIndexPresenter_Factory implements Factory<CalendarIndexPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public CalendarIndexPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public CalendarIndexPresenter get() {
    return new CalendarIndexPresenter(retrofitHelperProvider.get());
  }

  public static Factory<CalendarIndexPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new CalendarIndexPresenter_Factory(retrofitHelperProvider);
  }
}
