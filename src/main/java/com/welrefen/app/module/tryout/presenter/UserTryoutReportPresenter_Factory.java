/*
 * Dagger factory for UserTryoutReportPresenter; each get creates a new presenter, and that
 * presenter starts its note-event subscription during construction.
 */
package com.welrefen.app.module.tryout.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserTryoutReportPresenter_Factory implements Factory<UserTryoutReportPresenter> {
  private final Provider<JavaRetrofitHelper> helperProvider;

  public UserTryoutReportPresenter_Factory(Provider<JavaRetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public UserTryoutReportPresenter get() {
    return new UserTryoutReportPresenter(helperProvider.get());
  }

  /**
   * Only wraps the helper provider; creating presenters and their subscriptions waits until get is
   * called.
   */
  public static Factory<UserTryoutReportPresenter> create(Provider<JavaRetrofitHelper> helperProvider) {    return new UserTryoutReportPresenter_Factory(helperProvider);
  }
}
