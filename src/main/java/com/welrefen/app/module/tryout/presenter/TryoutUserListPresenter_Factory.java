/*
 * Dagger factory that builds a new TryoutUserListPresenter on every get, asking the provider for
 * the retrofit helper at that moment.
 */
package com.welrefen.app.module.tryout.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TryoutUserListPresenter_Factory implements Factory<TryoutUserListPresenter> {
  private final Provider<JavaRetrofitHelper> helperProvider;

  public TryoutUserListPresenter_Factory(Provider<JavaRetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public TryoutUserListPresenter get() {
    return new TryoutUserListPresenter(helperProvider.get());
  }

  /**
   * Only wraps the provider; no presenter exists until get is called.
   */
  public static Factory<TryoutUserListPresenter> create(Provider<JavaRetrofitHelper> helperProvider) {    return new TryoutUserListPresenter_Factory(helperProvider);
  }
}
