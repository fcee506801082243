/*
 * Dagger factory that builds a new YearCardActivationPresenter on each get call, from a
 * JavaRetrofitHelper fetched from the provider at that moment. create only wraps the provider.
 */
package com.welrefen.app.module.mother.course.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class YearCardActivationPresenter_Factory
    implements Factory<YearCardActivationPresenter> {
  private final Provider<JavaRetrofitHelper> retrofitHelperProvider;

  public YearCardActivationPresenter_Factory(Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public YearCardActivationPresenter get() {
    return new YearCardActivationPresenter(retrofitHelperProvider.get());
  }

  public static Factory<YearCardActivationPresenter> create(
      Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    return new YearCardActivationPresenter_Factory(retrofitHelperProvider);
  }
}
