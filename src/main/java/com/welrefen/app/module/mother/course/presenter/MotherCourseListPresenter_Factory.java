/*
 * Dagger factory for MotherCourseListPresenter. get asks the provider for a JavaRetrofitHelper and
 * builds a new presenter on every call, so each instance starts its own pair of bus listeners.
 */
package com.welrefen.app.module.mother.course.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MotherCourseListPresenter_Factory implements Factory<MotherCourseListPresenter> {
  private final Provider<JavaRetrofitHelper> retrofitHelperProvider;

  public MotherCourseListPresenter_Factory(Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public MotherCourseListPresenter get() {
    return new MotherCourseListPresenter(retrofitHelperProvider.get());
  }

  /**
   * create only wraps the provider in a new factory; nothing is built until get runs.
   */
  public static Factory<MotherCourseListPresenter> create(
      Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    return new MotherCourseListPresenter_Factory(retrofitHelperProvider);
  }
}
