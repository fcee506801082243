/*
 * Adapts AppModule.provideRetrofitHelper to Dagger's Factory so the graph can ask for a
 * RetrofitHelper lazily. Each get() resolves JBaoBaoApis through apisProvider at call time, then
 * throws NullPointerException if the module returns null. The class keeps no instance, so repeated
 * get() calls yield distinct helpers unless a caching wrapper sits in front.
 */
package com.welrefen.app.di.module;

import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.api.JBaoBaoApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRetrofitHelperFactory implements Factory<RetrofitHelper> {
  private final AppModule module;

  private final Provider<JBaoBaoApis> apisProvider;

  public AppModule_ProvideRetrofitHelperFactory(
      AppModule module,
      Provider<JBaoBaoApis> apisProvider) {
    this.module = module;
    this.apisProvider = apisProvider;
  }

  @Override
  public RetrofitHelper get() {
    return Preconditions.checkNotNull(
        module.provideRetrofitHelper(apisProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RetrofitHelper> create(
      AppModule module,
      Provider<JBaoBaoApis> apisProvider) {
    return new AppModule_ProvideRetrofitHelperFactory(module, apisProvider);
  }

  /** Proxies {@link AppModule#provideRetrofitHelper(JBaoBaoApis)}. */
  public static RetrofitHelper proxyProvideRetrofitHelper(
      AppModule instance,
      JBaoBaoApis apis) {
    return instance.provideRetrofitHelper(apis);
  }
}
