/*
 * Dagger factory that builds a fresh YearCardIntroPresenter on each get call, from a
 * JavaRetrofitHelper the provider supplies. create only wraps the provider.
 */
package com.welrefen.app.module.mother.course.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class YearCardIntroPresenter_Factory implements Factory<YearCardIntroPresenter> {
  private final Provider<JavaRetrofitHelper> retrofitHelperProvider;

  public YearCardIntroPresenter_Factory(Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public YearCardIntroPresenter get() {
    return new YearCardIntroPresenter(retrofitHelperProvider.get());
  }

  public static Factory<YearCardIntroPresenter> create(
      Provider<JavaRetrofitHelper> retrofitHelperProvider) {
    return new YearCardIntroPresenter_Factory(retrofitHelperProvider);
  }
}
