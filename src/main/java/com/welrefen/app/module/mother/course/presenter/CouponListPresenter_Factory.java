/*
 * Builds CouponListPresenter instances for Dagger. Each get() call pulls a JavaRetrofitHelper and
 * a RetrofitHelper from the two providers and passes them to the constructor in that order, so no
 * instance is cached here.
 */
package com.welrefen.app.module.mother.course.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponListPresenter_Factory implements Factory<CouponListPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public CouponListPresenter_Factory(Provider<JavaRetrofitHelper> javaRetrofitHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public CouponListPresenter get() {
    return new CouponListPresenter(
        javaRetrofitHelperProvider.get(), retrofitHelperProvider.get());
  }

  /**
   * Static entry that wraps the two providers in a new factory; the providers are not called until
   * get() runs.
   */
  public static Factory<CouponListPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new CouponListPresenter_Factory(javaRetrofitHelperProvider, retrofitHelperProvider);
  }
}
