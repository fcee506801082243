/*
 * Creates TryoutApplySuccessPresenter instances for injection; because the constructor subscribes
 * to RxBus, every get() call also opens a new event subscription.
 */
package com.welrefen.app.module.tryout.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TryoutApplySuccessPresenter_Factory implements Factory<TryoutApplySuccessPresenter> {
  private final Provider<JavaRetrofitHelper> helperProvider;

  public TryoutApplySuccessPresenter_Factory(Provider<JavaRetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public TryoutApplySuccessPresenter get() {
    return new TryoutApplySuccessPresenter(helperProvider.get());
  }

  /**
   * Static entry point that wraps the provider in a new factory.
   */
  public static Factory<TryoutApplySuccessPresenter> create(
      Provider<JavaRetrofitHelper> helperProvider) {
    return new TryoutApplySuccessPresenter_Factory(helperProvider);
  }
}
