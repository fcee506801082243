/*
 * Factory that supplies the activity held by an ActivityModule. get() calls provideActivity and
 * throws a NullPointerException with the given message if that returns null. proxyProvideActivity
 * calls the same method directly without that check, and create only wraps a module.
 */
package com.welrefen.app.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }

  /** Proxies {@link ActivityModule#provideActivity()}. */
  public static Activity proxyProvideActivity(ActivityModule instance) {
    return instance.provideActivity();
  }
}
