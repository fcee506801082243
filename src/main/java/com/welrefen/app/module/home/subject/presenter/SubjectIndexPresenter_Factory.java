/*
 * Dagger factory that builds a SubjectIndexPresenter by asking its provider for a
 * JavaRetrofitHelper on each get; create only wraps the provider.
 */
package com.welrefen.app.module.home.subject.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubjectIndexPresenter_Factory implements Factory<SubjectIndexPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public SubjectIndexPresenter_Factory(Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public SubjectIndexPresenter get() {
    // Constructs a new presenter per call rather than reusing one.
    return new SubjectIndexPresenter(javaRetrofitHelperProvider.get());
  }

  public static Factory<SubjectIndexPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new SubjectIndexPresenter_Factory(javaRetrofitHelperProvider);
  }
}
