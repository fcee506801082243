/*
 * Dagger factory that builds a SubjectIndexListPresenter by asking its provider for a
 * JavaRetrofitHelper on each get; create only wraps the provider.
 */
package com.welrefen.app.module.home.subject.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubjectIndexListPresenter_Factory implements Factory<SubjectIndexListPresenter> {
  private final Provider<JavaRetrofitHelper> javaRetrofitHelperProvider;

  public SubjectIndexListPresenter_Factory(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    this.javaRetrofitHelperProvider = javaRetrofitHelperProvider;
  }

  @Override
  public SubjectIndexListPresenter get() {
    // Nothing is cached, so every get returns a separate presenter whose page starts at 1.
    return new SubjectIndexListPresenter(javaRetrofitHelperProvider.get());
  }

  public static Factory<SubjectIndexListPresenter> create(
      Provider<JavaRetrofitHelper> javaRetrofitHelperProvider) {
    return new SubjectIndexListPresenter_Factory(javaRetrofitHelperProvider);
  }
}
