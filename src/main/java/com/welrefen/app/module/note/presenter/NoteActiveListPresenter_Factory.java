/*
 * Dagger-style factory for NoteActiveListPresenter. Each get call pulls a RetrofitHelper from the
 * provider and builds a new presenter, with no caching. create is the static entry point that
 * wraps a provider in a factory.
 */
package com.welrefen.app.module.note.presenter;

import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteActiveListPresenter_Factory implements Factory<NoteActiveListPresenter> {

    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public NoteActiveListPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {

        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public NoteActiveListPresenter get() {
        return new NoteActiveListPresenter(retrofitHelperProvider.get());
    }

    public static Factory<NoteActiveListPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider) {
        return new NoteActiveListPresenter_Factory(retrofitHelperProvider);
    }
}
