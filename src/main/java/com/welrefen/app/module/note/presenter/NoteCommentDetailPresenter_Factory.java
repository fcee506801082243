/*
 * Dagger factory for NoteCommentDetailPresenter. Each get call constructs a new presenter with the
 * RetrofitHelper from the wrapped provider, and that constructor starts the presenter's
 * login-event subscription. The static create method wraps a provider in this factory.
 */
package com.welrefen.app.module.note.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteCommentDetailPresenter_Factory implements Factory<NoteCommentDetailPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public NoteCommentDetailPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {  
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public NoteCommentDetailPresenter get() {  
    return new NoteCommentDetailPresenter(retrofitHelperProvider.get());
  }

  public static Factory<NoteCommentDetailPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {  
    return new NoteCommentDetailPresenter_Factory(retrofitHelperProvider);
  }
}
