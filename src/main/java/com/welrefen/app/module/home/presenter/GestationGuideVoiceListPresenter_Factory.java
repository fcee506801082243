/*
 * Dagger factory that builds a new GestationGuideVoiceListPresenter on each get call, using a
 * RetrofitHelper from the provider it was given.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GestationGuideVoiceListPresenter_Factory
    implements Factory<GestationGuideVoiceListPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public GestationGuideVoiceListPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public GestationGuideVoiceListPresenter get() {
    // The provider is asked for a RetrofitHelper at each get call, not when the factory is
    // created.
    return new GestationGuideVoiceListPresenter(retrofitHelperProvider.get());
  }

  public static Factory<GestationGuideVoiceListPresenter> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new GestationGuideVoiceListPresenter_Factory(retrofitHelperProvider);
  }
}
