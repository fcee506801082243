package com.welrefen.app.module.tryout.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() builds a new presenter, and its constructor subscribes to both note and tryout
 * events.
 */
public final class TryoutCenterPresenter_Factory implements Factory<TryoutCenterPresenter> {
  private final Provider<JavaRetrofitHelper> helperProvider;

  public TryoutCenterPresenter_Factory(Provider<JavaRetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public TryoutCenterPresenter get() {
    return new TryoutCenterPresenter(helperProvider.get());
  }

  public static Factory<TryoutCenterPresenter> create(Provider<JavaRetrofitHelper> helperProvider) {
    return new TryoutCenterPresenter_Factory(helperProvider);
  }
}
