/*
 * Puts a presenter from the provider into the inherited mPresenter field of a
 * UserOrderServiceFillActivity by way of the base class's injector. The constructor and create
 * only keep the provider, and each injectMembers call asks it for an instance.
 */
package com.welrefen.app.module.user.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.user.presenter.UserOrderServiceFillPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserOrderServiceFillActivity_MembersInjector
    implements MembersInjector<UserOrderServiceFillActivity> {
  private final Provider<UserOrderServiceFillPresenter> presenterProvider;

  public UserOrderServiceFillActivity_MembersInjector(
      Provider<UserOrderServiceFillPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserOrderServiceFillActivity> create(
      Provider<UserOrderServiceFillPresenter> presenterProvider) {
    return new UserOrderServiceFillActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserOrderServiceFillActivity instance) {
    // Whether this gives a new presenter or a shared one depends on the provider's scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
