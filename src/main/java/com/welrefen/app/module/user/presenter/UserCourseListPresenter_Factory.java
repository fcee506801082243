/*
 * Dagger factory that builds UserCourseListPresenter instances from a provider of
 * JavaRetrofitHelper.
 */
package com.welrefen.app.module.user.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCourseListPresenter_Factory implements Factory<UserCourseListPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public UserCourseListPresenter_Factory(Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public UserCourseListPresenter get() {
    // Each call creates a new presenter with its own page counter, fetching the helper from the
    // provider when called.
    return new UserCourseListPresenter(javaRetrofitHelperProvider.get());
  }

  public static Factory<UserCourseListPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new UserCourseListPresenter_Factory(javaRetrofitHelperProvider);
  }
}
