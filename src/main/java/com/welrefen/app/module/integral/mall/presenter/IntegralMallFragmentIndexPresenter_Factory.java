/*
 * Creates a new presenter on each get call and asks helperProvider for the helper every time, so
 * each presenter's event subscriptions begin as soon as get returns.
 */
package com.welrefen.app.module.integral.mall.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for {@link IntegralMallFragmentIndexPresenter}.
 */
public final class IntegralMallFragmentIndexPresenter_Factory
    implements Factory<IntegralMallFragmentIndexPresenter> {
  /**
   * The Provider is held rather than resolved once, so the provider's own scoping decides whether
   * presenters share a helper.
   */
  private final Provider<JavaRetrofitHelper> helperProvider;

  public IntegralMallFragmentIndexPresenter_Factory(Provider<JavaRetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public IntegralMallFragmentIndexPresenter get() {
    return new IntegralMallFragmentIndexPresenter(helperProvider.get());
  }

  /** Creates a factory for {@link IntegralMallFragmentIndexPresenter}. */
  public static Factory<IntegralMallFragmentIndexPresenter> create(
      Provider<JavaRetrofitHelper> helperProvider) {
    return new IntegralMallFragmentIndexPresenter_Factory(helperProvider);
  }
}
