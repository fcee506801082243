/*
 * Wraps AppModule.provideA8RetrofitHelper as a Dagger Factory. Each get() fetches a JBaoJavaApis
 * from its provider, calls the module method and throws NullPointerException if the result is
 * null. Nothing is cached here, so every get() builds a new JavaRetrofitHelper, and any
 * single-instance behaviour must come from whatever wraps this factory.
 */
package com.welrefen.app.di.module;

import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.api.JBaoJavaApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideA8RetrofitHelperFactory implements Factory<JavaRetrofitHelper> {
  private final AppModule module;

  private final Provider<JBaoJavaApis> apisProvider;

  public AppModule_ProvideA8RetrofitHelperFactory(AppModule module,
      Provider<JBaoJavaApis> apisProvider) {
    this.module = module;
    this.apisProvider = apisProvider;
  }

  @Override
  public JavaRetrofitHelper get() {
    return Preconditions.checkNotNull(
        module.provideA8RetrofitHelper(apisProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JavaRetrofitHelper> create(AppModule module,
      Provider<JBaoJavaApis> apisProvider) {
    return new AppModule_ProvideA8RetrofitHelperFactory(module, apisProvider);
  }

  /** Proxies {@link AppModule#provideA8RetrofitHelper(JBaoJavaApis)}. */
  public static JavaRetrofitHelper proxyProvideA8RetrofitHelper(
      AppModule instance, JBaoJavaApis apis) {
    return instance.provideA8RetrofitHelper(apis);
  }
}
