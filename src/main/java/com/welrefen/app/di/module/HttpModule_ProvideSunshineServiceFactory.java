/*
 * Adapts HttpModule.provideSunshineService to Dagger's Factory. Each get() pulls a Retrofit from
 * retrofitProvider, passes it to the module to create the JBaoBaoApis, and rejects a null result
 * with NullPointerException. Nothing is stored, so every call goes back to the module.
 */
package com.welrefen.app.di.module;

import com.welrefen.app.model.http.api.JBaoBaoApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideSunshineServiceFactory
    implements Factory<JBaoBaoApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideSunshineServiceFactory(
      HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public JBaoBaoApis get() {
    return Preconditions.checkNotNull(
        module.provideSunshineService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JBaoBaoApis> create(
      HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideSunshineServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link HttpModule#provideSunshineService(Retrofit)}. */
  public static JBaoBaoApis proxyProvideSunshineService(
      HttpModule instance,
      Retrofit retrofit) {
    return instance.provideSunshineService(retrofit);
  }
}
