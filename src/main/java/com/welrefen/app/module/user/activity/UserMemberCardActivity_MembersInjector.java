/*
 * Supplies the member card screen with its presenter for Dagger: a provider is kept at
 * construction, and each injectMembers call pulls one presenter from it and hands it to the base
 * MVP activity's injector.
 */
package com.welrefen.app.module.user.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.user.presenter.UserMemberCardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserMemberCardActivity_MembersInjector implements MembersInjector<UserMemberCardActivity> {
  private final Provider<UserMemberCardPresenter> presenterProvider;

  public UserMemberCardActivity_MembersInjector(Provider<UserMemberCardPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserMemberCardActivity> create(Provider<UserMemberCardPresenter> presenterProvider) {
    return new UserMemberCardActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserMemberCardActivity instance) {
    // The presenter field is declared on the base MVP activity, so assignment is delegated to that
    // class's injector; whether each call yields a fresh presenter depends on the provider's
    // scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
