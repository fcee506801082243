/*
 * Builds TryoutApplyPresenter instances for injection: each get() call constructs a new presenter
 * with the helper that helperProvider gives at that moment.
 */
package com.welrefen.app.module.tryout.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TryoutApplyPresenter_Factory implements Factory<TryoutApplyPresenter> {
  private final Provider<JavaRetrofitHelper> helperProvider;

  public TryoutApplyPresenter_Factory(Provider<JavaRetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public TryoutApplyPresenter get() {
    return new TryoutApplyPresenter(helperProvider.get());
  }

  /**
   * Static entry point that wraps the provider in a new factory.
   */
  public static Factory<TryoutApplyPresenter> create(Provider<JavaRetrofitHelper> helperProvider) {
    return new TryoutApplyPresenter_Factory(helperProvider);
  }
}
