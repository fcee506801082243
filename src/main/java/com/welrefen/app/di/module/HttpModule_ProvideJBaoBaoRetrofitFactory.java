/*
 * Factory for the Retrofit instance made by provideJBaoBaoRetrofit. get() pulls a Retrofit.Builder
 * and then an OkHttpClient from their providers, hands both to the module and throws a
 * NullPointerException if the module returns null. Nothing is cached in this class, so each get()
 * runs the module method again. create wraps the module and both providers.
 * proxyProvideJBaoBaoRetrofit takes the builder and client directly and skips the null check.
 */
package com.welrefen.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class HttpModule_ProvideJBaoBaoRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public HttpModule_ProvideJBaoBaoRetrofitFactory(
      HttpModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.provideJBaoBaoRetrofit(builderProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      HttpModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new HttpModule_ProvideJBaoBaoRetrofitFactory(module, builderProvider, clientProvider);
  }

  /** Proxies {@link HttpModule#provideJBaoBaoRetrofit(Retrofit.Builder, OkHttpClient)}. */
  public static Retrofit proxyProvideJBaoBaoRetrofit(
      HttpModule instance,
      Retrofit.Builder builder,
      OkHttpClient client) {
    return instance.provideJBaoBaoRetrofit(builder, client);
  }
}
