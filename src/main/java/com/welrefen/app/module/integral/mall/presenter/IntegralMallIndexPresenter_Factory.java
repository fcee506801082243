/*
 * Builds a new IntegralMallIndexPresenter on every get call, using a helper taken from
 * helperProvider at that moment. Construction starts the presenter's bus subscription.
 */
package com.welrefen.app.module.integral.mall.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for {@link IntegralMallIndexPresenter}.
 */
public final class IntegralMallIndexPresenter_Factory
    implements Factory<IntegralMallIndexPresenter> {
  /**
   * Kept as a Provider so each get call resolves the helper anew under the provider's scoping.
   */
  private final Provider<JavaRetrofitHelper> helperProvider;

  public IntegralMallIndexPresenter_Factory(Provider<JavaRetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public IntegralMallIndexPresenter get() {
    return new IntegralMallIndexPresenter(helperProvider.get());
  }

  /** Creates a factory for {@link IntegralMallIndexPresenter}. */
  public static Factory<IntegralMallIndexPresenter> create(
      Provider<JavaRetrofitHelper> helperProvider) {
    return new IntegralMallIndexPresenter_Factory(helperProvider);
  }
}
