/*
 * Dagger Factory for NoteRankingListPresenter. get() asks the provider for a RetrofitHelper and
 * constructs a new presenter on each call; create() is the static way to wrap a provider.
 */
package com.welrefen.app.module.note.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteRankingListPresenter_Factory
        implements Factory<NoteRankingListPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public NoteRankingListPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public NoteRankingListPresenter get() {
    return new NoteRankingListPresenter(retrofitHelperProvider.get());
  }

  public static Factory<NoteRankingListPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new NoteRankingListPresenter_Factory(retrofitHelperProvider);
  }
}
