/*
 * Dagger factory that builds a SubjectDetailPresenter from two providers, one for each helper the
 * presenter's constructor takes. create only wraps the providers, and each get asks both providers
 * for an instance and then constructs the presenter.
 */
package com.welrefen.app.module.home.subject.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubjectDetailPresenter_Factory implements Factory<SubjectDetailPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public SubjectDetailPresenter_Factory(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public SubjectDetailPresenter get() {
    // Returns a new presenter on every call, and each one opens its own three bus subscriptions in
    // its constructor.
    return new SubjectDetailPresenter(javaRetrofitHelperProvider.get(), retrofitHelperProvider.get());
  }

  public static Factory<SubjectDetailPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new SubjectDetailPresenter_Factory(javaRetrofitHelperProvider, retrofitHelperProvider);
  }
}
