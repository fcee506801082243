/*
 * Supplies NoteTopicDetailsPresenter instances through Dagger's Factory interface. Each get call
 * builds a new presenter from a RetrofitHelper taken from the provider, so its constructor's event
 * subscriptions run again for every instance.
 */
package com.welrefen.app.module.note.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteTopicDetailsPresenter_Factory implements Factory<NoteTopicDetailsPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public NoteTopicDetailsPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public NoteTopicDetailsPresenter get() {
    return new NoteTopicDetailsPresenter(retrofitHelperProvider.get());
  }

  public static Factory<NoteTopicDetailsPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new NoteTopicDetailsPresenter_Factory(retrofitHelperProvider);
  }
}
