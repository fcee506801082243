/*
 * Creates MotherCourseCouponPresenter for Dagger, taking a JavaRetrofitHelper from the provider on
 * each get() call and passing it to the constructor.
 */
package com.welrefen.app.module.mother.course.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MotherCourseCouponPresenter_Factory implements Factory<MotherCourseCouponPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public MotherCourseCouponPresenter_Factory(Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public MotherCourseCouponPresenter get() {
    return new MotherCourseCouponPresenter(
        javaRetrofitHelperProvider.get());
  }

  /**
   * Wraps the provider in a new factory without resolving it; that waits until get() is called.
   */
  public static Factory<MotherCourseCouponPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new MotherCourseCouponPresenter_Factory(javaRetrofitHelperProvider);
  }
}
