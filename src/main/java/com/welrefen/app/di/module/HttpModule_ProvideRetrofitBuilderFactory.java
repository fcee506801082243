/*
 * Factory for a Retrofit.Builder, the type both Retrofit factories take as input. get() calls
 * HttpModule.provideRetrofitBuilder on every call, with no caching, and turns a null result into a
 * NullPointerException. proxyProvideRetrofitBuilder returns the module's value unchecked.
 */
package com.welrefen.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class HttpModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final HttpModule module;

  public HttpModule_ProvideRetrofitBuilderFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    return Preconditions.checkNotNull(
        module.provideRetrofitBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit.Builder> create(HttpModule module) {
    return new HttpModule_ProvideRetrofitBuilderFactory(module);
  }

  /** Proxies {@link HttpModule#provideRetrofitBuilder()}. */
  public static Retrofit.Builder proxyProvideRetrofitBuilder(HttpModule instance) {
    return instance.provideRetrofitBuilder();
  }
}
