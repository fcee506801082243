/*
 * Factory for the HTTP client. Each get() takes a builder from builderProvider, passes it to
 * HttpModule.provideClient and rejects a null result with a NullPointerException. Nothing is kept
 * between calls here, so the module method runs again every time. proxyProvideClient calls
 * provideClient with a builder supplied by the caller and no null check.
 */
package com.welrefen.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public HttpModule_ProvideClientFactory(
      HttpModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideClient(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      HttpModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new HttpModule_ProvideClientFactory(module, builderProvider);
  }

  /** Proxies {@link HttpModule#provideClient(OkHttpClient.Builder)}. */
  public static OkHttpClient proxyProvideClient(HttpModule instance, OkHttpClient.Builder builder) {
    return instance.provideClient(builder);
  }
}
