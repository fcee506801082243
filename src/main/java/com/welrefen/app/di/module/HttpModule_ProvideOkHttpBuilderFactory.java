/*
 * Factory for an OkHttpClient.Builder, the type the client factory takes as input. get() calls
 * HttpModule.provideOkHttpBuilder on every call and throws a NullPointerException if that returns
 * null. proxyProvideOkHttpBuilder calls the module directly without the check.
 */
package com.welrefen.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideOkHttpBuilderFactory
    implements Factory<OkHttpClient.Builder> {
  private final HttpModule module;

  public HttpModule_ProvideOkHttpBuilderFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient.Builder> create(HttpModule module) {
    return new HttpModule_ProvideOkHttpBuilderFactory(module);
  }

  /** Proxies {@link HttpModule#provideOkHttpBuilder()}. */
  public static OkHttpClient.Builder proxyProvideOkHttpBuilder(HttpModule instance) {
    return instance.provideOkHttpBuilder();
  }
}
