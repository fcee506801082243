/*
 * Builds TryoutDetailPresenter for Dagger. It holds a provider for each helper, and on each get it
 * takes one value from each and passes them to the @Inject constructor, which also opens the
 * presenter's event listeners.
 */
package com.welrefen.app.module.tryout.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TryoutDetailPresenter_Factory implements Factory<TryoutDetailPresenter> {
  private final Provider<JavaRetrofitHelper> javaHelperProvider;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public TryoutDetailPresenter_Factory(
      Provider<JavaRetrofitHelper> javaHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.javaHelperProvider = javaHelperProvider;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public TryoutDetailPresenter get() {
    // Each call builds a new presenter. Whether the helpers are shared between presenters depends
    // on what the providers return.
    return new TryoutDetailPresenter(javaHelperProvider.get(), retrofitHelperProvider.get());
  }

  public static Factory<TryoutDetailPresenter> create(
      Provider<JavaRetrofitHelper> javaHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new TryoutDetailPresenter_Factory(javaHelperProvider, retrofitHelperProvider);
  }
}
