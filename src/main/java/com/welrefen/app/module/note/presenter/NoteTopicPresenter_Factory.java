/*
 * Supplies NoteTopicPresenter instances through Dagger's Factory interface. Each get call builds a
 * new presenter from a RetrofitHelper taken from the stored provider, and nothing is cached
 * between calls.
 */
package com.welrefen.app.module.note.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteTopicPresenter_Factory implements Factory<NoteTopicPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public NoteTopicPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public NoteTopicPresenter get() {
    return new NoteTopicPresenter(retrofitHelperProvider.get());
  }

  public static Factory<NoteTopicPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new NoteTopicPresenter_Factory(retrofitHelperProvider);
  }
}
