/*
 * Supplies HomeExpertListPresenter instances for injection, taking a RetrofitHelper from the held
 * provider on each get.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeExpertListPresenter_Factory implements Factory<HomeExpertListPresenter> {
  private final Provider<RetrofitHelper> provider;

  public HomeExpertListPresenter_Factory(
      Provider<RetrofitHelper> provider) {
    this.provider = provider;
  }

  @Override
  public HomeExpertListPresenter get() {
    // Each call builds a new presenter, so page index and generation are never shared between
    // instances.
    return new HomeExpertListPresenter(provider.get());
  }

  public static Factory<HomeExpertListPresenter> create(
      Provider<RetrofitHelper> provider) {
    return new HomeExpertListPresenter_Factory(provider);
  }
}
