/*
 * Each get call constructs a new IntegralOrderListPresenter with a helper fetched from
 * helperProvider, which also starts that presenter's order address listener.
 */
package com.welrefen.app.module.integral.mall.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for {@link IntegralOrderListPresenter}.
 */
public final class IntegralOrderListPresenter_Factory
    implements Factory<IntegralOrderListPresenter> {
  /**
   * The Provider is stored instead of its value, so the helper is resolved on each get call.
   */
  private final Provider<JavaRetrofitHelper> helperProvider;

  public IntegralOrderListPresenter_Factory(Provider<JavaRetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public IntegralOrderListPresenter get() {
    return new IntegralOrderListPresenter(helperProvider.get());
  }

  /** Creates a factory for {@link IntegralOrderListPresenter}. */
  public static Factory<IntegralOrderListPresenter> create(
      Provider<JavaRetrofitHelper> helperProvider) {
    return new IntegralOrderListPresenter_Factory(helperProvider);
  }
}
