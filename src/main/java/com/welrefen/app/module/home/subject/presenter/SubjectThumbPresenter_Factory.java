/*
 * Dagger factory that builds a SubjectThumbPresenter by asking its provider for a
 * JavaRetrofitHelper on each get; create only wraps the provider.
 */
package com.welrefen.app.module.home.subject.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubjectThumbPresenter_Factory implements Factory<SubjectThumbPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public SubjectThumbPresenter_Factory(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public SubjectThumbPresenter get() {
    // Returns a fresh presenter each time, with nothing cached between calls.
    return new SubjectThumbPresenter(javaRetrofitHelperProvider.get());
  }

  public static Factory<SubjectThumbPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new SubjectThumbPresenter_Factory(javaRetrofitHelperProvider);
  }
}
