/*
 * Dagger member injector that takes a UserOrderServiceDetailPresenter from its Provider and stores
 * it in the activity's mPresenter through the base activity's injector.
 */
package com.welrefen.app.module.user.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.user.presenter.UserOrderServiceDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserOrderServiceDetailActivity_MembersInjector
    implements MembersInjector<UserOrderServiceDetailActivity> {
  private final Provider<UserOrderServiceDetailPresenter> presenterProvider;

  public UserOrderServiceDetailActivity_MembersInjector(
      Provider<UserOrderServiceDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserOrderServiceDetailActivity> create(
      Provider<UserOrderServiceDetailPresenter> presenterProvider) {
    return new UserOrderServiceDetailActivity_MembersInjector(
        presenterProvider);
  }

  @Override
  public void injectMembers(UserOrderServiceDetailActivity instance) {
    // Calls presenterProvider.get() on each injection, so whether instances are shared depends on
    // the provider's scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
