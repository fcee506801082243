/*
 * Dagger factory that creates a new CalendarTimelinePresenter on each get call, using a
 * RetrofitHelper taken from the provider each time. The static create method wraps a provider in
 * this factory.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarTimelinePresenter_Factory implements Factory<CalendarTimelinePresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public CalendarTimelinePresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public CalendarTimelinePresenter get() {
    return new CalendarTimelinePresenter(retrofitHelperProvider.get());
  }

  public static Factory<CalendarTimelinePresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new CalendarTimelinePresenter_Factory(retrofitHelperProvider);
  }
}
