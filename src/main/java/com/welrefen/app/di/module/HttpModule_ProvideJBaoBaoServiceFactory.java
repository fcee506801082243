/*
 * Adapts HttpModule.provideJBaoBaoService to Dagger's Factory. get() takes a Retrofit from
 * retrofitProvider, lets the module create the JBaoJavaApis from it, and throws
 * NullPointerException on a null result. Nothing is cached here.
 */
package com.welrefen.app.di.module;

import com.welrefen.app.model.http.api.JBaoJavaApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideJBaoBaoServiceFactory
    implements Factory<JBaoJavaApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideJBaoBaoServiceFactory(
      HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public JBaoJavaApis get() {
    return Preconditions.checkNotNull(
        module.provideJBaoBaoService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JBaoJavaApis> create(
      HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideJBaoBaoServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link HttpModule#provideJBaoBaoService(Retrofit)}. */
  public static JBaoJavaApis proxyProvideJBaoBaoService(
      HttpModule instance,
      Retrofit retrofit) {
    return instance.provideJBaoBaoService(retrofit);
  }
}
