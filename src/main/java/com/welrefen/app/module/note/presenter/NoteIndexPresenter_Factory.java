/*
 * Dagger Factory for NoteIndexPresenter. get() asks the provider for a RetrofitHelper and builds a
 * new presenter, which starts listening for send events as it is constructed; create() wraps a
 * provider.
 */
package com.welrefen.app.module.note.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteIndexPresenter_Factory
        implements Factory<NoteIndexPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public NoteIndexPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public NoteIndexPresenter get() {
    return new NoteIndexPresenter(retrofitHelperProvider.get());
  }

  public static Factory<NoteIndexPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new NoteIndexPresenter_Factory(retrofitHelperProvider);
  }
}
