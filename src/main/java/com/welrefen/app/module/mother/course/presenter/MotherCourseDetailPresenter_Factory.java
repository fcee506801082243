/*
 * Supplies MotherCourseDetailPresenter to Dagger. Each get() reads both providers and constructs a
 * new presenter, which subscribes to the payment and login event streams while it is constructed,
 * so every call yields its own set of bus listeners.
 */
package com.welrefen.app.module.mother.course.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MotherCourseDetailPresenter_Factory implements Factory<MotherCourseDetailPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public MotherCourseDetailPresenter_Factory(Provider<JavaRetrofitHelper> javaRetrofitHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public MotherCourseDetailPresenter get() {
    return new MotherCourseDetailPresenter(
        javaRetrofitHelperProvider.get(), retrofitHelperProvider.get());
  }

  /**
   * Static creator that stores the providers in a new factory; nothing is resolved until get()
   * runs.
   */
  public static Factory<MotherCourseDetailPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new MotherCourseDetailPresenter_Factory(javaRetrofitHelperProvider, retrofitHelperProvider);
  }
}
