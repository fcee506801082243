/*
 * Supplies NoteTopicCategoryPresenter instances through Dagger's Factory interface. Each get call
 * takes a RetrofitHelper from the stored provider and builds a new presenter with it.
 */
package com.welrefen.app.module.note.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteTopicCategoryPresenter_Factory implements Factory<NoteTopicCategoryPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public NoteTopicCategoryPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public NoteTopicCategoryPresenter get() {
    // Nothing is cached, so two get calls return two separate presenters.
    return new NoteTopicCategoryPresenter(retrofitHelperProvider.get());
  }

  public static Factory<NoteTopicCategoryPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {
    return new NoteTopicCategoryPresenter_Factory(retrofitHelperProvider);
  }
}
