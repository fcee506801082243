/*
 * Returns a fresh IntegralOrderDetailPresenter from every get call, each receiving whatever
 * helperProvider yields at that time. Construction here starts no bus subscription.
 */
package com.welrefen.app.module.integral.mall.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for {@link IntegralOrderDetailPresenter}.
 */
public final class IntegralOrderDetailPresenter_Factory
    implements Factory<IntegralOrderDetailPresenter> {
  /**
   * The helper provider is queried once per get call.
   */
  private final Provider<JavaRetrofitHelper> helperProvider;

  public IntegralOrderDetailPresenter_Factory(Provider<JavaRetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public IntegralOrderDetailPresenter get() {
    return new IntegralOrderDetailPresenter(helperProvider.get());
  }

  /** Creates a factory for {@link IntegralOrderDetailPresenter}. */
  public static Factory<IntegralOrderDetailPresenter> create(
      Provider<JavaRetrofitHelper> helperProvider) {
    return new IntegralOrderDetailPresenter_Factory(helperProvider);
  }
}
