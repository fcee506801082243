/*
 * Dagger members injector for UserTryoutRecordFragment. It holds a Provider of
 * TryoutRecordPresenter, and each injectMembers call takes a presenter from it and hands it to
 * BaseMvpFragment's injector, which sets the fragment's presenter field.
 */
package com.welrefen.app.module.tryout.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.tryout.presenter.TryoutRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserTryoutRecordFragment_MembersInjector implements MembersInjector<UserTryoutRecordFragment> {
  private final Provider<TryoutRecordPresenter> presenterProvider;

  public UserTryoutRecordFragment_MembersInjector(Provider<TryoutRecordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserTryoutRecordFragment> create(
      Provider<TryoutRecordPresenter> presenterProvider) {
    return new UserTryoutRecordFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserTryoutRecordFragment instance) {
    // get() runs on every injection, so whether fragments share one presenter depends on how the
    // provider is scoped.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
