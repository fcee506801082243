/*
 * Creates TryoutReportListPresenter for Dagger from two providers. It reads each provider once per
 * get and passes JavaRetrofitHelper, then RetrofitHelper, to the @Inject constructor.
 */
package com.welrefen.app.module.tryout.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TryoutReportListPresenter_Factory implements Factory<TryoutReportListPresenter> {
  private final Provider<JavaRetrofitHelper> javaHelperProvider;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public TryoutReportListPresenter_Factory(
      Provider<JavaRetrofitHelper> javaHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.javaHelperProvider = javaHelperProvider;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public TryoutReportListPresenter get() {
    return new TryoutReportListPresenter(javaHelperProvider.get(), retrofitHelperProvider.get());
  }

  /**
   * Static helper that only wraps the two providers in a new factory; no presenter is built until
   * get is called.
   */
  public static Factory<TryoutReportListPresenter> create(
      Provider<JavaRetrofitHelper> javaHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new TryoutReportListPresenter_Factory(javaHelperProvider, retrofitHelperProvider);
  }
}
