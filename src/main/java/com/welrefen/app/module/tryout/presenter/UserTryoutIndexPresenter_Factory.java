/*
 * Dagger factory for UserTryoutIndexPresenter; each get builds a new instance, and that instance
 * subscribes to the bus as soon as it is constructed.
 */
package com.welrefen.app.module.tryout.presenter;

import com.welrefen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserTryoutIndexPresenter_Factory implements Factory<UserTryoutIndexPresenter> {
  private final Provider<JavaRetrofitHelper> helperProvider;

  public UserTryoutIndexPresenter_Factory(Provider<JavaRetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public UserTryoutIndexPresenter get() {
    return new UserTryoutIndexPresenter(helperProvider.get());
  }

  /**
   * Wraps the provider only; nothing is built or subscribed until get runs.
   */
  public static Factory<UserTryoutIndexPresenter> create(Provider<JavaRetrofitHelper> helperProvider) {    return new UserTryoutIndexPresenter_Factory(helperProvider);
  }
}
