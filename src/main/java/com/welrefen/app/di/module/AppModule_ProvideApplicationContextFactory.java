/*
 * Factory that supplies the application object from an AppModule. Each get() asks the module's
 * provideApplicationContext again and throws a NullPointerException with the given message if the
 * result is null. proxyProvideApplicationContext returns the module's result directly, without the
 * null check, and create only wraps the module.
 */
package com.welrefen.app.di.module;

import com.welrefen.app.application.JBaoBaoApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationContextFactory
    implements Factory<JBaoBaoApplication> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public JBaoBaoApplication get() {
    return Preconditions.checkNotNull(
        module.provideApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JBaoBaoApplication> create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }

  /** Proxies {@link AppModule#provideApplicationContext()}. */
  public static JBaoBaoApplication proxyProvideApplicationContext(AppModule instance) {
    return instance.provideApplicationContext();
  }
}
