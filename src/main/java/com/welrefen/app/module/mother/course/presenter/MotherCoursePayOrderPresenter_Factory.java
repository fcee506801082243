/*
 * Dagger factory that builds a new MotherCoursePayOrderPresenter on each get call, using a
 * JavaRetrofitHelper taken from the provider at that moment. create just wraps the provider in a
 * new factory.
 */
package com.welrefen.app.module.mother.course.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MotherCoursePayOrderPresenter_Factory
    implements Factory<MotherCoursePayOrderPresenter> {
  private final Provider<JavaRetrofitHelper> retrofitHelperProvider;

  public MotherCoursePayOrderPresenter_Factory(Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public MotherCoursePayOrderPresenter get() {
    // Each call yields a separate presenter with its own PayEvent listener.
    return new MotherCoursePayOrderPresenter(retrofitHelperProvider.get());
  }

  public static Factory<MotherCoursePayOrderPresenter> create(
      Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    return new MotherCoursePayOrderPresenter_Factory(retrofitHelperProvider);
  }
}
