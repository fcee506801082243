/*
 * Dagger factory that builds a new WelfareAreaIndexPresenter each time get is called, passing in
 * the retrofit helper taken from the provider at that point.
 */
package com.welrefen.app.module.tryout.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelfareAreaIndexPresenter_Factory implements Factory<WelfareAreaIndexPresenter> {
  private final Provider<JavaRetrofitHelper> helperProvider;

  public WelfareAreaIndexPresenter_Factory(Provider<JavaRetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public WelfareAreaIndexPresenter get() {
    return new WelfareAreaIndexPresenter(helperProvider.get());
  }

  /**
   * Static creator that only stores the provider; presenters are built later, one per call to get.
   */
  public static Factory<WelfareAreaIndexPresenter> create(Provider<JavaRetrofitHelper> helperProvider) {    return new WelfareAreaIndexPresenter_Factory(helperProvider);
  }
}
