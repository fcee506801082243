/*
 * Dagger Factory for NotePublishPresenter, holding one provider per constructor argument. get()
 * asks each provider in constructor order, RetrofitHelper first and JavaRetrofitHelper second, and
 * builds a new presenter. create() is the static entry that wraps both providers.
 */
package com.welrefen.app.module.note.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotePublishPresenter_Factory
        implements Factory<NotePublishPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public NotePublishPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider, Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public NotePublishPresenter get() {
    return new NotePublishPresenter(retrofitHelperProvider.get(), javaRetrofitHelperProvider.get());
  }

  public static Factory<NotePublishPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider, Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new NotePublishPresenter_Factory(retrofitHelperProvider, javaRetrofitHelperProvider);
  }
}
