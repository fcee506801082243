/*
 * Supplies NoteSquarePresenter instances through Dagger's Factory interface: each get call takes a
 * RetrofitHelper from the stored provider and passes it to a new presenter, and nothing is cached
 * here.
 */
package com.welrefen.app.module.note.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteSquarePresenter_Factory implements Factory<NoteSquarePresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public NoteSquarePresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public NoteSquarePresenter get() {
    // A new presenter is built on every call; whether the helper is shared depends on the provider
    // passed in.
    return new NoteSquarePresenter(retrofitHelperProvider.get());
  }

  public static Factory<NoteSquarePresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new NoteSquarePresenter_Factory(retrofitHelperProvider);
  }
}
