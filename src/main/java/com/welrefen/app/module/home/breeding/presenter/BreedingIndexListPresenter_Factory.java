/*
 * Builds BreedingIndexListPresenter for Dagger: each get() creates a new presenter with a
 * RetrofitHelper taken from the provider at that moment, and create wraps a provider in a new
 * factory.
 */
package com.welrefen.app.module.home.breeding.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BreedingIndexListPresenter_Factory
    implements Factory<BreedingIndexListPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public BreedingIndexListPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public BreedingIndexListPresenter get() {
    return new BreedingIndexListPresenter(retrofitHelperProvider.get());
  }

  public static Factory<BreedingIndexListPresenter> create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new BreedingIndexListPresenter_Factory(retrofitHelperProvider);
  }
}
