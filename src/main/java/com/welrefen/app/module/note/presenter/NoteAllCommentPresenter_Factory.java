/*
 * Dagger-style factory for NoteAllCommentPresenter. Each get call asks both providers for
 * instances and builds a new presenter, with no caching. Because that constructor subscribes to
 * the RxBus streams, every presenter this factory creates opens its own two bus subscriptions.
 * create is the static entry point that wraps the two providers.
 */
package com.welrefen.app.module.note.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteAllCommentPresenter_Factory implements Factory<NoteAllCommentPresenter> {

    private final Provider<RetrofitHelper> retrofitHelperProvider;
    private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

    public NoteAllCommentPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider,
                                           Provider<JavaRetrofitHelper> javaRetrofitHelperProvider){

        this.retrofitHelperProvider = retrofitHelperProvider;

        this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
    }
    @Override
    public NoteAllCommentPresenter get(){
        // Arguments go in constructor order, RetrofitHelper first and JavaRetrofitHelper second.
        return new NoteAllCommentPresenter(retrofitHelperProvider.get(), javaRetrofitHelperProvider.get());
    }

    public static Factory<NoteAllCommentPresenter> create(Provider<RetrofitHelper> retrofitHelperProvider,
                                                          Provider<JavaRetrofitHelper> javaRetrofitHelperProvider){

        return new NoteAllCommentPresenter_Factory(retrofitHelperProvider, javaRetrofitHelperProvider);
    }
}
