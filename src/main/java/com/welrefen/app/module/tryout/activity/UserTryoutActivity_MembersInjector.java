/*
 * Supplies a UserTryoutActivity with its presenter. create wraps a provider, and each
 * injectMembers call takes one UserTryoutIndexPresenter from it. It hands that presenter to the
 * base MVP activity's injector, which sets mPresenter.
 */
package com.welrefen.app.module.tryout.activity;

import com.welrefen.app.base.BaseMvpActivity_MembersInjector;
import com.welrefen.app.module.tryout.presenter.UserTryoutIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserTryoutActivity_MembersInjector implements MembersInjector<UserTryoutActivity> {
  private final Provider<UserTryoutIndexPresenter> presenterProvider;

  public UserTryoutActivity_MembersInjector(
      Provider<UserTryoutIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserTryoutActivity> create(
      Provider<UserTryoutIndexPresenter> presenterProvider) {
    return new UserTryoutActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserTryoutActivity instance) {
    // No field of this class is filled directly; the only member set is the presenter field that
    // the base activity declares.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
