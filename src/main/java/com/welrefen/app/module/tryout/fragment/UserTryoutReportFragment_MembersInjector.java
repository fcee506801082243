/*
 * Supplies a UserTryoutReportFragment with its presenter: injectMembers takes an instance from the
 * provider held since construction and hands it to the base fragment's injector, which sets the
 * inherited mPresenter field.
 */
package com.welrefen.app.module.tryout.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.tryout.presenter.UserTryoutReportPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserTryoutReportFragment_MembersInjector
    implements MembersInjector<UserTryoutReportFragment> {
  private final Provider<UserTryoutReportPresenter> presenterProvider;

  public UserTryoutReportFragment_MembersInjector(
      Provider<UserTryoutReportPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserTryoutReportFragment> create(
      Provider<UserTryoutReportPresenter> presenterProvider) {
    return new UserTryoutReportFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserTryoutReportFragment instance) {
    // presenterProvider.get() runs on each injection, so whether two fragments share a presenter
    // depends on the provider.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
