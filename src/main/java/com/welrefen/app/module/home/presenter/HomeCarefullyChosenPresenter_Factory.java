/*
 * Supplies HomeCarefullyChosenPresenter instances for injection, taking a RetrofitHelper from the
 * held provider on each get.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeCarefullyChosenPresenter_Factory implements Factory<HomeCarefullyChosenPresenter> {
  private final Provider<RetrofitHelper> provider;

  public HomeCarefullyChosenPresenter_Factory(
      Provider<RetrofitHelper> provider) {
    this.provider = provider;
  }

  @Override
  public HomeCarefullyChosenPresenter get() {
    // No instance is cached: every call builds a new presenter, and each new presenter starts its
    // own fling subscription.
    return new HomeCarefullyChosenPresenter(provider.get());
  }

  public static Factory<HomeCarefullyChosenPresenter> create(
      Provider<RetrofitHelper> provider) {
    return new HomeCarefullyChosenPresenter_Factory(provider);
  }
}
