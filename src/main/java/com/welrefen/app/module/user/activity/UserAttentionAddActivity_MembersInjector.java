/*
 * Supplies a UserAttentionAddActivity with its presenter for Dagger. create wraps a
 * UserAttentionAddPresenter provider, and each injectMembers call pulls one presenter from it and
 * passes it to the base MVP activity's injector, which sets the presenter field.
 */
package com.welrefen.app.module.user.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.user.presenter.UserAttentionAddPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserAttentionAddActivity_MembersInjector implements MembersInjector<UserAttentionAddActivity> {
  private final Provider<UserAttentionAddPresenter> presenterProvider;

  public UserAttentionAddActivity_MembersInjector(Provider<UserAttentionAddPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserAttentionAddActivity> create(Provider<UserAttentionAddPresenter> presenterProvider) {
    return new UserAttentionAddActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserAttentionAddActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }

}
