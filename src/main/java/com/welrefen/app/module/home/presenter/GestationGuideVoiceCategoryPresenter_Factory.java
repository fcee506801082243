/*
 * Dagger factory that creates a new GestationGuideVoiceCategoryPresenter on each get call, using a
 * RetrofitHelper taken from the provider each time. The static create method wraps a given
 * provider in this factory for the generated component.
 */
package com.welrefen.app.module.home.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GestationGuideVoiceCategoryPresenter_Factory implements Factory<GestationGuideVoiceCategoryPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public GestationGuideVoiceCategoryPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public GestationGuideVoiceCategoryPresenter get() {
    return new GestationGuideVoiceCategoryPresenter(retrofitHelperProvider.get());
  }

  public static Factory<GestationGuideVoiceCategoryPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new GestationGuideVoiceCategoryPresenter_Factory(retrofitHelperProvider);
  }
}
