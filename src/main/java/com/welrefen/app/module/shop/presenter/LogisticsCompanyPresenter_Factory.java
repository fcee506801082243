/*
 * Dagger factory that creates LogisticsCompanyPresenter instances from a provider of
 * JavaRetrofitHelper.
 */
package com.welrefen.app.module.shop.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogisticsCompanyPresenter_Factory implements Factory<LogisticsCompanyPresenter> {
  private final Provider<JavaRetrofitHelper> helperProvider;

  public LogisticsCompanyPresenter_Factory(Provider<JavaRetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public LogisticsCompanyPresenter get() {
    // Builds a new presenter on every call and asks the provider for the helper at that moment, so
    // no presenter is cached here.
    return new LogisticsCompanyPresenter(helperProvider.get());
  }

  /**
   * Static entry point that wraps the given provider without calling it yet.
   */
  public static Factory<LogisticsCompanyPresenter> create(Provider<JavaRetrofitHelper> helperProvider) {
    return new LogisticsCompanyPresenter_Factory(helperProvider);
  }
}
