/*
 * Dagger Factory for NoteDetailPresenter. Each get() asks the stored provider for a RetrofitHelper
 * and constructs a new presenter, whose bus listeners start at once; create() wraps a provider in
 * a factory.
 */
package com.welrefen.app.module.note.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteDetailPresenter_Factory
        implements Factory<NoteDetailPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public NoteDetailPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public NoteDetailPresenter get() {
    return new NoteDetailPresenter(retrofitHelperProvider.get());
  }

  public static Factory<NoteDetailPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new NoteDetailPresenter_Factory(retrofitHelperProvider);
  }
}
