/*
 * Supplies TryoutRecordPresenter instances. Each get takes a JavaRetrofitHelper from the provider
 * and calls the @Inject constructor with it.
 */
package com.welrefen.app.module.tryout.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TryoutRecordPresenter_Factory implements Factory<TryoutRecordPresenter> {
  private final Provider<JavaRetrofitHelper> javaHelperProvider;

  public TryoutRecordPresenter_Factory(Provider<JavaRetrofitHelper> javaHelperProvider) {
    this.javaHelperProvider = javaHelperProvider;
  }

  @Override
  public TryoutRecordPresenter get() {
    return new TryoutRecordPresenter(javaHelperProvider.get());
  }

  /**
   * Static entry point that only wraps the provider in a new factory.
   */
  public static Factory<TryoutRecordPresenter> create(
      Provider<JavaRetrofitHelper> javaHelperProvider) {
    return new TryoutRecordPresenter_Factory(javaHelperProvider);
  }
}
