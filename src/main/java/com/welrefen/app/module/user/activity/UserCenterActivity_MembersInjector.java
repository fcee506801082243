/*
 * Fills a UserCenterActivity's presenter from a Dagger Provider. The constructor or create stores
 * the provider. Each injectMembers call takes one presenter from that provider and passes it to
 * BaseMvpActivity_MembersInjector.injectMPresenter, so the field is set the same way as for other
 * screens built on that base activity.
 */
package com.welrefen.app.module.user.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.user.presenter.UserCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterActivity_MembersInjector implements MembersInjector<UserCenterActivity> {
  private final Provider<UserCenterPresenter> presenterProvider;

  public UserCenterActivity_MembersInjector(Provider<UserCenterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserCenterActivity> create(
      Provider<UserCenterPresenter> presenterProvider) {
    return new UserCenterActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserCenterActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
