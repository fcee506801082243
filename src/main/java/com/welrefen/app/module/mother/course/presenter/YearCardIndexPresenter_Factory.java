/*
 * Dagger factory that creates a new YearCardIndexPresenter on every get call, from a
 * JavaRetrofitHelper supplied by the provider. create simply wraps that provider.
 */
package com.welrefen.app.module.mother.course.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class YearCardIndexPresenter_Factory implements Factory<YearCardIndexPresenter> {
  private final Provider<JavaRetrofitHelper> retrofitHelperProvider;

  public YearCardIndexPresenter_Factory(Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public YearCardIndexPresenter get() {
    return new YearCardIndexPresenter(retrofitHelperProvider.get());
  }

  public static Factory<YearCardIndexPresenter> create(
      Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    return new YearCardIndexPresenter_Factory(retrofitHelperProvider);
  }
}
