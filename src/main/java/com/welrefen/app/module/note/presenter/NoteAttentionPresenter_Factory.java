/*
 * Dagger factory for NoteAttentionPresenter. Each get call builds a new presenter from the
 * RetrofitHelper that the wrapped provider yields, so each instance starts its own event-bus
 * subscriptions in its constructor. The static create method wraps a provider in this factory.
 */
package com.welrefen.app.module.note.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteAttentionPresenter_Factory implements Factory<NoteAttentionPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public NoteAttentionPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {  
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public NoteAttentionPresenter get() {  
    return new NoteAttentionPresenter(retrofitHelperProvider.get());
  }

  public static Factory<NoteAttentionPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {  
    return new NoteAttentionPresenter_Factory(retrofitHelperProvider);
  }
}
