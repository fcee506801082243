/*
 * Dagger factory for TryoutReportDetailPresenter. It keeps a provider for each helper, and get
 * takes one value from each and passes them in constructor order: JavaRetrofitHelper first, then
 * RetrofitHelper.
 */
package com.welrefen.app.module.tryout.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TryoutReportDetailPresenter_Factory
    implements Factory<TryoutReportDetailPresenter> {
  private final Provider<JavaRetrofitHelper> javaHelperProvider;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public TryoutReportDetailPresenter_Factory(
      Provider<JavaRetrofitHelper> javaHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.javaHelperProvider = javaHelperProvider;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public TryoutReportDetailPresenter get() {
    // A new presenter is built on each call, so each one opens its own bus listeners in the
    // constructor.
    return new TryoutReportDetailPresenter(
        javaHelperProvider.get(), retrofitHelperProvider.get());
  }

  public static Factory<TryoutReportDetailPresenter> create(
      Provider<JavaRetrofitHelper> javaHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new TryoutReportDetailPresenter_Factory(javaHelperProvider, retrofitHelperProvider);
  }
}
