/*
 * Gives Dagger new MotherCourseIndexPresenter instances, resolving the JavaRetrofitHelper provider
 * once per get() call.
 */
package com.welrefen.app.module.mother.course.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MotherCourseIndexPresenter_Factory implements Factory<MotherCourseIndexPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public MotherCourseIndexPresenter_Factory(Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  /**
   * Each call builds a separate presenter with its own pageNo, so paging state is not shared
   * between instances from this factory.
   */
  @Override
  public MotherCourseIndexPresenter get() {
    return new MotherCourseIndexPresenter(
        javaRetrofitHelperProvider.get());
  }

  /**
   * Wraps the provider in a new factory; the helper is obtained only later, inside get().
   */
  public static Factory<MotherCourseIndexPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new MotherCourseIndexPresenter_Factory(javaRetrofitHelperProvider);
  }
}
