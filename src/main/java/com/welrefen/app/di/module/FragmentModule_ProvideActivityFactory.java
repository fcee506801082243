/*
 * Factory for the fragment's host activity. get() calls FragmentModule.provideActivity and throws
 * a NullPointerException if the fragment has no activity, for example once it is detached.
 * proxyProvideActivity returns the same value without that check.
 */
package com.welrefen.app.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvideActivityFactory implements Factory<Activity> {
  private final FragmentModule module;

  public FragmentModule_ProvideActivityFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(FragmentModule module) {
    return new FragmentModule_ProvideActivityFactory(module);
  }

  /** Proxies {@link FragmentModule#provideActivity()}. */
  public static Activity proxyProvideActivity(FragmentModule instance) {
    return instance.provideActivity();
  }
}
