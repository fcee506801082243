/*
 * Supplies UserAttentionFragment with its presenter: create wraps a provider, and each
 * injectMembers call takes one presenter from it and stores it through the base fragment's helper.
 * initData and the callbacks use mPresenter, so injection has to happen before they run.
 */
package com.welrefen.app.module.user.fragment;

import com.welrefen.app.base.BaseMvpFragment_MembersInjector;
import com.welrefen.app.module.user.presenter.UserAttentionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserAttentionFragment_MembersInjector implements MembersInjector<UserAttentionFragment> {
  private final Provider<UserAttentionPresenter> presenterProvider;

  public UserAttentionFragment_MembersInjector(Provider<UserAttentionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserAttentionFragment> create(
      Provider<UserAttentionPresenter> presenterProvider) {
    return new UserAttentionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserAttentionFragment instance) {
    // get() runs on every injection, so whether fragments share a presenter depends on the
    // provider's scope.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
